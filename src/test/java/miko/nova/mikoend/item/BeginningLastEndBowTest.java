/*
 * Tests BEGINNING_LAST_END_BOW held in the archer's main hand. The tests cover shooting after a
 * draw, the fired arrow's effect on blocks, mobs and players, and the pull and pulling item
 * properties. shoot starts use, advances game ticks, releases, and returns every
 * BeginningLastEndArrow in the level. place and at write and read blocks at x 0, y 1 along the z
 * axis, which is the line the arrow flies.
 */
package miko.nova.mikoend.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import miko.nova.mikoend.TestGame;
import miko.nova.mikoend.entity.BeginningLastEndArrow;
import miko.nova.mikoend.init.MikoModItems;
import miko.nova.mikoend.init.ModEntities;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BeginningLastEndBowTest {
    private final TestGame game = new TestGame();
    private final ServerPlayer archer = game.player("archer");
    private final ItemStack bow = new ItemStack(MikoModItems.BEGINNING_LAST_END_BOW.get());

    { archer.setItemSlot(EquipmentSlot.MAINHAND, bow); }

    /** Draws for the given ticks (the archer faces +z) and lets go. */
    private List<BeginningLastEndArrow> shoot(int ticks) {
        archer.startUsingItem(InteractionHand.MAIN_HAND);
        game.tick(ticks);
        archer.releaseUsingItem();
        // The list holds every arrow still in the level, so a later call returns earlier arrows
        // too unless they were removed first.
        return game.entities(BeginningLastEndArrow.class);
    }

    private void place(Block block, int z) { game.level.m_7731_(new BlockPos(0, 1, z), block.m_49966_(), 3); }

    private Block at(int z) { return game.level.m_8055_(new BlockPos(0, 1, z)).m_60734_(); }

    @Test
    void aDrawnShotFiresOneStraightArrowAndWearsTheBow() {
        // Releasing with no draw fires nothing.
        assertTrue(shoot(0).isEmpty());
        List<BeginningLastEndArrow> arrows = shoot(10);
        assertEquals(1, arrows.size());
        BeginningLastEndArrow arrow = arrows.get(0);
        assertSame(ModEntities.BEGINNING_LAST_END_ARROW.get(), arrow.m_6095_());
        assertTrue(arrow.isNoGravity());
        assertTrue(arrow.isCritArrow());
        // After a 10-tick draw the arrow moves at exactly 10 blocks per tick along +z, is a crit
        // and has no gravity, and the bow takes 1 damage.
        assertEquals(0, arrow.m_20184_().distanceToSqr(new Vec3(0, 0, 10)), 1e-9);
        assertEquals(1, bow.m_41773_());
        assertTrue(game.level.effects.stream().anyMatch(e -> e.startsWith("sound minecraft:entity.arrow.shoot PLAYERS")));
        // The first arrow is removed so that get(0) after the next shoot is the new arrow. That
        // 3-tick draw gives no crit and adds one more point of wear.
        arrow.m_146870_();
        assertFalse(shoot(3).get(0).isCritArrow());
        assertEquals(2, bow.m_41773_());
    }

    @Test
    void theArrowBreaksFiveDestroyableBlocksOnItsWayThenIsGone() {
        // The arrow moves 10 blocks a tick and meets the first block on each stretch.
        for (int z = 5; z <= 55; z += 10) place(Blocks.f_50069_, z);
        BeginningLastEndArrow arrow = shoot(10).get(0);
        // After four more ticks the arrow is at z 40 with the blocks at 5 to 35 broken. The next
        // tick breaks the one at 45, the arrow's fifth, and removes the arrow, so the block at 55
        // is left.
        game.tick(4);
        assertFalse(arrow.isRemoved());
        assertEquals(0, arrow.m_20182_().distanceToSqr(new Vec3(0, 1.52, 40)), 1e-9);
        game.tick(1);
        assertTrue(arrow.isRemoved());
        for (int z = 5; z <= 45; z += 10) assertEquals(Blocks.f_50016_, at(z));
        assertEquals(Blocks.f_50069_, at(55));
    }

    @Test
    void anyOtherBlockStopsTheArrow() {
        // Block f_50752_ is not broken: the arrow ends up in the ground within two ticks and the
        // stone hit sound is logged.
        place(Blocks.f_50752_, 5);
        BeginningLastEndArrow arrow = shoot(10).get(0);
        game.tick(2);
        assertTrue(arrow.isInGround());
        assertEquals(Blocks.f_50752_, at(5));
        assertTrue(game.level.effects.stream().anyMatch(e -> e.startsWith("sound minecraft:block.stone.hit")));
    }

    @Test
    void aMobIsJudgedByLightningWhileAPlayerTakesAnOrdinaryHit() {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, game.level);
        zombie.setPos(0, 0, 5);
        game.level.m_7967_(zombie);
        BeginningLastEndArrow arrow = shoot(10).get(0);
        game.tick(1);
        // One tick after release the zombie at z 5 has 0 health and the arrow is gone. A single
        // visual-only bolt stands at (0.5, 0, 5.5), half a block off the zombie's position on x
        // and z.
        assertEquals(0.0F, zombie.m_21223_());
        assertTrue(arrow.isRemoved());
        LightningBolt bolt = game.entities(LightningBolt.class).get(0);
        assertTrue(bolt.isVisualOnly());
        assertEquals(0, bolt.m_20182_().distanceToSqr(new Vec3(0.5, 0, 5.5)), 1e-9);

        // The zombie is removed so that only the player can be hit by the second shot.
        zombie.m_146870_();
        ServerPlayer target = game.player("target");
        target.setPos(0, 0, 5);
        arrow = shoot(3).get(0);
        game.tick(1);
        assertTrue(arrow.isRemoved());
        assertEquals(target.m_21233_(), target.m_21223_());
        // The bolt count stays at 1, so hitting the player brings no new bolt.
        assertEquals(1, game.entities(LightningBolt.class).size());
    }

    @Test
    void pullAndPullingReportTheDraw() {
        ItemProperties.ItemPropertyFunction pull = ItemProperties.getProperty(bow.m_41720_(), new ResourceLocation("pull"));
        ItemProperties.ItemPropertyFunction pulling = ItemProperties.getProperty(bow.m_41720_(), new ResourceLocation("pulling"));
        archer.startUsingItem(InteractionHand.MAIN_HAND);
        game.tick(4);
        // After four ticks of use, pull reads 0.2 for the archer and 0 when no entity is passed.
        assertEquals(0.2F, pull.call(bow, game.level, archer, 0));
        assertEquals(0.0F, pull.call(bow, game.level, null, 0));
        assertEquals(1.0F, pulling.call(bow, game.level, archer, 0));
        // The pulling check depends on the exact stack being used: a fresh stack of the same item
        // reads 0, and so does this stack once it is released.
        assertEquals(0.0F, pulling.call(new ItemStack(bow.m_41720_()), game.level, archer, 0));
        archer.releaseUsingItem();
        assertEquals(0.0F, pulling.call(bow, game.level, archer, 0));
    }
}
