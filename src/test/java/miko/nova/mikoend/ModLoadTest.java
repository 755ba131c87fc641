/*
 * Loads the mod, then checks what it registered. The creative tab's display items must match an
 * expected list exactly and in order, and the item registry must hold the same names. Each other
 * registry checked must hold exactly the listed miko_cosmic entries, and the tab's display name is
 * checked as well.
 */
package miko.nova.mikoend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    /**
     * Keeps only keys in the miko_cosmic namespace, in the registry's own key order, and maps each
     * through m_135815_; a registry with none of them gives an empty list.
     */
    private static List<String> modIds(String registry) {
        return Registry.byName(registry).entries().keySet().stream()
                .filter(id -> id.getNamespace().equals("miko_cosmic")).map(ResourceLocation::m_135815_).toList();
    }

    @Test
    void loadingRegistersEveryEntryAndTheTabInOrder() {
        ModLoader.load();
        List<String> tab = List.of("beginning_last_end_sword", "beginning_last_end_bow", "last_end_pickaxe", "totem_of_the_end",
                "last_end_diamond", "last_end_sword", "ending_armor_helmet", "ending_armor_chestplate", "ending_armor_leggings",
                "ending_armor_boots", "crystal_ingot", "ending_ingot", "stardust_crystal", "stardust_powder", "unbroken_fragment",
                "ending_smithing_template", "last_end_elytra", "ending_nugget", "crystal_stick", "the_blaze_of_greed", "ember_gem",
                "ember_remnants", "crimson_distortion_stone", "the_burning_of_embers", "crystal_smithing_template", "ember_helmet",
                "ember_chestplate", "ember_leggings", "ember_boots", "mon3tr", "dark_radiance_crystal",
                "residual_radiance_of_the_origin", "end_star", "end_illusion_creation_platform");
        CreativeModeTab creativeTab = Registry.<CreativeModeTab>byName("creative_mode_tab").get(new ResourceLocation("miko_cosmic", "miko_cosmic"));
        assertEquals(tab, creativeTab.getDisplayItems().stream().map(ItemStack::m_41720_).map(i -> ForgeRegistries.ITEMS.getKey(i).m_135815_()).toList());
        // Both lists are sorted first, so this checks only that the registered items and the tab's
        // items are the same collection, whatever their order.
        assertEquals(tab.stream().sorted().toList(), modIds("item").stream().sorted().toList());
        assertEquals("Miko Cosmic", creativeTab.getDisplayName().getString());
        // From here on the lists are compared unsorted, so the two blocks must also come back in
        // this order.
        assertEquals(List.of("ember_remnants", "end_illusion_creation_platform"), modIds("block"));
        assertEquals(List.of("beginning_last_end_arrow"), modIds("entity_type"));
        assertEquals(List.of("end_hit"), modIds("sound_event"));
        assertEquals(List.of("big_workbench"), modIds("block_entity_type"));
        assertEquals(List.of("big_workbench"), modIds("menu"));
        assertEquals(List.of("big_workbench_crafting"), modIds("recipe_type"));
        assertEquals(List.of("big_workbench_crafting"), modIds("recipe_serializer"));
    }
}
