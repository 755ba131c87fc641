// Stand-in for the game's BuiltInRegistries (not the real class): the same registries as ForgeRegistries, under the game's names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;

public class BuiltInRegistries {
    public static final Registry<EntityType<?>> f_256780_ = ForgeRegistries.ENTITY_TYPES;
    public static final Registry<RecipeType<?>> f_256990_ = Registry.byName("recipe_type");
}
