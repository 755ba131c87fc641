// Stand-in for Forge's ForgeRegistries (not the real class): the registries the mod registers into, holding the game's entries and the mod's.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * In this stub each field is a vanilla Registry looked up by name, unlike Forge, whose fields are
 * IForgeRegistry instances.
 */
public class ForgeRegistries {
    public static final Registry<SoundEvent> SOUND_EVENTS = Registry.byName("sound_event");
    public static final Registry<Block> BLOCKS = Registry.byName("block");
    public static final Registry<EntityType<?>> ENTITY_TYPES = Registry.byName("entity_type");
    public static final Registry<Item> ITEMS = Registry.byName("item");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = Registry.byName("block_entity_type");
    public static final Registry<MenuType<?>> MENU_TYPES = Registry.byName("menu");
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZERS = Registry.byName("recipe_serializer");
}
