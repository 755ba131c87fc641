/*
 * Checks the full-set bonuses of two armour sets as game ticks pass. The ENDING set grants flight
 * and effects, and the EMBER set grants extra max health, damage back to an attacker and less fire
 * damage. wearing equips pieces in SLOTS order, so passing fewer than four fills the top slots
 * only; the creative case builds a partial set this way. Set effects are applied on ticks, so each
 * test ticks before it asserts.
 */
package miko.nova.mikoend.item;

import static org.junit.jupiter.api.Assertions.*;

import miko.nova.mikoend.TestGame;
import miko.nova.mikoend.init.MikoModItems;
import net.eca.api.EcaAPI;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ArmourSetTest {
    /**
     * The order matches the argument order of wearing: the first piece goes to the head and the
     * fourth to the feet.
     */
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private final TestGame game = new TestGame();

    @SafeVarargs
    private ServerPlayer wearing(String name, RegistryObject<Item>... pieces) {
        ServerPlayer player = game.player(name);
        for (int i = 0; i < pieces.length; i++) player.setItemSlot(SLOTS[i], new ItemStack(pieces[i].get()));
        return player;
    }

    private ServerPlayer ember(String name) {
        return wearing(name, MikoModItems.EMBER_HELMET, MikoModItems.EMBER_CHESTPLATE, MikoModItems.EMBER_LEGGINGS, MikoModItems.EMBER_BOOTS);
    }

    @Test
    void endingSetGivesFlightAndLosesItWithoutTheFullSet() {
        ServerPlayer player = wearing("Ender", MikoModItems.ENDING_ARMOR_HELMET, MikoModItems.ENDING_ARMOR_CHESTPLATE,
                MikoModItems.ENDING_ARMOR_LEGGINGS, MikoModItems.ENDING_ARMOR_BOOTS);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        assertEquals(6666, chest.m_41776_());
        assertEquals(25, ((KjItem) chest.m_41720_()).getDefense());
        // The player is set on fire so the tick below can show the full set puts it out.
        player.setSecondsOnFire(5);
        game.tick(1);
        assertTrue(player.m_150110_().f_35936_);
        assertEquals(1, player.m_21124_(MobEffects.f_19605_).m_19564_(), "set bonus regeneration II");
        assertNotNull(player.m_21124_(MobEffects.f_19607_));
        assertNotNull(player.m_21124_(MobEffects.f_19611_));
        assertEquals(2, player.m_21124_(MobEffects.f_19600_).m_19564_());
        assertFalse(player.isOnFire());

        // With the helmet gone and f_35935_ forced on, a single tick clears both ability flags.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.f_41583_);
        player.m_150110_().f_35935_ = true;
        game.tick(1);
        assertFalse(player.m_150110_().f_35936_);
        assertFalse(player.m_150110_().f_35935_);

        ServerPlayer creative = wearing("Builder", MikoModItems.ENDING_ARMOR_HELMET, MikoModItems.ENDING_ARMOR_CHESTPLATE);
        // With instabuild set, the f_35936_ flag survives a tick even though only two pieces are
        // worn.
        creative.m_150110_().instabuild = creative.m_150110_().f_35936_ = true;
        game.tick(1);
        assertTrue(creative.m_150110_().f_35936_);
    }

    @Test
    void emberSetAddsMaxHealthOnceAndRemovesIt() {
        ServerPlayer player = ember("Ember");
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD), boots = player.m_6844_(EquipmentSlot.FEET);
        assertEquals(1100, helmet.m_41776_(), "tables are indexed by slot: head 3, feet 0");
        assertEquals(12, ((EmberEquipment) helmet.m_41720_()).getDefense());
        assertEquals(1300, boots.m_41776_());
        assertEquals(13, ((EmberEquipment) boots.m_41720_()).getDefense());
        // After 40 ticks, max and current health are both 40, and the regeneration amplifier is 1.
        game.tick(40);
        assertEquals(40.0F, player.m_21233_());
        assertEquals(40.0F, player.m_21223_());
        assertEquals(1, player.m_21124_(MobEffects.f_19605_).m_19564_());

        // Taking off one piece returns max health to 20 and current health drops with it, so the
        // bonus is removed once and not left stacked.
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.f_41583_);
        game.tick(1);
        assertEquals(20.0F, player.m_21233_());
        assertEquals(20.0F, player.m_21223_());
    }

    @Test
    void emberSetHurtsTheAttackerByTheWearersHealth() {
        ServerPlayer wearer = ember("Wearer");
        game.tick(1);
        ServerPlayer attacker = game.player("Attacker");
        EcaAPI.setMaxHealth(attacker, 300.0F);
        // The attacker gets 300 health so that large retaliation damage can be measured without
        // killing it.
        attacker.m_21153_(300.0F);
        attacker.attack(wearer);
        // The wearer loses 1 health, from 40 to 39, while the attacker loses 85. The health term
        // is 40 / 3 = 13 in whole steps, times 5 = 65.
        assertEquals(39.0F, wearer.m_21223_());
        assertEquals(300.0F - 20 - 65, attacker.m_21223_(), "20 + 5 per 3 health of 40");
        assertTrue(game.level.effects.stream().anyMatch(e -> e.startsWith("particle") && e.contains("x10")));

        EcaAPI.setMaxHealth(wearer, 400.0F);
        wearer.m_21153_(400.0F);
        // The wearer damages itself as its own attacker source, and the attacker stays at 215 (300
        // - 85).
        wearer.m_6469_(wearer.m_269291_().playerAttack(wearer), 1.0F);
        assertEquals(215.0F, attacker.m_21223_(), "no thorns on self-harm");
        attacker.attack(wearer);
        // At 399 health the term would be 133 * 5 = 665, so the cap of 100 applies.
        assertEquals(215.0F - 20 - 100, attacker.m_21223_(), "extra damage capped at 100");
    }

    @Test
    void emberSetCutsFireDamageTo40Percent() {
        ServerPlayer wearer = ember("Burnt");
        game.tick(1);
        // Fire damage of 10 costs only 4 health (40 to 36), which is 40 percent. The same 10 from
        // another source below costs the full 10 (36 to 26).
        wearer.m_6469_(wearer.m_269291_().inFire(), 10.0F);
        assertEquals(36.0F, wearer.m_21223_());
        wearer.m_6469_(wearer.m_269291_().m_269425_(), 10.0F);
        assertEquals(26.0F, wearer.m_21223_());
    }
}
