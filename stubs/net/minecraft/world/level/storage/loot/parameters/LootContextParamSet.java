// Stand-in for the game's LootContextParamSet (not the real class): the parameters a kind of loot requires, and those it allows.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> allowed) {
}
