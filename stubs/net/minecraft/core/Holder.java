// Stand-in for the game's Holder (not the real class): a registry entry together with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    record Reference<T>(ResourceKey<T> m_205785_, T value) implements Holder<T> {
    }
}
