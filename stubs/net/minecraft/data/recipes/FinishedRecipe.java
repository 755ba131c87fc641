// Stand-in for the game's FinishedRecipe (not the real interface): a built recipe as the game's recipe JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface FinishedRecipe {
    ResourceLocation getId();

    JsonObject serializeRecipe();

    /** A recipe whose JSON is already built. */
    record Built(ResourceLocation getId, JsonObject serializeRecipe) implements FinishedRecipe {
    }
}
