// Stand-in for the game's RecipeBuilder (not the real interface): unlock conditions and saving under an id ("name" alone is minecraft:name, as the game reads it).
package net.minecraft.data.recipes;

import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public interface RecipeBuilder {
    RecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion);

    void save(Consumer<FinishedRecipe> writer, ResourceLocation id);

    default void m_176500_(Consumer<FinishedRecipe> writer, String id) { save(writer, new ResourceLocation(id)); }
}
