// Stand-in for Forge's IForgeRegistry (not the real interface): the id of a registered entry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/**
 * Only getKey is declared, unlike Forge's interface.
 */
public interface IForgeRegistry<V> {
    ResourceLocation getKey(V value);
}
