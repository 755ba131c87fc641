// Stand-in for the game's registries (not the real class): one ordered id -> entry map per registry key; Forge's and the built-in views share it.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T>, Iterable<T> {
    private static final Map<ResourceLocation, Registry<?>> ALL = new LinkedHashMap<>();

    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new LinkedHashMap<>();
    private final List<T> byNumber = new ArrayList<>();

    private Registry(ResourceLocation name) {
        this.key = new ResourceKey<>(new ResourceLocation("root"), name);
    }

    /** The registry under this name, made empty the first time it is asked for. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> byName(ResourceLocation name) {
        return (Registry<T>) ALL.computeIfAbsent(name, Registry::new);
    }

    public static <T> Registry<T> byName(String name) { return byName(new ResourceLocation(name)); }

    public ResourceKey<Registry<T>> m_123023_() { return key; }

    /**
     * Registration is never frozen here, so entries can be added at any time, unlike the game's
     * registries. A value registered under two ids is also accepted, where the game refuses a
     * duplicate value.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        byId.put(id, value);
        ids.put(value, id);
        byNumber.add(value);
        return value;
    }

    public <V extends T> V register(String id, V value) { return register(new ResourceLocation(id), value); }

    public T get(ResourceLocation id) { return byId.get(id); }

    @Override public ResourceLocation getKey(T value) { return ids.get(value); }

    public int getId(T value) { return byNumber.indexOf(value); }

    public T byId(int number) { return number >= 0 && number < byNumber.size() ? byNumber.get(number) : null; }

    public Map<ResourceLocation, T> entries() { return byId; }

    public Holder.Reference<T> m_246971_(ResourceKey<T> entry) {
        T value = byId.get(entry.location());
        if (value == null) throw new IllegalStateException("Missing key in " + key.location() + ": " + entry.location());
        return new Holder.Reference<>(entry, value);
    }

    @Override public Iterator<T> iterator() { return List.copyOf(byNumber).iterator(); }
}
