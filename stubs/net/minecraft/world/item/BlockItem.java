// Stand-in for the game's BlockItem (not the real class): the item form of a block, which places it.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }

    /** Places the block in the clicked block if it is air, else against the clicked face, and uses up one item. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // Only air counts as free; the game also places into replaceable blocks.
        if (!level.m_8055_(pos).isAir()) pos = pos.relative(context.getClickedFace());
        if (!level.m_8055_(pos).isAir()) return InteractionResult.FAIL;
        if (!level.f_46443_) {
            level.m_7731_(pos, block.m_49966_(), 3);
            if (context.m_43723_() == null || !context.m_43723_().m_150110_().instabuild) context.m_43722_().m_41774_(1);
        }
        return InteractionResult.sidedSuccess(level.f_46443_);
    }
}
