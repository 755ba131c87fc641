// Stand-in for the game's ShapedRecipe (not the real class): only its reading of a result stack.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe {
    /** {"item": id, "count": n}, count 1 when absent. */
    public static ItemStack m_151274_(JsonObject json) {
        String id = GsonHelper.m_13851_(json, "item", null);
        Item item = id == null ? null : ForgeRegistries.ITEMS.get(new ResourceLocation(id));
        // Air passes here; the game rejects it as an invalid item.
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new ItemStack(item, count);
    }
}
