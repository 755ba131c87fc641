// Stand-in for the game's BlockState (not the real class): one state per block.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootParams;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; }

    public boolean m_60713_(Block other) { return block == other; }

    public boolean isAir() { return block == Blocks.f_50016_ || block == Blocks.f_50626_ || block == Blocks.f_50627_; }

    public List<ItemStack> m_287290_(LootParams.Builder builder) { return block.m_49635_(this, builder); }

    /** Forge: experience dropped when broken; none for the stand-in's blocks. */
    public int getExpDrop(Level level, RandomSource random, BlockPos pos, int fortune, int silkTouch) { return 0; }

    @Override public String toString() { return String.valueOf(block); }
}
