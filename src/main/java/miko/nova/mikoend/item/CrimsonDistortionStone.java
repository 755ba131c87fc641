/*
 * Turns a clicked block of type Blocks.f_50722_ into the block given at construction. Each
 * conversion spends one point through m_41622_ and reports the new block's name through m_5661_.
 * Use is refused once m_41773_ reaches m_41776_, and the tooltip derives the remaining uses from
 * those same two values.
 */
package miko.nova.mikoend.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class CrimsonDistortionStone extends Item {
    /**
     * Passed to m_41503_ in the constructor and also printed as the tooltip's denominator, so one
     * edit changes both.
     */
    private static final int MAX_DAMAGE = 10;
    private final Block targetBlock;

    public CrimsonDistortionStone(Properties properties, Block targetBlock) {
        super(properties.m_41503_(MAX_DAMAGE));
        this.targetBlock = targetBlock;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        ItemStack stack = context.m_43722_();

        // 检查点击的方块是否为远古残骸
        BlockState clickedState = level.m_8055_(pos);
        // Any other block returns PASS before the stack is checked or anything changes.
        if (!clickedState.m_60713_(Blocks.f_50722_)) {
            return InteractionResult.PASS;
        }

        // 检查是否还能使用
        if (stack.m_41773_() >= stack.m_41776_()) {
            if (!level.f_46443_) {
                context.m_43723_().m_5661_(
                        Component.m_237113_("§c工具已损坏，无法使用！"), true);
            }
            return InteractionResult.FAIL;
        }

        // 在服务器端执行转换
        if (!level.f_46443_) {
            // 替换方块
            level.m_7731_(pos, targetBlock.m_49966_(), 3);

            // 减少耐久度
            stack.m_41622_(1, context.m_43723_(), (player) ->
                    player.m_21190_(context.m_43724_()));

            context.m_43723_().m_5661_(
                    Component.m_237113_("§a已将远古残骸转换为 " + targetBlock.m_49954_().getString()),
                    true);
        }

        // SUCCESS is returned for both values of f_46443_, including the true branch where nothing
        // was changed.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Example: m_41776_ of 10 and m_41773_ of 3 leave 7, shown as "7/10".
        int remainingUses = stack.m_41776_() - stack.m_41773_();
        tooltip.add(Component.m_237113_("右键可以将远古残骸转换"));
        tooltip.add(Component.m_237113_("§7耐久度: §a" + remainingUses + "/" + MAX_DAMAGE));
        tooltip.add(Component.m_237113_("§7转换目标: §b" + targetBlock.m_49954_().getString()));
    }
}
