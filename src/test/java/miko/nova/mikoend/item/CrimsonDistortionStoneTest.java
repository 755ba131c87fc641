/*
 * Tests CRIMSON_DISTORTION_STONE used on a block and the EMBER_REMNANTS block it makes. useOn
 * places the given block at pos, puts the stack in the main hand, and uses it on the block's top
 * face through the game mode. The checks then read the returned InteractionResult, the block at
 * pos, the stack's damage value, the action-bar messages and the tooltip.
 */
package miko.nova.mikoend.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import miko.nova.mikoend.TestGame;
import miko.nova.mikoend.init.MikoModBlocks;
import miko.nova.mikoend.init.MikoModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class CrimsonDistortionStoneTest {
    private final TestGame game = new TestGame();
    private final ServerPlayer player = game.player("Steve");
    private final BlockPos pos = new BlockPos(0, 64, 0);

    private InteractionResult useOn(Block block, ItemStack stack) {
        // Every call overwrites whatever is at pos, so each use starts from the block the test
        // names.
        game.level.m_7731_(pos, block.m_49966_(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItemOn(player, game.level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    @Test
    void turnsAncientDebrisIntoEmberRemnantsForOneUse() {
        ItemStack stone = new ItemStack(MikoModItems.CRIMSON_DISTORTION_STONE.get());
        // Used on f_50722_, the stone turns it into EMBER_REMNANTS, takes 1 damage and posts
        // exactly one action-bar message.
        assertEquals(InteractionResult.SUCCESS, useOn(Blocks.f_50722_, stone));
        assertEquals(MikoModBlocks.EMBER_REMNANTS.get(), game.level.m_8055_(pos).m_60734_());
        assertEquals(1, stone.m_41773_());
        assertEquals(List.of("§a已将远古残骸转换为 Ember Remnants"), player.actionBar.stream().map(Component::getString).toList());
        List<String> tooltip = stone.getTooltipLines(player, TooltipFlag.Default.f_256752_).stream().map(Component::getString).toList();
        // The tooltip reads 9/10 after one use, which means ten uses and one spent.
        assertTrue(tooltip.containsAll(List.of("§7耐久度: §a9/10", "§7转换目标: §bEmber Remnants")), tooltip.toString());
    }

    @Test
    void passesOnOtherBlocksAndFailsWhenWornOut() {
        ItemStack stone = new ItemStack(MikoModItems.CRIMSON_DISTORTION_STONE.get());
        // On any other block the result is PASS, the block, the damage and the action bar are all
        // unchanged.
        assertEquals(InteractionResult.PASS, useOn(Blocks.f_50069_, stone));
        assertEquals(Blocks.f_50069_, game.level.m_8055_(pos).m_60734_());
        assertEquals(0, stone.m_41773_());
        assertTrue(player.actionBar.isEmpty());

        // A damage value of 10 spends all ten uses, so the stone now returns FAIL and leaves the
        // debris as it was.
        stone.setDamageValue(10);
        assertEquals(InteractionResult.FAIL, useOn(Blocks.f_50722_, stone));
        assertEquals(Blocks.f_50722_, game.level.m_8055_(pos).m_60734_());
        assertEquals(List.of("§c工具已损坏，无法使用！"), player.actionBar.stream().map(Component::getString).toList());
    }

    @Test
    void emberRemnantsDropOnlyToAPickaxe() {
        Block remnants = MikoModBlocks.EMBER_REMNANTS.get();
        game.level.m_7731_(pos, remnants.m_49966_(), 3);
        // Breaking the block by hand succeeds but drops no item.
        assertTrue(player.gameMode.destroyBlock(pos));
        assertTrue(game.entities(ItemEntity.class).isEmpty());

        game.level.m_7731_(pos, remnants.m_49966_(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MikoModItems.LAST_END_PICKAXE.get()));
        // With LAST_END_PICKAXE in hand exactly one remnants item drops and the position becomes
        // f_50016_.
        player.gameMode.destroyBlock(pos);
        assertEquals(List.of("1 miko_cosmic:ember_remnants"), game.entities(ItemEntity.class).stream().map(e -> e.getItem().toString()).toList());
        assertEquals(Blocks.f_50016_, game.level.m_8055_(pos).m_60734_());
    }
}
