/*
 * Converts big-workbench recipes from JSON and to and from the network buffer. The JSON reader
 * takes the height from the number of pattern rows and the width from the first row. It maps each
 * non-space character through the key object and leaves spaces as Ingredient.f_43901_. The network
 * reader must consume the fields in the order the writer emits them: group, width, height, width *
 * height ingredients, result.
 */
package miko.nova.mikoend.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;

public class BigWorkbenchRecipeSerializer implements RecipeSerializer<BigWorkbenchRecipe> {

    @Override
    public BigWorkbenchRecipe m_6729_(ResourceLocation id, JsonObject json) {
        String group = GsonHelper.m_13851_(json, "group", "");
        JsonArray patternArray = GsonHelper.m_13933_(json, "pattern");
        int height = patternArray.size();
        if (height == 0) throw new JsonSyntaxException("Invalid pattern: empty pattern not allowed");
        int width = patternArray.get(0).getAsString().length();

        JsonObject keys = GsonHelper.m_13930_(json, "key");
        NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);

        for (int i = 0; i < height; i++) {
            String row = patternArray.get(i).getAsString();
            // Rows shorter than the first throw, and characters past the first row's width are
            // ignored: ["AB", "CDE"] gives width 2 and drops E.
            if (row.length() < width) throw new JsonSyntaxException("Invalid pattern: row " + i + " is shorter than the first");
            for (int j = 0; j < width; j++) {
                char ch = row.charAt(j);
                if (ch != ' ') {
                    Ingredient ing = Ingredient.m_43917_(keys.get(String.valueOf(ch)));
                    // For ["AB ", "C  "] with width 3, A lands at 0, B at 1 and C at 3, matching
                    // the recipe's row * width + col.
                    ingredients.set(j + i * width, ing);
                }
            }
        }

        ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
        return new BigWorkbenchRecipe(id, group, result, ingredients, width, height);
    }

    @Override
    public BigWorkbenchRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        String group = buffer.m_130277_();
        int width = buffer.m_130242_();
        int height = buffer.m_130242_();
        // The list is sized from the two varints before any ingredient is read, so width and
        // height must precede the ingredients.
        NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);

        for (int i = 0; i < ingredients.size(); i++) {
            ingredients.set(i, Ingredient.m_43940_(buffer));
        }

        ItemStack result = buffer.m_130267_();
        return new BigWorkbenchRecipe(id, group, result, ingredients, width, height);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, BigWorkbenchRecipe recipe) {
        buffer.m_130070_(recipe.m_6076_());
        buffer.m_130130_(recipe.getRecipeWidth());
        buffer.m_130130_(recipe.getRecipeHeight());
        for (Ingredient ing : recipe.getIngredientsList()) {
            ing.m_43923_(buffer);
        }
        buffer.m_130055_(recipe.getResult());
    }
}
