// Stand-in for the game's Bootstrap (not the real class): registers the game's own entries before anything else.
package net.minecraft.server;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    public static void bootStrap() {
        // Reading one field of each class runs its registrations, in the game's registry order.
        Object[] touched = {SoundEvents.f_11687_, Blocks.f_50016_, EntityType.f_20532_, Items.f_42415_,
                RecipeType.f_44108_, RecipeSerializer.SMELTING_RECIPE, DamageTypes.f_268515_};
    }
}
