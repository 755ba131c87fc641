// Stand-in for the game's LootDataManager (not the real class): the food animals' tables yield their raw meat; every other table is empty.
package net.minecraft.world.level.storage.loot;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = Map.of(
            new ResourceLocation("entities/cow"), new LootTable(Items.f_42579_, 1, 3),
            new ResourceLocation("entities/pig"), new LootTable(Items.f_42485_, 1, 3),
            new ResourceLocation("entities/chicken"), new LootTable(Items.f_42581_, 1, 1),
            new ResourceLocation("entities/sheep"), new LootTable(Items.f_42658_, 1, 2),
            new ResourceLocation("entities/rabbit"), new LootTable(Items.f_42697_, 0, 1),
            new ResourceLocation("entities/cod"), new LootTable(Items.f_42526_, 1, 1),
            new ResourceLocation("entities/salmon"), new LootTable(Items.f_42527_, 1, 1));

    public LootTable m_278676_(ResourceLocation id) { return tables.getOrDefault(id, LootTable.EMPTY); }
}
