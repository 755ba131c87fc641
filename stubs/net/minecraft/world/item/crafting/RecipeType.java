// Stand-in for the game's RecipeType (not the real interface): a kind of recipe, registered under its id.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<SmeltingRecipe> f_44108_ = register("smelting");

    static <T extends Recipe<?>> RecipeType<T> register(String id) {
        return BuiltInRegistries.f_256990_.register(id, new RecipeType<T>() {
            @Override public String toString() { return "minecraft:" + id; }
        });
    }
}
