// Stand-in for the game's CriterionTriggerInstance (not the real interface): an unlock condition, here only "has this item".
package net.minecraft.advancements;

import net.minecraft.world.level.ItemLike;

public record CriterionTriggerInstance(ItemLike item) {
}
