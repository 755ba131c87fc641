/*
 * Registers the big workbench recipe's serializer and its recipe type on two deferred registers,
 * both named big_workbench_crafting in miko_cosmic. The serializer register uses Forge's recipe
 * serializer registry. The type register is created from the key of a built-in registry instead of
 * a ForgeRegistries constant.
 */
package miko.nova.mikoend.init;

import miko.nova.mikoend.recipes.BigWorkbenchRecipe;
import miko.nova.mikoend.recipes.BigWorkbenchRecipeSerializer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "miko_cosmic");

    public static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(
                    BuiltInRegistries.f_256990_.m_123023_(),
                    "miko_cosmic"
            );

    /**
     * A recipe JSON names its serializer through its type field, so that field must read
     * miko_cosmic:big_workbench_crafting.
     */
    public static final RegistryObject<RecipeSerializer<BigWorkbenchRecipe>> BIG_WORKBENCH_SERIALIZER =
            SERIALIZERS.register("big_workbench_crafting",
                    BigWorkbenchRecipeSerializer::new);

    /**
     * The type is an anonymous RecipeType whose toString returns its full id. That string is
     * written by hand, so it must be kept equal to the namespace and name used in this register
     * and in the two create calls above.
     */
    public static final RegistryObject<RecipeType<BigWorkbenchRecipe>> BIG_WORKBENCH_TYPE =
            TYPES.register("big_workbench_crafting",
                    () -> new RecipeType<>() {
                        @Override
                        public String toString() {
                            return "miko_cosmic:big_workbench_crafting";
                        }
                    });
}
