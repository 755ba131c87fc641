// Stand-in for the game's RegistryAccess (not the real class): finds a registry by its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        return Registry.byName(key.location());
    }
}
