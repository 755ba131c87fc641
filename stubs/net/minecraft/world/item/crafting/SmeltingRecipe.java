// Stand-in for the game's SmeltingRecipe (not the real class): turns the item in slot 0 into its result.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmeltingRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final ItemStack result;
    private final float experience;
    private final int cookingTime;

    public SmeltingRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.id = id;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    @Override public boolean m_5818_(Container container, Level level) { return ingredient.test(container.m_8020_(0)); }

    @Override public ItemStack m_5874_(Container container, RegistryAccess access) { return result.m_41777_(); }

    @Override public boolean m_8004_(int width, int height) { return true; }

    @Override public ItemStack m_8043_(RegistryAccess access) { return result; }

    @Override public ResourceLocation m_6423_() { return id; }

    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.SMELTING_RECIPE; }

    @Override public RecipeType<?> m_6671_() { return RecipeType.f_44108_; }

    static class Serializer implements RecipeSerializer<SmeltingRecipe> {
        /** "result" is an item id, or an object with one, as the game accepts. */
        @Override
        public SmeltingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Ingredient ingredient = Ingredient.m_43917_(json.get("ingredient"));
            // A missing result ends in a NullPointerException here, where the game throws a JSON
            // syntax error.
            ItemStack result = json.get("result").isJsonObject()
                    ? ShapedRecipe.m_151274_(json.getAsJsonObject("result"))
                    : ShapedRecipe.m_151274_(itemObject(GsonHelper.m_13851_(json, "result", null)));
            float experience = json.has("experience") ? json.get("experience").getAsFloat() : 0.0F;
            int time = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200;
            return new SmeltingRecipe(id, ingredient, result, experience, time);
        }

        private static JsonObject itemObject(String item) {
            JsonObject json = new JsonObject();
            json.addProperty("item", item);
            return json;
        }

        @Override
        public SmeltingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            Ingredient ingredient = Ingredient.m_43940_(buffer);
            ItemStack result = buffer.m_130267_();
            return new SmeltingRecipe(id, ingredient, result, Float.intBitsToFloat(buffer.m_130242_()), buffer.m_130242_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SmeltingRecipe recipe) {
            recipe.ingredient.m_43923_(buffer);
            buffer.m_130055_(recipe.result);
            // Experience travels as its float bits in the var-int slot, and neither group nor
            // cooking category is sent, while the game's serializer sends both and writes
            // experience as a plain float.
            buffer.m_130130_(Float.floatToIntBits(recipe.experience));
            buffer.m_130130_(recipe.cookingTime);
        }
    }
}
