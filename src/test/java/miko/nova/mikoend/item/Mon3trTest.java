/*
 * Tests the MON3tR item in a fresh TestGame world. Holding it in either hand gives
 * invulnerability, flight and restored health and food, and these are withdrawn once no held copy
 * remains. Using it runs a judgement that removes nearby mobs, bans their type from spawning and
 * reports through chat and the action bar. Using it again too soon only reports the cooldown, and
 * a sneaking use teleports the holder instead. Powers are only asserted after game.tick calls.
 * Messages are read from the player's chat and actionBar lists, taking the newest line with
 * last().
 */
package miko.nova.mikoend.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import miko.nova.mikoend.TestGame;
import miko.nova.mikoend.init.MikoModItems;

import net.eca.api.EcaAPI;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class Mon3trTest {
    private final TestGame game = new TestGame();

    /**
     * The useItem calls pass this very main-hand stack.
     */
    private ServerPlayer holder() {
        ServerPlayer player = game.player("steve");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MikoModItems.MON3tR.get()));
        return player;
    }

    /**
     * Zombies differ only in x, so the judgement test can compare their reach by x alone.
     */
    private Zombie zombie(double x) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, game.level);
        zombie.m_6027_(x, 0, 0);
        game.level.m_7967_(zombie);
        return zombie;
    }

    /**
     * Messages are appended, so the last element is the newest. An empty list throws.
     */
    private static String last(List<Component> lines) { return lines.get(lines.size() - 1).getString(); }

    @Test
    void heldGivesPowersThatGoWhenPutAway() {
        ServerPlayer player = game.player("alex");
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MikoModItems.MON3tR.get()));
        // Health set to 10 and food to 3 before the tick. One tick later, health reads 10.5 and
        // both food values read 20.
        player.m_21153_(10);
        player.m_36324_().m_38705_(3);
        game.tick(1);
        assertTrue(EcaAPI.isInvulnerable(player));
        assertTrue(player.m_150110_().f_35936_);
        assertEquals(10.5f, player.m_21223_());
        assertEquals(20, player.m_36324_().m_38702_());
        assertEquals(20f, player.m_36324_().getSaturationLevel());

        // f_35935_ is set by hand before the stack moves into slot 5 of f_35974_. This checks that
        // putting the item away also clears a flag the test raised itself.
        player.m_150110_().f_35935_ = true;
        player.m_150109_().f_35974_.set(5, player.m_21206_());
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        game.tick(1);
        assertFalse(EcaAPI.isInvulnerable(player));
        assertFalse(player.m_150110_().f_35936_);
        assertFalse(player.m_150110_().f_35935_);

        // Creative players keep flight; so does a player with a second Mon3tr in the main inventory.
        ServerPlayer creative = holder(), spare = holder();
        creative.m_150110_().instabuild = true;
        spare.m_150109_().f_35974_.set(7, new ItemStack(MikoModItems.MON3tR.get()));
        // Both players first tick while holding the item. Then selected = 1 moves their hand off
        // it, and a second tick applies that. Spare keeps flight but loses invulnerability, which
        // only a held copy gives.
        game.tick(1);
        creative.m_150109_().selected = 1;
        spare.m_150109_().selected = 1;
        game.tick(1);
        assertTrue(creative.m_150110_().f_35936_);
        assertTrue(spare.m_150110_().f_35936_);
        assertFalse(EcaAPI.isInvulnerable(spare));
    }

    @Test
    void aSecondCopyUnheldKeepsThePowersOfTheHeldOneAndDroppingTheLastTakesThemBack() {
        ServerPlayer player = holder();
        player.m_150109_().f_35974_.set(20, new ItemStack(MikoModItems.MON3tR.get()));
        game.tick(2);
        assertTrue(EcaAPI.isInvulnerable(player));

        // The held copy replaces the one in slot 20, and a new copy goes into the off hand.
        // f_35935_ surviving two ticks shows the powers stay on while the held copy changes.
        player.m_150109_().f_35974_.set(20, player.m_21205_());
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MikoModItems.MON3tR.get()));
        player.m_150110_().f_35935_ = true;
        game.tick(2);
        assertTrue(player.m_150110_().f_35935_ && player.m_150110_().f_35936_);

        // Both copies go at once, and a single tick then clears invulnerability and both flags.
        player.m_150109_().f_35974_.set(20, ItemStack.f_41583_);
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        game.tick(1);
        assertFalse(EcaAPI.isInvulnerable(player));
        assertFalse(player.m_150110_().f_35936_ || player.m_150110_().f_35935_);
    }

    @Test
    void judgementRemovesAndBansMobsButSparesPlayersAndTellsTheHolder() {
        ServerPlayer player = holder(), other = game.player("bob");
        // The other player at x 5 is within reach of zombies that get removed, so sparing it
        // depends on being a player, not on distance.
        other.m_6027_(5, 0, 0);
        Zombie near = zombie(3), far = zombie(11), outside = zombie(20);
        player.gameMode.useItem(player, game.level, player.m_21205_(), InteractionHand.MAIN_HAND);

        // The zombies at 3 and 11 go and the one at 20 stays, so the reach lies between 11 and 20
        // on this axis.
        assertTrue(near.isRemoved() && far.isRemoved());
        assertFalse(outside.isRemoved() || other.isRemoved());
        assertEquals(20f, other.m_21223_());
        assertTrue(EcaAPI.isSpawnBanned(game.level, EntityType.ZOMBIE));
        // m_7967_ returning false shows the level itself refuses new zombies, not just that a ban
        // is recorded.
        assertFalse(game.level.m_7967_(new Zombie(EntityType.ZOMBIE, game.level)));
        assertEquals(62, game.entities(LightningBolt.class).size());
        assertTrue(game.level.effects.contains("particle minecraft:dragon_breath x40 at 3.00 0.30 0.00"));
        assertEquals(1, player.chat.size());
        assertTrue(player.m_36335_().m_41519_(MikoModItems.MON3tR.get()));

        game.tick(1);
        // The expected line is built from the translated zombie name, so it matches whatever
        // language is loaded. Two removed zombies give that name twice.
        String names = Component.m_237115_("entity.minecraft.zombie").getString();
        assertEquals(names + ", " + names + "被终焉力抹除了…… ", last(player.chat));
        // Over 45 more ticks, 40 action-bar lines arrive, the last counting the 2 targets. Chat
        // stays at 2 lines.
        game.tick(45);
        assertEquals(40, player.actionBar.size());
        assertEquals("清除 2 个目标 始源终焉之刃 ", last(player.actionBar));
        assertEquals(2, player.chat.size());
    }

    @Test
    void cooldownOnlyTellsTheSecondsLeftUntilItRunsOut() {
        ServerPlayer player = holder();
        // After 41 ticks the refused use reports 3 seconds and leaves the new zombie at x 2. After
        // 59 more ticks, 100 in all, the same use removes it.
        player.gameMode.useItem(player, game.level, player.m_21205_(), InteractionHand.MAIN_HAND);
        game.tick(41);
        Zombie zombie = zombie(2);
        player.gameMode.useItem(player, game.level, player.m_21205_(), InteractionHand.MAIN_HAND);
        assertEquals("Mon3tr的力量正在恢复中！ 3秒 ", last(player.chat));
        assertFalse(zombie.isRemoved());

        game.tick(59);
        player.gameMode.useItem(player, game.level, player.m_21205_(), InteractionHand.MAIN_HAND);
        assertTrue(zombie.isRemoved());
    }

    @Test
    void sneakingUseTeleportsWithinBoundsAndInsideTheBuildHeight() {
        // A fresh player each pass repeats the random jump 20 times. Starting at y 318, every
        // landing must stay within 100 of the start on x and z and between y 313 and 320.
        for (int i = 0; i < 20; i++) {
            ServerPlayer player = holder();
            player.m_6027_(10, 318, -10);
            player.setShiftKeyDown(true);
            player.gameMode.useItem(player, game.level, player.m_21205_(), InteractionHand.MAIN_HAND);
            assertEquals(" 咻~ 传送到奇怪的地方了！", last(player.chat));
            assertTrue(Math.abs(player.m_20185_() - 10) <= 100 && Math.abs(player.m_20189_() + 10) <= 100);
            assertTrue(player.m_20186_() >= 313 && player.m_20186_() <= 320, "y " + player.m_20186_());
            assertTrue(player.m_36335_().m_41519_(MikoModItems.MON3tR.get()));
        }
    }
}
