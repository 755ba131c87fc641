/*
 * Declares the mod's crafting, smithing and cooking recipes for data generation, using the vanilla
 * recipe builders inside one overridden method. Each chain names a result and its inputs, attaches
 * one unlock criterion and passes the recipe to pWriter under a short id string. Many results here
 * are inputs to other recipes. Stardust powder makes stardust crystal, which with crystal ingots
 * makes unbroken fragments, and those feed ending ingots, the last-end diamond and the templates.
 * Renaming or removing one item therefore touches several recipes.
 */
package miko.nova.mikoend.datagen;

import java.util.function.Consumer;

import miko.nova.mikoend.init.MikoModItems;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.data.recipes.SmithingTransformRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class ModRecipesGen extends RecipeProvider {
    public ModRecipesGen(PackOutput output) {
        super(output);
    }

    /**
     * The provider rejects a second recipe with an id already used, so the string at the end of
     * each chain must differ from every other one in this method.
     */
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> pWriter) {
        // Every pattern row must be the same width, every letter needs a binding, every binding
        // must be used and a criterion must be attached, or the builder throws during generation.
        // Here four stardust crystals fill the corners, four ending ingots the edges, and one
        // other item the centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.LAST_END_DIAMOND.get())
                .m_126130_("DSD")
                .m_126130_("SES")
                .m_126130_("DSD")
                .m_126127_('S', MikoModItems.ENDING_INGOT.get())
                .m_126127_('D', MikoModItems.STARDUST_CRYSTAL.get())
                .m_126127_('E', Items.f_42415_)
                .m_126132_("has_ending_ingot", m_125977_(MikoModItems.ENDING_INGOT.get()))
                .m_176500_(pWriter, "end_diamond");
        // Eight stardust powder ring one centre item, so each crystal costs eight powder.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.STARDUST_CRYSTAL.get())
                .m_126130_("AAA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', MikoModItems.STARDUST_POWDER.get())
                .m_126127_('B', Items.f_42525_)
                .m_126132_("has_stardust_powder", m_125977_(MikoModItems.STARDUST_POWDER.get()))
                .m_176500_(pWriter, "crystal");
        // Crystal ingots fill the corners and stardust crystals the edges around one centre item.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.UNBROKEN_FRAGMENT.get())
                .m_126130_("CAC")
                .m_126130_("ABA")
                .m_126130_("CAC")
                .m_126127_('A', MikoModItems.STARDUST_CRYSTAL.get())
                .m_126127_('B', Items.f_151049_)
                .m_126127_('C', MikoModItems.CRYSTAL_INGOT.get())
                .m_126132_("has_stardust_powder", m_125977_(MikoModItems.STARDUST_POWDER.get()))
                .m_176500_(pWriter, "fragment");
        // Eight crystal ingots surround one centre item; this id carries the "miko_cosmic:"
        // prefix, unlike the others.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.CRYSTAL_STICK.get())
                .m_126130_("AAA")
                .m_126130_("ABA")
                .m_126130_("AAA")
                .m_126127_('A', MikoModItems.CRYSTAL_INGOT.get())
                .m_126127_('B', Items.f_42585_)
                .m_126132_("has_crystal_ingot", m_125977_(MikoModItems.CRYSTAL_INGOT.get()))
                .m_176500_(pWriter, "miko_cosmic:stick");
        // The only shapeless recipe and the only one given a count: one ending ingot, in any slot,
        // yields 9 nuggets.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, MikoModItems.ENDING_NUGGET.get(), 9)
                .m_126209_(MikoModItems.ENDING_INGOT.get())
                .m_126132_("has_ending_ingot", m_125977_(MikoModItems.ENDING_INGOT.get()))
                .m_176500_(pWriter, "nugget");
        // Costs four unbroken fragments, two ending ingots, one last-end diamond and two other
        // items. The diamond itself needs ending ingots, so this template sits near the end of the
        // chain.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.ENDING_SMITHING_TEMPLATE.get())
                .m_126130_("AEA")
                .m_126130_("DBD")
                .m_126130_("ACA")
                .m_126127_('A', MikoModItems.UNBROKEN_FRAGMENT.get())
                .m_126127_('B', Items.f_266114_)
                .m_126127_('C', MikoModItems.LAST_END_DIAMOND.get())
                .m_126127_('D', MikoModItems.ENDING_INGOT.get())
                .m_126127_('E', Items.f_150998_)
                .m_126132_("has_unbroken_fragmen", m_125977_(MikoModItems.UNBROKEN_FRAGMENT.get()))
                .m_176500_(pWriter, "template");
        // Six crystal ingots fill the outer columns, and two stardust powder sit above and below
        // the centre item. The result is also the addition in the chestplate smithing recipe
        // below.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.LAST_END_ELYTRA.get())
                .m_126130_("ECE")
                .m_126130_("EBE")
                .m_126130_("ECE")
                .m_126127_('B', Items.f_42741_)
                .m_126127_('C', MikoModItems.STARDUST_POWDER.get())
                .m_126127_('E', MikoModItems.CRYSTAL_INGOT.get())
                .m_126132_("has_stardust_crystal", m_125977_(MikoModItems.STARDUST_POWDER.get()))
                .m_176500_(pWriter, "elytra");
        // Four stardust crystals, four unbroken fragments and one crystal ingot. Fragments need no
        // ending ingot, so this recipe does not loop back through the recipes that consume ending
        // ingots.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.ENDING_INGOT.get())
                .m_126130_("ACA")
                .m_126130_("CBC")
                .m_126130_("ACA")
                .m_126127_('A', MikoModItems.STARDUST_CRYSTAL.get())
                .m_126127_('B', MikoModItems.CRYSTAL_INGOT.get())
                .m_126127_('C', MikoModItems.UNBROKEN_FRAGMENT.get())
                .m_126132_("has_unbroken_fragment", m_125977_(MikoModItems.UNBROKEN_FRAGMENT.get()))
                .m_176500_(pWriter, "endi");

        // Arguments run template, base, addition, category, result. All four armour pieces share
        // the crystal smithing template, and helmet, leggings and boots take a crystal ingot as
        // the addition.
        SmithingTransformRecipeBuilder.m_266555_(
                Ingredient.m_43929_(MikoModItems.CRYSTAL_SMITHING_TEMPLATE.get()),
                Ingredient.m_43929_(Items.f_42480_),
                Ingredient.m_43929_(MikoModItems.CRYSTAL_INGOT.get()),
                RecipeCategory.COMBAT,
                MikoModItems.ENDING_ARMOR_HELMET.get()
        ).m_266439_("has_crystal_smithing_template", m_125977_(MikoModItems.CRYSTAL_SMITHING_TEMPLATE.get())).m_266260_(pWriter, "helmet");
        // The chestplate alone takes the last-end elytra made above as its addition.
        SmithingTransformRecipeBuilder.m_266555_(
                Ingredient.m_43929_(MikoModItems.CRYSTAL_SMITHING_TEMPLATE.get()),
                Ingredient.m_43929_(Items.f_42481_),
                Ingredient.m_43929_(MikoModItems.LAST_END_ELYTRA.get()),
                RecipeCategory.COMBAT,
                MikoModItems.ENDING_ARMOR_CHESTPLATE.get()
        ).m_266439_("has_crystal_smithing_template", m_125977_(MikoModItems.CRYSTAL_SMITHING_TEMPLATE.get())).m_266260_(pWriter, "chestplate");
        SmithingTransformRecipeBuilder.m_266555_(
                Ingredient.m_43929_(MikoModItems.CRYSTAL_SMITHING_TEMPLATE.get()),
                Ingredient.m_43929_(Items.f_42482_),
                Ingredient.m_43929_(MikoModItems.CRYSTAL_INGOT.get()),
                RecipeCategory.COMBAT,
                MikoModItems.ENDING_ARMOR_LEGGINGS.get()
        ).m_266439_("has_crystal_smithing_template", m_125977_(MikoModItems.CRYSTAL_SMITHING_TEMPLATE.get())).m_266260_(pWriter, "leggings");
        SmithingTransformRecipeBuilder.m_266555_(
                Ingredient.m_43929_(MikoModItems.CRYSTAL_SMITHING_TEMPLATE.get()),
                Ingredient.m_43929_(Items.f_42483_),
                Ingredient.m_43929_(MikoModItems.CRYSTAL_INGOT.get()),
                RecipeCategory.COMBAT,
                MikoModItems.ENDING_ARMOR_BOOTS.get()
        ).m_266439_("has_crystal_smithing_template", m_125977_(MikoModItems.CRYSTAL_SMITHING_TEMPLATE.get())).m_266260_(pWriter, "boots");
        // Cooks ember remnants into an ember gem, with experience 3.0F and cooking time 200. The
        // gem is the main input of the four ember armour recipes that follow.
        SimpleCookingRecipeBuilder.m_245681_(
                Ingredient.m_43929_(MikoModItems.EMBER_REMNANTS.get()), RecipeCategory.BUILDING_BLOCKS, MikoModItems.EMBER_GEM.get(), 3.0F, 200
        ).m_126132_("has_ember_remnants", m_125977_(MikoModItems.EMBER_REMNANTS.get())).m_176500_(pWriter, "ember_remnants");
        // Stardust powder in the corners, crystal ingots top and bottom, stardust crystals left
        // and right, one other item in the centre. The result is the template all four smithing
        // recipes above require.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.CRYSTAL_SMITHING_TEMPLATE.get())
                .m_126130_("BCB")
                .m_126130_("DAD")
                .m_126130_("BCB")
                .m_126127_('A', Items.f_265918_)
                .m_126127_('B', MikoModItems.STARDUST_POWDER.get())
                .m_126127_('C', MikoModItems.CRYSTAL_INGOT.get())
                .m_126127_('D', MikoModItems.STARDUST_CRYSTAL.get())
                .m_126132_("has_stardust_crystal", m_125977_(MikoModItems.STARDUST_CRYSTAL.get()))
                .m_176500_(pWriter, "second_template");
        // Spaces leave slots empty and keep each row three characters wide, as the builder
        // requires. Each piece takes one A with ember gems: four for the helmet, seven for the
        // chestplate, six for the leggings, three for the boots.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.EMBER_HELMET.get())
                .m_126130_("BAB")
                .m_126130_("B B")
                .m_126130_("   ")
                .m_126127_('A', Items.f_42616_)
                .m_126127_('B', MikoModItems.EMBER_GEM.get())
                .m_126132_("has_ember_gem", m_125977_(MikoModItems.EMBER_GEM.get()))
                .m_176500_(pWriter, "ember_helmet");
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.EMBER_CHESTPLATE.get())
                .m_126130_("B B")
                .m_126130_("BAB")
                .m_126130_("BBB")
                .m_126127_('A', Items.f_42616_)
                .m_126127_('B', MikoModItems.EMBER_GEM.get())
                .m_126132_("has_ember_gem", m_125977_(MikoModItems.EMBER_GEM.get()))
                .m_176500_(pWriter, "ember_chestplate");
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.EMBER_LEGGINGS.get())
                .m_126130_("BAB")
                .m_126130_("B B")
                .m_126130_("B B")
                .m_126127_('A', Items.f_42616_)
                .m_126127_('B', MikoModItems.EMBER_GEM.get())
                .m_126132_("has_ember_gem", m_125977_(MikoModItems.EMBER_GEM.get()))
                .m_176500_(pWriter, "ember_leggings");
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.EMBER_BOOTS.get())
                .m_126130_("B A")
                .m_126130_("B B")
                .m_126130_("   ")
                .m_126127_('A', Items.f_42616_)
                .m_126127_('B', MikoModItems.EMBER_GEM.get())
                .m_126132_("has_ember_gem", m_125977_(MikoModItems.EMBER_GEM.get()))
                .m_176500_(pWriter, "ember_boots");
        // Uses only non-mod items: four of one in the corners, four of another on the edges, and
        // the centre item, which the criterion also watches.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.DARK_RADIANCE_CRYSTAL.get())
                .m_126130_("BAB")
                .m_126130_("ACA")
                .m_126130_("BAB")
                .m_126127_('A', Items.f_42415_)
                .m_126127_('B', Items.f_42418_)
                .m_126127_('C', Items.f_42686_)
                .m_126132_("has_enther_star", m_125977_(Items.f_42686_))
                .m_176500_(pWriter, "dark");
        // Stardust crystals in the corners, ending ingots top and bottom, unbroken fragments left
        // and right, so the platform depends on three intermediates made above.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, MikoModItems.END_ILLUSION_CREATION_PLATFORM.get())
                .m_126130_("CAC")
                .m_126130_("BDB")
                .m_126130_("CAC")
                .m_126127_('A', MikoModItems.ENDING_INGOT.get())
                .m_126127_('B', MikoModItems.UNBROKEN_FRAGMENT.get())
                .m_126127_('C', MikoModItems.STARDUST_CRYSTAL.get())
                .m_126127_('D', Items.f_41960_)
                .m_126132_("has_ending_ingot", m_125977_(MikoModItems.ENDING_INGOT.get()))
                .m_176500_(pWriter, "table");
    }
}
