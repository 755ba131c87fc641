/*
 * Block backed by a BigWorkbenchBlockEntity. The factory method creates one entity per position,
 * and the ticker hook sends ticks for that entity type to BigWorkbenchBlockEntity.tick. The
 * interaction handler opens the entity at the clicked position as a menu, and it writes each step
 * of that to the mod logger.
 */
package miko.nova.mikoend.blocks;

import miko.nova.mikoend.blocks.entity.BigWorkbenchBlockEntity;
import miko.nova.mikoend.init.ModBlockEntities;
import miko.nova.mikoend.miko_cosmic_lib;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class BigWorkbenchBlock extends BaseEntityBlock {

    public BigWorkbenchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        miko_cosmic_lib.LOGGER.info("右键被触发！服务端: " + !level.f_46443_);
        // The menu opens only when level.f_46443_ is false, the branch its log line labels as the
        // server; on the other side the method just returns.
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            miko_cosmic_lib.LOGGER.info("方块实体: " + be);
            // A block entity that is not a MenuProvider is logged and ignored; null, when no
            // entity exists at pos, is handled the same way.
            if (be instanceof MenuProvider menuProvider) {
                player.m_5893_(menuProvider);
                miko_cosmic_lib.LOGGER.info("菜单已打开");
            } else {
                miko_cosmic_lib.LOGGER.info("方块实体不是 MenuProvider");
            }
        }

        // SUCCESS is returned on both sides, whether or not a menu was opened.
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BigWorkbenchBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // MODEL replaces the shape BaseEntityBlock would otherwise report, so the block's model is
        // drawn.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The lambda goes to m_152132_ together with the requested type and BIG_WORKBENCH_BE, so
        // ticking is tied to this block's own entity type.
        return m_152132_(type, ModBlockEntities.BIG_WORKBENCH_BE.get(),
                (tickLevel, pos, tickState, tickEntity) -> BigWorkbenchBlockEntity.tick(tickLevel, pos, tickState, tickEntity));
    }
}
