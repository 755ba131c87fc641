// Stand-in for the game's BlockBehaviour (not the real class): a block's properties and its overridable behaviour.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /** In this stand-in a block's loot is its own item, if it has one. */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        ItemStack own = new ItemStack(state.m_60734_());
        return own.m_41619_() ? List.of() : List.of(own);
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.STONE;
        MapColor mapColor = MapColor.NONE;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * Only the destroy time is set, while the game's single-value strength sets the explosion
         * resistance to the same value too.
         */
        public Properties m_60978_(float time) {
            destroyTime = time;
            return this;
        }

        public Properties m_60913_(float time, float resistance) {
            destroyTime = time;
            explosionResistance = resistance;
            return this;
        }

        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }

        public Properties m_284180_(MapColor color) {
            mapColor = color;
            return this;
        }
    }
}
