/*
 * Defines a shaped big-workbench recipe whose width-by-height pattern may sit at any offset inside
 * a square grid of BigWorkbenchBlockEntity.GRID_SIZE cells per side. BigWorkbenchRecipeSerializer
 * builds instances and reads the getters back when writing. m_5818_ tries each offset through
 * matchesAtPosition, which tests the covered cells against the pattern and requires every other
 * cell to be empty.
 */
package miko.nova.mikoend.recipes;

import miko.nova.mikoend.blocks.entity.BigWorkbenchBlockEntity;
import miko.nova.mikoend.init.ModRecipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class BigWorkbenchRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final String group;
    private final ItemStack result;
    /**
     * Row-major, width * height entries, index row * width + col, the layout the serializer fills.
     */
    private final NonNullList<Ingredient> ingredients;
    private final int width;
    private final int height;

    public BigWorkbenchRecipe(ResourceLocation id, String group, ItemStack result,
                              NonNullList<Ingredient> ingredients, int width, int height) {
        this.id = id;
        this.group = group;
        this.result = result;
        this.ingredients = ingredients;
        this.width = width;
        this.height = height;
    }

    public String m_6076_() { return group; }
    public ItemStack getResult() { return result; }
    public NonNullList<Ingredient> getIngredientsList() { return ingredients; }
    public int getRecipeWidth() { return width; }
    public int getRecipeHeight() { return height; }

    @Override
    public boolean m_5818_(Container container, Level level) {
        // Matching runs only where level.f_46443_ is false.
        if (level.f_46443_) return false;

        // 尝试在容器内所有可能的位置匹配配方
        for (int startRow = 0; startRow <= BigWorkbenchBlockEntity.GRID_SIZE - height; startRow++) {
            // Offsets run from 0 to GRID_SIZE minus the recipe size inclusive: with a grid of 5
            // and height 2, startRow takes 0 to 3. A recipe larger than the grid never matches.
            for (int startCol = 0; startCol <= BigWorkbenchBlockEntity.GRID_SIZE - width; startCol++) {
                if (matchesAtPosition(container, startRow, startCol)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchesAtPosition(Container container, int startRow, int startCol) {
        // 检查配方所需的槽位
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Slots are row-major with GRID_SIZE per row: startRow 1, startCol 2 and cell (0,
                // 1) give slot GRID_SIZE + 3, so the container needs at least GRID_SIZE squared
                // slots.
                int slotIndex = (startRow + row) * BigWorkbenchBlockEntity.GRID_SIZE + (startCol + col);
                ItemStack slotStack = container.m_8020_(slotIndex);
                int ingredientIndex = row * width + col;
                Ingredient ingredient = ingredients.get(ingredientIndex);

                if (!ingredient.test(slotStack)) {
                    return false;
                }
            }
        }

        // 检查配方区域外的所有槽位都必须为空
        for (int row = 0; row < BigWorkbenchBlockEntity.GRID_SIZE; row++) {
            // A stray item outside the pattern's rectangle rejects this offset, and m_5818_ then
            // tries the next one.
            for (int col = 0; col < BigWorkbenchBlockEntity.GRID_SIZE; col++) {
                // 检查当前位置是否在配方区域内
                if (row >= startRow && row < startRow + height &&
                        col >= startCol && col < startCol + width) {
                    continue; // 配方区域内，已经在上面检查过了
                }

                // 配方区域外必须为空
                int slotIndex = row * BigWorkbenchBlockEntity.GRID_SIZE + col;
                ItemStack slotStack = container.m_8020_(slotIndex);
                if (!slotStack.m_41619_()) {
                    return false;
                }
            }
        }

        return true;
    }

    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        // Returns a copy made by m_41777_, so changes to the crafted stack don't reach the stored
        // result.
        return result.m_41777_();
    }

    public boolean m_8004_(int width, int height) {
        // E.g. a 2 by 3 recipe fits a 3 by 3 grid but not a 1 by 3 one.
        return width >= this.width && height >= this.height;
    }

    // 以下是必须实现的方法
    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        // Returns the stored stack itself, not a copy.
        return this.result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return this.id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.BIG_WORKBENCH_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.BIG_WORKBENCH_TYPE.get();
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
