// Stand-in for the game's RecipeBuilder (not the real interface): unlock conditions and saving under an id ("name" alone is minecraft:name, as the game reads it).
package net.minecraft.data.recipes;

import java.util.function.Consumer;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeBuilder {
    RecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion);

    void save(Consumer<FinishedRecipe> writer, ResourceLocation id);

    /** {"item": id}, with "count" when above 1, as the game writes a result. */
    static JsonObject result(Item item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("item", ForgeRegistries.ITEMS.getKey(item).toString());
        if (count > 1) json.addProperty("count", count);
        return json;
    }

    default void m_176500_(Consumer<FinishedRecipe> writer, String id) { save(writer, new ResourceLocation(id)); }
}
