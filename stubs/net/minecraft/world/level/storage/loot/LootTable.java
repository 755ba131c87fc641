// Stand-in for the game's LootTable (not the real class): one item in a count range, or nothing.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(null, 0, 0);

    private final Item item;
    private final int min;
    private final int max;

    public LootTable(Item item, int min, int max) {
        this.item = item;
        this.min = min;
        this.max = max;
    }

    public List<ItemStack> m_287195_(LootParams params) {
        List<ItemStack> drops = new ArrayList<>();
        if (item != null) drops.add(new ItemStack(item, min + params.getLevel().f_46441_.m_188503_(max - min + 1)));
        return drops;
    }
}
