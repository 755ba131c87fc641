/*
 * Tests two swords, BEGINNING_LAST_END_SWORD and END_SWORD, and what they do on a hit or a use.
 * The tests cover area damage around a hit target, the judgement that use runs, the ring of bolts,
 * and the sneaking toggle of an apocalypse mode with its level-wide locks and spawn bans. Mobs are
 * placed on the x axis with health set through EcaAPI. Results are read from health, removal,
 * EcaAPI queries, the level's skybox and ban set, and chat. timers reads MikoswordItem's static
 * scheduler so a test can run the mode's end timers without waiting.
 */
package miko.nova.mikoend.item;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import miko.nova.mikoend.TestGame;
import miko.nova.mikoend.init.MikoModItems;

import net.eca.api.EcaAPI;
import net.eca.network.EntityExtensionOverridePacket;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

class EndSwordsTest {
    private final TestGame game = new TestGame();

    private ServerPlayer holding(Item sword) { return game.holding("steve", sword); }

    /**
     * Mobs stand at (x, 0, 0), and their max and current health are both set through EcaAPI before
     * the mob is added to the level.
     */
    private <T extends LivingEntity> T mob(T mob, double x, float health) {
        mob.m_6027_(x, 0, 0);
        EcaAPI.setMaxHealth(mob, health);
        EcaAPI.setHealth(mob, health);
        game.level.m_7967_(mob);
        return mob;
    }

    private Zombie zombie(double x, float health) { return mob(new Zombie(EntityType.ZOMBIE, game.level), x, health); }

    private void use(ServerPlayer player) {
        player.gameMode.useItem(player, game.level, player.m_21205_(), InteractionHand.MAIN_HAND);
    }

    /**
     * This reads the newest chat line and throws if the player has none.
     */
    private static String last(ServerPlayer player) { return player.chat.get(player.chat.size() - 1).getString(); }

    @Test
    void hitTakes100HealthFromEveryLivingEntityAroundTheTargetAndPlaysTheHitSound() {
        ServerPlayer player = holding(MikoModItems.BEGINNING_LAST_END_SWORD.get());
        Zombie target = zombie(2, 500), near = zombie(300, 500), far = zombie(600, 500);
        player.attack(target);
        // The target at x 2 drops 101 and the zombie at x 300, 298 blocks from it, drops 100. The
        // zombie at x 600, 598 away, is out of reach.
        assertEquals(399, target.m_21223_());
        assertEquals(400, near.m_21223_());
        assertEquals(500, far.m_21223_());
        // Players around the target are spared.
        assertEquals(20, player.m_21223_());
        // The hit sound is logged at the target's position, not the player's.
        assertTrue(game.level.effects.contains("sound miko_cosmic:end_hit PLAYERS 0.70 1.00 at 2.00 0.00 0.00"));
    }

    @Test
    void useRunsTheJudgementWithNoCooldown() {
        ServerPlayer player = holding(MikoModItems.BEGINNING_LAST_END_SWORD.get());
        Zombie zombie = zombie(3, 20);
        use(player);
        // Use removes the zombie at x 3, bans zombie spawns and sets no cooldown, so the second
        // use right after it works too.
        assertTrue(zombie.isRemoved());
        assertTrue(EcaAPI.isSpawnBanned(game.level, EntityType.ZOMBIE));
        assertFalse(player.m_36335_().m_41519_(player.m_21205_().m_41720_()));
        Cow cow = mob(new Cow(EntityType.COW, game.level), -4, 10);
        use(player);
        assertTrue(cow.isRemoved());
        // The removal message only appears in chat after a tick.
        game.tick(1);
        assertTrue(last(player).startsWith(Component.m_237115_("entity.minecraft.cow").getString() + "被终焉力抹除了"));
    }

    @Test
    void rightClickWithTheSwordRingsThePlayerWithFiveBolts() {
        ServerPlayer player = holding(MikoModItems.BEGINNING_LAST_END_SWORD.get());
        // The odd y of 64.25 lets ring bolts be picked out by their exact height. Each must land 6
        // to under 10 blocks from the player on the horizontal plane.
        player.m_6027_(0.5, 64.25, 0.5);
        use(player);
        List<LightningBolt> ring = game.entities(LightningBolt.class).stream().filter(b -> b.m_20186_() == 64.25).toList();
        assertEquals(5, ring.size());
        for (LightningBolt bolt : ring) {
            double d = Math.hypot(bolt.m_20185_() - 0.5, bolt.m_20189_() - 0.5);
            assertTrue(d >= 6 && d < 10, "distance " + d);
            assertTrue(bolt.isVisualOnly());
            assertEquals("colorful_sword_lightning", bolt.m_7755_().getString());
        }

        ServerPlayer other = holding(MikoModItems.END_SWORD.get());
        int bolts = game.entities(LightningBolt.class).size();
        // Using END_SWORD adds no bolts.
        use(other);
        assertEquals(bolts, game.entities(LightningBolt.class).size());
    }

    @Test
    void sneakingUseTurnsTheApocalypseOnAndAgainOff() {
        // Clearing any mode left over makes the sneaking use below switch the mode on rather than
        // off.
        MikoswordItem.clearApocalypseMode(game.level, null);
        ServerPlayer player = holding(MikoModItems.BEGINNING_LAST_END_SWORD.get()), other = game.player("bob");
        Zombie zombie = zombie(5, 20);
        player.setShiftKeyDown(true);
        use(player);
        assertInstanceOf(EntityExtensionOverridePacket.SkyboxData.class, game.level.ecaSkybox);
        assertTrue(EcaAPI.isInvulnerable(player));
        assertTrue(EcaAPI.isLocationLocked(zombie) && EcaAPI.isLocationLocked(other));
        // The user is left unlocked while every other entity, the other player included, is
        // locked.
        assertFalse(EcaAPI.isLocationLocked(player));
        assertTrue(EcaAPI.isSpawnBanned(game.level, EntityType.ZOMBIE) && EcaAPI.isSpawnBanned(game.level, EntityType.COW));
        // These four types stay allowed while mob types such as zombie and cow are banned.
        for (EntityType<?> type : List.of(EntityType.f_20532_, EntityType.f_20465_, EntityType.ITEM, EntityType.f_20548_))
            assertFalse(EcaAPI.isSpawnBanned(game.level, type));
        // The number in this message is the size of the level's ban set.
        assertTrue(player.chat.stream().anyMatch(c -> c.getString().equals("§8§l 已禁止 " + game.level.ecaSpawnBans.size() + " 种生物生成 ")));
        // The other player, the zombie and the five ring bolts of the right-click.
        assertTrue(player.chat.stream().anyMatch(c -> c.getString().equals("§7§l 已锁定 7 个存在的位置 ")));
        // The sneaking use now puts the sword on cooldown, unlike the plain use.
        assertTrue(player.m_36335_().m_41519_(player.m_21205_().m_41720_()));

        // The second sneaking use comes 100 ticks later and undoes the skybox, the
        // invulnerability, every location lock and every spawn ban.
        game.tick(100);
        use(player);
        assertNull(game.level.ecaSkybox);
        assertFalse(EcaAPI.isInvulnerable(player));
        assertFalse(EcaAPI.isLocationLocked(zombie) || EcaAPI.isLocationLocked(other));
        assertTrue(game.level.ecaSpawnBans.isEmpty());
        assertTrue(player.chat.stream().anyMatch(c -> c.getString().equals("§5§l 已解除 7 个存在的位置锁定 ")));
        assertEquals("§5§l 终焉模式已解除 ", last(player));
    }

    /** The sword's timers, latest first, each run at once instead of after its 60 seconds. */
    private static List<Runnable> timers() throws ReflectiveOperationException {
        // The private static field is read by reflection, and its queue holds the pending tasks,
        // each of which is Delayed. Sorting by negated remaining delay puts the latest one first.
        // Running a task here does not remove it from the queue.
        Field field = MikoswordItem.class.getDeclaredField("scheduler");
        field.setAccessible(true);
        return ((ScheduledThreadPoolExecutor) field.get(null)).getQueue().stream()
                .sorted(Comparator.comparingLong(t -> -((Delayed) t).getDelay(TimeUnit.NANOSECONDS))).toList();
    }

    @Test
    void theTimerOfAnApocalypseEndedEarlyLeavesTheNextAloneWhoseOwnFreesAPlayerWhoLeft() throws Exception {
        MikoswordItem.clearApocalypseMode(game.level, null);
        ServerPlayer player = holding(MikoModItems.BEGINNING_LAST_END_SWORD.get());
        player.setShiftKeyDown(true);
        // Three sneaking uses switch the mode on, off and on again.
        use(player);
        use(player);
        use(player);
        List<Runnable> timers = timers();
        // Running the second-latest timer must not end the mode the third use started, so the
        // skybox and invulnerability remain.
        timers.get(1).run();
        game.tick(1);
        assertNotNull(game.level.ecaSkybox);
        assertTrue(EcaAPI.isInvulnerable(player));

        // The player is moved far off before the latest timer runs, and that timer still clears
        // the skybox and invulnerability.
        player.m_6027_(0, 1000, 0);
        timers.get(0).run();
        game.tick(1);
        assertNull(game.level.ecaSkybox);
        assertFalse(EcaAPI.isInvulnerable(player));
    }

    @Test
    void lastEndSwordHitTakesFivePercentAnd150ThenKillsAt800OrLess() {
        ServerPlayer player = holding(MikoModItems.END_SWORD.get());
        Zombie strong = zombie(2, 2000), weak = zombie(-2, 1000);
        player.attack(strong);
        // For 2000 health the expected value is (2000 - 512) * 0.95 - 150 = 1263.6, above 800, so
        // the zombie lives. One visual-only bolt lands at x 2.5.
        assertEquals((2000 - 512) * 0.95f - 150, strong.m_21223_(), 0.01);
        assertTrue(strong.m_6084_());
        List<LightningBolt> bolts = game.entities(LightningBolt.class);
        assertEquals(1, bolts.size());
        assertEquals(2.5, bolts.get(0).m_20185_());
        assertTrue(bolts.get(0).isVisualOnly());

        player.attack(weak);
        // Traced with the same formula, the 1000-health zombie would be at 313.6, not above 800,
        // and it is removed with 0 health.
        assertTrue(weak.isRemoved());
        assertEquals(0, weak.m_21223_());
    }
}
