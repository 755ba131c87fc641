/*
 * Drives a player's lethal hit with and without TOTEM_OF_THE_ENDS placed in the inventory, using
 * TestGame. The checks read the outcome on the player, on mobs nearby and far off, in both
 * players' chat and in the level's effect log. lethalHit is the shared trigger in every test. The
 * tests cover a revive, the cooldown that follows it, the death a second hit brings during that
 * cooldown, and a totem in slot 9 that does not save the player.
 */
package miko.nova.mikoend.event;

import static org.junit.jupiter.api.Assertions.*;

import miko.nova.mikoend.TestGame;
import miko.nova.mikoend.init.MikoModItems;
import net.eca.api.EcaAPI;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class TotemTest {
    private final TestGame game = new TestGame();

    private static void lethalHit(ServerPlayer player) {
        // The 100 damage is far above the 20 health the tests read back, so without a revive the
        // player always dies.
        player.m_6469_(player.m_269291_().m_269425_(), 100.0F);
    }

    @Test
    void totemRevivesHolderAndWeakensMobsAround() {
        ServerPlayer player = game.player("Holder");
        ServerPlayer other = game.player("Other");
        // The second player stands 50 blocks away, and the chat checks below show the announcement
        // still reaches it.
        other.setPos(50, 0, 0);
        ItemStack totem = new ItemStack(MikoModItems.TOTEM_OF_THE_ENDS.get());
        // Slot 40 here and slot 8 in the second test both revive the player, while slot 9 in
        // playerWithoutTotemDies does not.
        player.m_150109_().m_6836_(40, totem);
        // The effect and the m_7911_ amount are set up only so the checks can show the revive
        // clears them: the effect reads null and absorption reads 0 afterwards.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 100, 0, false, false));
        player.m_7911_(4.0F);
        Zombie zombie = new Zombie(EntityType.ZOMBIE, game.level);
        zombie.setPos(5, 0, 5);
        game.level.m_7967_(zombie);
        // Raising the zombie to 40 lets the test see that it is cut to 10 rather than killed.
        EcaAPI.setMaxHealth(zombie, 40.0F);
        zombie.m_21153_(40.0F);
        Zombie far = new Zombie(EntityType.ZOMBIE, game.level);
        // This zombie sits 10 blocks up at the origin and keeps its full 20 health, which places
        // it outside the affected area.
        far.setPos(0, 10, 0);
        game.level.m_7967_(far);

        lethalHit(player);

        assertTrue(player.m_6084_());
        assertEquals(20.0F, player.m_21223_());
        assertNull(player.m_21124_(MobEffects.f_19611_));
        assertEquals(0.0F, player.getAbsorptionAmount());
        assertEquals(20, player.f_19802_);
        // The same stack stays in slot 40 with a count of 1, so the revive does not use up the
        // totem.
        assertSame(totem, player.m_150109_().m_8020_(40));
        assertEquals(1, totem.m_41613_());
        player.m_21153_(5.0F);
        assertEquals(20.0F, player.m_21223_(), "health is locked at 20");
        assertTrue(zombie.m_6084_());
        assertEquals(10.0F, zombie.m_21233_());
        assertEquals(10.0F, zombie.m_21223_());
        assertEquals(20.0F, far.m_21223_(), "outside the box");
        assertTrue(player.chat.stream().anyMatch(c -> c.getString().contains("终焉图腾已触发")));
        // The count of 1 in this chat line matches the one zombie inside the area.
        assertTrue(player.chat.stream().anyMatch(c -> c.getString().contains("§b1 §d个生物")));
        assertEquals(1, other.chat.size());
        assertTrue(other.chat.get(0).getString().contains("Holder"));
        assertEquals(2, game.level.effects.stream().filter(e -> e.startsWith("sound")).count());
        assertTrue(game.level.effects.stream().filter(e -> e.startsWith("particle")).count() > 900);
    }

    @Test
    void secondDeathWithinCooldownKillsAndUseShowsSecondsLeft() {
        ServerPlayer player = game.player("Twice");
        ItemStack totem = new ItemStack(MikoModItems.TOTEM_OF_THE_ENDS.get());
        player.m_150109_().m_6836_(8, totem);
        lethalHit(player);
        assertTrue(player.m_6084_());

        // Selecting slot 8 makes the totem the main-hand item, so useItem reaches it and reports
        // the cooldown on the action bar.
        player.m_150109_().selected = 8;
        player.gameMode.useItem(player, game.level, totem, InteractionHand.MAIN_HAND);
        // The pattern accepts 10 to 14 seconds left, since the hit just before started the
        // cooldown.
        assertTrue(player.actionBar.get(0).getString().matches("§c终焉图腾冷却中: 1[0-4]秒"), player.actionBar.toString());

        // The first test shows health locked at 20 after a revive, so the lock is lifted here to
        // let the second hit lower it.
        EcaAPI.unlockHealth(player);
        lethalHit(player);
        assertFalse(player.m_6084_());
        assertTrue(player.isRemoved());
    }

    @Test
    void playerWithoutTotemDies() {
        ServerPlayer player = game.player("Plain");
        player.m_150109_().m_6836_(9, new ItemStack(MikoModItems.TOTEM_OF_THE_ENDS.get()));
        lethalHit(player);
        assertTrue(player.isRemoved());
    }
}
