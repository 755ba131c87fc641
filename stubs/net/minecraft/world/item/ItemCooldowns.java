// Stand-in for the game's ItemCooldowns (not the real class): per-item cooldowns counted in the owner's ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private record Cooldown(int start, int end) {
    }

    private final Map<Item, Cooldown> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { return m_41521_(item, 0.0F) > 0.0F; }

    /** The share of the cooldown still to run, 1 when just started, 0 when over. */
    public float m_41521_(Item item, float partialTicks) {
        Cooldown cooldown = cooldowns.get(item);
        if (cooldown == null) return 0.0F;
        float left = (cooldown.end() - (tickCount + partialTicks)) / (cooldown.end() - cooldown.start());
        return Math.max(0.0F, Math.min(1.0F, left));
    }

    public void m_41524_(Item item, int ticks) { cooldowns.put(item, new Cooldown(tickCount, tickCount + ticks)); }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(cooldown -> cooldown.end() <= tickCount);
    }
}
