// Stand-in for the game's Block (not the real class): a block, its item form and its name.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) { super(properties); }

    public BlockState m_49966_() { return defaultState; }

    /** Its block item, or air's when it has none. */
    @Override
    public Item m_5456_() {
        Item item = Item.BY_BLOCK.get(this);
        return item != null ? item : Item.BY_BLOCK.get(Blocks.f_50016_);
    }

    public static Block m_49814_(Item item) { return item instanceof BlockItem blockItem ? blockItem.getBlock() : Blocks.f_50016_; }

    /**
     * A block id; the game numbers each state, so one block's states differ there.
     */
    public static int m_49956_(BlockState state) { return ForgeRegistries.BLOCKS.getId(state.m_60734_()); }

    public MutableComponent m_49954_() {
        var id = ForgeRegistries.BLOCKS.getKey(this);
        return Component.m_237115_("block." + id.getNamespace() + "." + id.m_135815_());
    }

    /** The block's loot for a break at pos with the tool, by the entity if any. */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        return state.m_287290_(new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                .m_287286_(LootContextParams.f_81463_, tool)
                .m_287289_(LootContextParams.f_81455_, entity)
                .m_287289_(LootContextParams.f_81462_, blockEntity));
    }

    public ItemStack m_7397_(Level level, BlockPos pos, BlockState state) { return new ItemStack(this); }

    /** Drops the stack as an item entity in the middle of the block, on the server. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        // Exact centre and no doTileDrops check; the game offsets by up to a quarter block.
        ItemEntity item = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
        item.m_32060_();
        level.m_7967_(item);
    }

    @Override public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(this)); }
}
