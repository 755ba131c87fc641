// Stand-in for the game's CompoundTag (not the real class): named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) { values.put(key, value); }

    public Object get(String key) { return values.get(key); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    /** 0 when absent, as the game reads a missing number. */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
}
