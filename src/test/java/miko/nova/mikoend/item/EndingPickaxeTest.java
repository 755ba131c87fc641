/*
 * Tests the LAST_END_PICKAXE in a fresh TestGame world. The pickaxe's hit on a 100-health zombie
 * only kills once its holder carries the BEGINNING_LAST_END_SWORD somewhere in the inventory. The
 * tests also cover its tooltip on the client, and the single-block and 3x3-layer breaking around a
 * fixed center at y 64. Players come from miner, and blocks are written with set and read back
 * with at, so every position is an offset from center. Forge listeners go on the static
 * MinecraftForge.EVENT_BUS, which outlives each test instance, so tests that add one remove it in
 * a finally block.
 */
package miko.nova.mikoend.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import miko.nova.mikoend.TestGame;
import miko.nova.mikoend.init.MikoModItems;

import net.eca.api.EcaAPI;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.Test;

class EndingPickaxeTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts from its own world.
     */
    private final TestGame game = new TestGame();
    private final BlockPos center = new BlockPos(0, 64, 0);

    /**
     * Sneaking decides the breaking mode: a sneaking holder breaks only the clicked block, and any
     * other holder also clears the layer around it.
     */
    private ServerPlayer miner(String name, boolean sneaking) {
        ServerPlayer player = game.holding(name, MikoModItems.LAST_END_PICKAXE.get());
        player.setShiftKeyDown(sneaking);
        return player;
    }

    /**
     * EcaAPI.setMaxHealth only lowers health that is above the new maximum, so the separate
     * m_21153_(100) is what fills the zombie to 100. That headroom lets the locked 52-damage hit
     * leave it alive.
     */
    private Zombie zombie() {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, game.level);
        EcaAPI.setMaxHealth(zombie, 100);
        zombie.m_21153_(100);
        game.level.m_7967_(zombie);
        return zombie;
    }

    /**
     * The y argument is relative too, so at(0, -1, 0) reads the block just under center.
     */
    private Block at(int x, int y, int z) { return game.level.m_8055_(center.m_7918_(x, y, z)).m_60734_(); }

    /**
     * Writes only in center's own layer (y offset 0). Blocks above or below are placed with
     * game.level.m_7731_ directly.
     */
    private void set(int x, int z, Block block) { game.level.m_7731_(center.m_7918_(x, 0, z), block.m_49966_(), 3); }

    @Test
    void hitDeals52WithoutTheSwordAndKillsWithIt() {
        List<String> log = new ArrayList<>();
        // Each hurt or death event becomes one string of amount, damage type and attacker name, so
        // one assertEquals checks all three. Every event seen while this is registered must carry
        // an attacking entity, since its name goes into the entry.
        Consumer<Event> recorder = e -> {
            if (e instanceof LivingHurtEvent hurt) log.add(hurt.getAmount() + " " + hurt.getSource().m_19385_() + " by " + hurt.getSource().m_7639_().m_7755_().getString());
            if (e instanceof LivingDeathEvent death) log.add("death " + death.getSource().m_19385_() + " by " + death.getSource().m_7639_().m_7755_().getString());
        };
        MinecraftForge.EVENT_BUS.addListener(recorder);
        try {
            ServerPlayer locked = miner("Locked", false);
            Zombie first = zombie();
            locked.attack(first);
            // The last entry is compared so that any earlier events in the log cannot disturb the
            // check. Without the sword the hit is reported as 52 from Locked, and the zombie
            // survives it.
            assertEquals("52.0 player by Locked", log.get(log.size() - 1));
            assertTrue(first.m_6084_());
            assertEquals(1, locked.m_21205_().m_41773_());

            ServerPlayer armed = miner("Armed", false);
            // The sword is put in slot 20 of f_35974_ rather than in the hand, so merely carrying
            // it is what unlocks the full hit.
            armed.m_150109_().f_35974_.set(20, new ItemStack(MikoModItems.BEGINNING_LAST_END_SWORD.get()));
            Zombie second = zombie();
            log.clear();
            armed.attack(second);
            // With the sword the same single hit ends the zombie: its health is 0, it is removed,
            // and the final event is a death still credited to the player. Durability use stays at
            // 1.
            assertEquals(0.0F, second.m_21223_());
            assertTrue(second.isRemoved());
            assertEquals("death player by Armed", log.get(log.size() - 1));
            assertEquals(1, armed.m_21205_().m_41773_());

            // A mob's hit takes the plain pickaxe path: no extra damage, two durability.
            Zombie third = zombie();
            // A fresh stack that sits in no inventory is used, so the 2 read afterwards is all the
            // damage from this single m_7579_ call. An empty log shows this path fires no hurt
            // event of its own.
            ItemStack pickaxe = new ItemStack(MikoModItems.LAST_END_PICKAXE.get());
            log.clear();
            pickaxe.m_41720_().m_7579_(pickaxe, third, second);
            assertEquals(List.of(), log);
            assertEquals(2, pickaxe.m_41773_());
        } finally {
            MinecraftForge.EVENT_BUS.unregister(recorder);
        }
    }

    @Test
    void tooltipIsActivatedOnlyForAClientPlayerWithTheSword() {
        // The client player field is swapped during the test and restored in finally, so later
        // tests see the player that was there before.
        Minecraft minecraft = Minecraft.m_91087_();
        Player before = minecraft.f_91074_;
        try {
            // This player lives in a Level built with true, unlike the one from game.player that
            // is checked further down.
            Player client = new Player(new Level(true), "Client");
            minecraft.f_91074_ = client;
            List<String> locked = tooltip();
            // The whole tooltip is passed as the failure message, so a mismatch shows every line
            // drawn.
            assertTrue(locked.containsAll(List.of("        ════ 未激活 ════", "        ✦ 当前仅造成 52 伤害 ✦")), locked.toString());
            // Slot 30 is again off the hand; carrying the sword is enough to switch the header.
            client.m_150109_().f_35974_.set(30, new ItemStack(MikoModItems.BEGINNING_LAST_END_SWORD.get()));
            assertTrue(tooltip().contains("        ════ 已激活 ════"));
            // Only a client level looks the player up; no client player means no level at all.
            Player onServer = game.player("Server");
            onServer.m_150109_().f_35974_.set(30, new ItemStack(MikoModItems.BEGINNING_LAST_END_SWORD.get()));
            minecraft.f_91074_ = onServer;
            assertTrue(tooltip().contains("        ════ 未激活 ════"));
            // With no client player at all, the tooltip still has to render and show the inactive
            // header.
            minecraft.f_91074_ = null;
            assertTrue(tooltip().contains("        ════ 未激活 ════"));
        } finally {
            minecraft.f_91074_ = before;
        }
    }

    /**
     * Renders into a recording GuiGraphics and keeps, from each drawn entry, the text between its
     * first and last double quote. Every entry must therefore hold its text in quotes, and quotes
     * inside the text survive.
     */
    private static List<String> tooltip() {
        GuiGraphics graphics = new GuiGraphics();
        graphics.renderTooltip(Minecraft.m_91087_().font, new ItemStack(MikoModItems.LAST_END_PICKAXE.get()), 0, 0);
        return graphics.drawn.stream().map(line -> line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'))).toList();
    }

    @Test
    void leftClickOnBedrockBreaksItAndTheLayerAround() {
        ServerPlayer player = miner("Miner", false);
        // Sets up the nine-block layer: f_50752_ at center, f_50627_ at corner (1, 1), and
        // f_50069_ on the other seven. One more f_50752_ just below center shows whether the break
        // stays in its layer.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) set(x, z, Blocks.f_50069_);
        set(0, 0, Blocks.f_50752_);
        set(1, 1, Blocks.f_50627_);
        game.level.m_7731_(center.m_7918_(0, -1, 0), Blocks.f_50752_.m_49966_(), 3);
        player.gameMode.handleBlockBreakAction(center);
        // Eight of the nine positions end as f_50016_. The corner keeps f_50627_, so that kind of
        // block is spared by the layer break.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) if (x != 1 || z != 1) assertEquals(Blocks.f_50016_, at(x, 0, z));
        assertEquals(Blocks.f_50627_, at(1, 0, 1));
        assertEquals(Blocks.f_50752_, at(0, -1, 0));
        List<ItemEntity> drops = game.entities(ItemEntity.class);
        // The 8 drops are one for the center's f_50752_ plus one for each of the seven f_50069_.
        // The spared corner and the block below give nothing.
        assertEquals(8, drops.size());
        assertEquals(1, drops.stream().filter(d -> d.getItem().m_41720_() == Blocks.f_50752_.m_5456_()).count());
        assertTrue(drops.stream().allMatch(d -> d.getItem().m_41613_() >= 1 && d.getItem().m_41613_() <= 11));
    }

    @Test
    void sneakingLeftClickBreaksOnlyTheBedrockAndOrdinaryBlocksAreNotForced() {
        ServerPlayer player = miner("Sneaker", true);
        set(0, 0, Blocks.f_50752_);
        set(1, 0, Blocks.f_50069_);
        // Forge's post returns true when the event was cancelled. Here that means the pickaxe
        // broke the clicked f_50752_ itself, and sneaking kept the neighbour at (1, 0).
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, center)));
        assertEquals(Blocks.f_50016_, at(0, 0, 0));
        assertEquals(Blocks.f_50069_, at(1, 0, 0));
        // get(0) is safe because exactly one block has dropped items so far.
        assertEquals(Blocks.f_50752_.m_5456_(), game.entities(ItemEntity.class).get(0).getItem().m_41720_());
        // For an ordinary block the event goes on uncancelled and is left to normal mining, so
        // nothing breaks at once.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, center.m_7918_(1, 0, 0))));
        assertEquals(Blocks.f_50069_, at(1, 0, 0));
    }

    @Test
    void breakingABlockClearsTheLayerAroundUnlessSneaking() {
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) set(x, z, Blocks.f_50069_);
        // The extra block above center checks that the layer clear does not reach upward.
        game.level.m_7731_(center.m_7918_(0, 1, 0), Blocks.f_50069_.m_49966_(), 3);
        miner("Miner", false).gameMode.destroyBlock(center);
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) assertEquals(Blocks.f_50016_, at(x, 0, z));
        assertEquals(Blocks.f_50069_, at(0, 1, 0));

        set(0, 0, Blocks.f_50069_);
        set(1, 0, Blocks.f_50069_);
        miner("Sneaker", true).gameMode.destroyBlock(center);
        assertEquals(Blocks.f_50016_, at(0, 0, 0));
        assertEquals(Blocks.f_50069_, at(1, 0, 0));
    }

    @Test
    void nothingIsForcedForAPlayerWhoMayNotBuildOrUnderSpawnProtection() {
        set(0, 0, Blocks.f_50752_);
        ServerPlayer adventurer = miner("Adventurer", false);
        // With f_35938_ cleared, this player is one who may not build, and the forced break must
        // leave f_50752_ in place.
        adventurer.m_150110_().f_35938_ = false;
        adventurer.gameMode.handleBlockBreakAction(center);
        assertEquals(Blocks.f_50752_, at(0, 0, 0));
        // With a radius of 16, x 16 counts as protected and x 17 does not. Breaking at x 17
        // therefore removes only that block and keeps its layer neighbour at x 16.
        game.server.spawnProtection = 16;
        ServerPlayer visitor = miner("Visitor", false);
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(visitor, center)));
        assertEquals(Blocks.f_50752_, at(0, 0, 0));
        set(16, 0, Blocks.f_50069_);
        set(17, 0, Blocks.f_50069_);
        visitor.gameMode.destroyBlock(center.m_7918_(17, 0, 0));
        assertEquals(List.of(Blocks.f_50069_, Blocks.f_50016_), List.of(at(16, 0, 0), at(17, 0, 0)));
    }

    @Test
    void theLayerBreakSparesProtectedBlocksFollowsOnlyAnAllowedBreakAndDropsNoMoreThanAStackHolds() {
        // Overrides m_49635_ so every block gives a single MON3tR item. Any drop count above 1
        // would then show a multiplied or merged drop.
        Block single = new Block(BlockBehaviour.Properties.m_284310_()) {
            @Override
            public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
                return List.of(new ItemStack(MikoModItems.MON3tR.get()));
            }
        };
        // Cancels every break at x >= 1. In the 4x3 grid from x -1 to 2, only columns -1 and 0 may
        // then be broken.
        Consumer<BlockEvent.BreakEvent> protection = e -> e.setCanceled(e.getPos().m_123341_() >= 1);
        MinecraftForge.EVENT_BUS.addListener(protection);
        try {
            for (int x = -1; x <= 2; x++) for (int z = -1; z <= 1; z++) set(x, z, single);
            ServerPlayer player = miner("Miner", false);
            player.gameMode.destroyBlock(center);
            // Column -1 is cleared and column 1 is spared. Column 0 is refilled so the next break
            // can show whether a layer would reach it.
            for (int z = -1; z <= 1; z++) {
                assertEquals(Blocks.f_50016_, at(-1, 0, z));
                assertEquals(single, at(1, 0, z));
                set(0, z, single);
            }
            assertTrue(game.entities(ItemEntity.class).stream().allMatch(d -> d.getItem().m_41613_() == 1));
            // The break at x 1 is itself cancelled by the listener. No layer may follow it, so the
            // refilled column 0 must survive.
            player.gameMode.destroyBlock(center.m_7918_(1, 0, 0));
            for (int z = -1; z <= 1; z++) assertEquals(single, at(0, 0, z));
        } finally {
            MinecraftForge.EVENT_BUS.unregister(protection);
        }
    }
}
