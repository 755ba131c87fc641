// Stand-in for the game's RecipeCategory (not the real enum): the categories the mod names, with their crafting book category.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building"), COMBAT("equipment"), MISC("misc");

    final String craftingBookCategory;

    RecipeCategory(String craftingBookCategory) { this.craftingBookCategory = craftingBookCategory; }
}
