/*
 * Tests two items in a fresh TestGame world. THE_BLAZEOF_GREED, on a killing hit, leaves a single
 * kind of set drop plus one experience orb. THE_BURNING_OF_EMBERS makes a broken block drop its
 * smelted result, or itself when no recipe fits, and grants experience. Drops are read back as
 * item entities and summed per registry path by drops(), so a test can compare one map. Kill
 * experience is read from orbs, and block experience from the player's total. The last case checks
 * that a different tool gets none of this.
 */
package miko.nova.mikoend.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import miko.nova.mikoend.TestGame;
import miko.nova.mikoend.init.MikoModBlocks;
import miko.nova.mikoend.init.MikoModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class GreedAndEmbersTest {
    private final TestGame game = new TestGame();
    private final BlockPos pos = new BlockPos(0, 64, 0);

    private ServerPlayer holding(Item item) { return game.holding("Miko", item); }

    /** Dropped items by id, counts summed. */
    private Map<String, Integer> drops() {
        // A TreeMap keeps the ids sorted, so failure messages list them in a stable order. Each id
        // is the path of the registry key, as in cooked_beef.
        Map<String, Integer> drops = new TreeMap<>();
        for (ItemEntity item : game.entities(ItemEntity.class))
            drops.merge(ForgeRegistries.ITEMS.getKey(item.getItem().m_41720_()).m_135815_(), item.getItem().m_41613_(), Integer::sum);
        return drops;
    }

    private static void assertBetween(int min, int max, Integer value) {
        // A null value counts as a failure, so a missing id reports "but was null" instead of
        // throwing on unboxing.
        assertTrue(value != null && value >= min && value <= max, "expected " + min + ".." + max + " but was " + value);
    }

    @Test
    void aCowKilledWithTheBlazeDropsCookedBeefAndTwiceItsExperience() {
        Cow cow = new Cow(EntityType.COW, game.level);
        game.level.m_7967_(cow);
        holding(MikoModItems.THE_BLAZEOF_GREED.get()).attack(cow);
        // The cow is dead right after the hit, but its drops only appear after a tick, so drops()
        // is still empty here.
        assertFalse(cow.m_6084_());
        assertEquals(Map.of(), drops());
        game.tick(1);
        Map<String, Integer> drops = drops();
        assertEquals(1, drops.size(), drops.toString());
        assertBetween(2, 4, drops.get("cooked_beef"));
        // A single orb worth 10 is the doubled experience the test expects.
        assertEquals(10, game.entities(ExperienceOrb.class).get(0).getValue());
    }

    @Test
    void aZombieKilledWithTheBlazeDropsRottenFleshAndLosesItsArmour() {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, game.level);
        // The helmet stack is kept so the test can see it emptied in place. Together with the
        // one-entry drop map, this shows that neither it nor the held f_42412_ was dropped.
        ItemStack helmet = new ItemStack(MikoModItems.EMBER_HELMET.get());
        zombie.setItemSlot(EquipmentSlot.HEAD, helmet);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42412_));
        game.level.m_7967_(zombie);
        holding(MikoModItems.THE_BLAZEOF_GREED.get()).attack(zombie);
        game.tick(1);
        Map<String, Integer> drops = drops();
        assertEquals(1, drops.size(), drops.toString());
        assertBetween(3, 6, drops.get("rotten_flesh"));
        assertTrue(helmet.m_41619_());
        assertEquals(List.of(10), game.entities(ExperienceOrb.class).stream().map(ExperienceOrb::getValue).toList());
    }

    @Test
    void aHitWithTheBlazeThatDoesNotKillChangesNothing() {
        LivingEntity cow = new Cow(EntityType.COW, game.level);
        // With 100 maximum and current health one hit cannot kill. The empty drops and orbs after
        // a tick show that both effects depend on the death.
        cow.m_21051_(Attributes.f_22276_).setBaseValue(100.0);
        cow.m_21153_(100.0F);
        game.level.m_7967_(cow);
        holding(MikoModItems.THE_BLAZEOF_GREED.get()).attack(cow);
        game.tick(1);
        assertTrue(cow.m_6084_());
        assertEquals(Map.of(), drops());
        assertTrue(game.entities(ExperienceOrb.class).isEmpty());
    }

    /**
     * Places the block, breaks it as a player holding the tool and requires the spot to be empty
     * afterwards. The player is returned for experience and durability checks.
     */
    private ServerPlayer breakWith(Block block, Item tool) {
        game.level.m_7731_(pos, block.m_49966_(), 3);
        ServerPlayer player = holding(tool);
        player.gameMode.destroyBlock(pos);
        assertTrue(game.level.m_8055_(pos).isAir());
        return player;
    }

    @Test
    void emberRemnantsBrokenWithTheBurningOfEmbersDropSmeltedGems() {
        ServerPlayer player = breakWith(MikoModBlocks.EMBER_REMNANTS.get(), MikoModItems.THE_BURNING_OF_EMBERS.get());
        Map<String, Integer> drops = drops();
        // A single kind of drop means the unsmelted remnant does not drop beside the gems.
        assertEquals(1, drops.size(), drops.toString());
        assertBetween(1, 2, drops.get("ember_gem"));
        assertBetween(1, 3, player.totalExperience);
        assertEquals(1, player.m_21205_().m_41773_());
    }

    @Test
    void fortuneAddsToTheSmeltedDrop() {
        ServerPlayer player = holding(MikoModItems.THE_BURNING_OF_EMBERS.get());
        player.m_21205_().enchant(Enchantments.f_44987_, 3);
        // Each pass refills the same position before breaking it. Twenty breaks make at least one
        // stack above 1 very likely.
        for (int i = 0; i < 20; i++) {
            game.level.m_7731_(pos, MikoModBlocks.EMBER_REMNANTS.get().m_49966_(), 3);
            player.gameMode.destroyBlock(pos);
        }
        // Without fortune every smelted stack holds one gem; Fortune III makes each 1 to 4.
        List<Integer> counts = game.entities(ItemEntity.class).stream().map(e -> e.getItem().m_41613_()).toList();
        // The bounds apply to every stack, while anyMatch requires the enchantment to have raised
        // at least one of them.
        assertTrue(counts.stream().allMatch(c -> c >= 1 && c <= 4) && counts.stream().anyMatch(c -> c > 1), counts.toString());
    }

    @Test
    void aBlockWithoutASmeltingRecipeDropsItselfWithTheBurningOfEmbers() {
        ServerPlayer player = breakWith(Blocks.f_50493_, MikoModItems.THE_BURNING_OF_EMBERS.get());
        Map<String, Integer> drops = drops();
        assertEquals(1, drops.size(), drops.toString());
        // With no smelting recipe the block drops itself, yet experience is still granted and one
        // durability still used.
        assertBetween(1, 2, drops.get("dirt"));
        assertBetween(1, 3, player.totalExperience);
        assertEquals(1, player.m_21205_().m_41773_());
    }

    @Test
    void anotherToolBreaksAsUsualWithoutSmelting() {
        ServerPlayer player = breakWith(MikoModBlocks.EMBER_REMNANTS.get(), MikoModItems.LAST_END_PICKAXE.get());
        // A different tool gives the plain single-block drop and no experience, so smelting and
        // experience depend on the held item.
        assertEquals(Map.of("ember_remnants", 1), drops());
        assertEquals(0, player.totalExperience);
    }
}
