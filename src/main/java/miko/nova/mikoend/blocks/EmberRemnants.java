/*
 * Block whose drops skip its loot table. Breaking it with a PickaxeItem yields one of its own
 * item, and anything else yields nothing.
 */
package miko.nova.mikoend.blocks;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class EmberRemnants extends Block {
    public EmberRemnants() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60913_(5.0F, 5.0F));                           // 设置硬度与爆炸抗性
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // 从LootContextParams获取工具
        ItemStack tool = builder.m_287261_(LootContextParams.f_81463_);

        // The tool parameter is null when the builder lacks it; null and any non-pickaxe item both
        // give an empty list.
        if (tool != null && tool.m_41720_() instanceof PickaxeItem) {
            return Collections.singletonList(new ItemStack(this.m_5456_()));
        }
        return Collections.emptyList();
    }
}
