/*
 * Runs the mod's data generator into a temporary directory and checks the recipe JSON it writes.
 * It then checks that a running server finds one of those recipes by its input. generate turns
 * every written file into a map entry keyed by a recipe id taken from its path. The first test
 * compares that map's keys, the committed classpath copies and four parsed recipes against it. The
 * second test queries the recipe collection that TestGame's server holds.
 */
package miko.nova.mikoend.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import miko.nova.mikoend.TestGame;
import miko.nova.mikoend.init.MikoModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecipeDataGenTest {
    /**
     * Comparing parsed JsonObjects rather than strings makes the checks below ignore whitespace
     * and key order, since Gson compares object members as maps.
     */
    private static JsonObject json(String text) { return JsonParser.parseString(text).getAsJsonObject(); }

    /**
     * Keys come from the path relative to the data folder, so "minecraft/recipes/table.json"
     * becomes "minecraft:table". The TreeMap sorts those keys, which is why the expected list in
     * the first test is alphabetical.
     */
    private static Map<String, String> generate(Path dir) throws Exception {
        ModLoader.main(new String[] {"data", dir.toString()});
        Path data = dir.resolve("data");
        Map<String, String> files = new TreeMap<>();
        // try-with-resources closes the walk stream, which keeps directory handles open while it
        // is iterated.
        try (Stream<Path> found = Files.walk(data)) {
            // Only regular files are kept, so the namespace and recipes directories that the walk
            // also returns never become map entries.
            for (Path file : found.filter(Files::isRegularFile).toList())
                files.put(data.relativize(file).toString().replace("/recipes/", ":").replace(".json", ""), Files.readString(file));
        }
        return files;
    }

    @Test
    void dataGenerationWritesEveryRecipeInTheGamesFormatAsCommitted(@TempDir Path dir) throws Exception {
        Map<String, String> files = generate(dir);
        // The crystal stick's recipe is the mod's own, apart from the game's minecraft:stick.
        assertEquals(List.of("miko_cosmic:stick", "minecraft:boots", "minecraft:chestplate", "minecraft:crystal", "minecraft:dark",
                "minecraft:elytra", "minecraft:ember_boots", "minecraft:ember_chestplate", "minecraft:ember_helmet",
                "minecraft:ember_leggings", "minecraft:ember_remnants", "minecraft:end_diamond", "minecraft:endi",
                "minecraft:fragment", "minecraft:helmet", "minecraft:leggings", "minecraft:nugget", "minecraft:second_template",
                "minecraft:table", "minecraft:template"), List.copyOf(files.keySet()));
        // The committed output under src/generated/resources is what this run writes.
        for (Map.Entry<String, String> file : files.entrySet()) {
            // This reverses the key mapping, so "minecraft:table" is looked up as
            // /data/minecraft/recipes/table.json on the test classpath. The text must match
            // exactly, so any formatting change in the written output fails here even where the
            // parsed checks below would pass.
            try (InputStream in = getClass().getResourceAsStream("/data/" + file.getKey().replace(":", "/recipes/") + ".json")) {
                assertEquals(file.getValue(), new String(in.readAllBytes(), StandardCharsets.UTF_8), file.getKey());
            }
        }
        // One parsed sample for each recipe kind pins its content: the shaped table, a shapeless
        // recipe whose result count is 9, a smithing transform and a smelting recipe with 3.0
        // experience and 200 cooking time.
        assertEquals(json("""
                {"type":"minecraft:crafting_shaped","category":"misc","pattern":["CAC","BDB","CAC"],
                 "key":{"A":{"item":"miko_cosmic:ending_ingot"},"B":{"item":"miko_cosmic:unbroken_fragment"},
                        "C":{"item":"miko_cosmic:stardust_crystal"},"D":{"item":"minecraft:crafting_table"}},
                 "result":{"item":"miko_cosmic:end_illusion_creation_platform"},"show_notification":true}"""), json(files.get("minecraft:table")));
        assertEquals(json("""
                {"type":"minecraft:crafting_shapeless","category":"misc","ingredients":[{"item":"miko_cosmic:ending_ingot"}],
                 "result":{"item":"miko_cosmic:ending_nugget","count":9}}"""), json(files.get("minecraft:nugget")));
        assertEquals(json("""
                {"type":"minecraft:smithing_transform","template":{"item":"miko_cosmic:crystal_smithing_template"},
                 "base":{"item":"minecraft:netherite_chestplate"},"addition":{"item":"miko_cosmic:last_end_elytra"},
                 "result":{"item":"miko_cosmic:ending_armor_chestplate"}}"""), json(files.get("minecraft:chestplate")));
        assertEquals(json("""
                {"type":"minecraft:smelting","category":"misc","ingredient":{"item":"miko_cosmic:ember_remnants"},
                 "result":"miko_cosmic:ember_gem","experience":3.0,"cookingtime":200}"""), json(files.get("minecraft:ember_remnants")));
    }

    @Test
    void theServerLoadsTheGeneratedSmeltingRecipe() {
        TestGame game = new TestGame();
        var recipes = game.server.m_129894_();
        // The lookup uses a container holding a single ember remnants stack, checked against the
        // recipe type held in the variable named smelting.
        var smelting = recipes.m_44015_(RecipeType.f_44108_, new SimpleContainer(new ItemStack(MikoModItems.EMBER_REMNANTS.get())), game.level);
        // The one-argument ResourceLocation takes the minecraft namespace, so this is the same id
        // as the "minecraft:ember_remnants" file generated above.
        assertEquals(new ResourceLocation("ember_remnants"), smelting.orElseThrow().m_6423_());
        assertEquals(MikoModItems.EMBER_GEM.get(), smelting.get().m_8043_(game.level.m_9598_()).m_41720_());
        // A container holding Items.f_42415_ must match no recipe of that type, so the lookup is
        // shown to depend on the input item.
        assertTrue(recipes.m_44015_(RecipeType.f_44108_, new SimpleContainer(new ItemStack(Items.f_42415_)), game.level).isEmpty());
    }
}
