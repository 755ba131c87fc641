// Stand-in for the game's Items (not the real class): the game's items the mod names, each under its real id.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41960_ = register("crafting_table");
    public static final Item f_42401_ = register("string");
    public static final Item f_42403_ = register("gunpowder");
    public static final Item f_42412_ = register("arrow");
    public static final Item f_42415_ = register("diamond");
    public static final Item f_42418_ = register("netherite_ingot");
    public static final Item f_42480_ = register("netherite_helmet");
    public static final Item f_42481_ = register("netherite_chestplate");
    public static final Item f_42482_ = register("netherite_leggings");
    public static final Item f_42483_ = register("netherite_boots");
    public static final Item f_42485_ = register("porkchop");
    public static final Item f_42486_ = register("cooked_porkchop");
    public static final Item f_42500_ = register("bone");
    public static final Item f_42525_ = register("glowstone_dust");
    public static final Item f_42526_ = register("cod");
    public static final Item f_42527_ = register("salmon");
    public static final Item f_42530_ = register("cooked_cod");
    public static final Item f_42531_ = register("cooked_salmon");
    public static final Item f_42579_ = register("beef");
    public static final Item f_42580_ = register("cooked_beef");
    public static final Item f_42581_ = register("chicken");
    public static final Item f_42582_ = register("cooked_chicken");
    public static final Item f_42583_ = register("rotten_flesh");
    public static final Item f_42584_ = register("ender_pearl");
    public static final Item f_42585_ = register("blaze_rod");
    public static final Item f_42591_ = register("spider_eye");
    public static final Item f_42616_ = register("emerald");
    public static final Item f_42658_ = register("mutton");
    public static final Item f_42659_ = register("cooked_mutton");
    public static final Item f_42679_ = register("wither_skeleton_skull");
    public static final Item f_42686_ = register("nether_star");
    public static final Item f_42697_ = register("rabbit");
    public static final Item f_42698_ = register("cooked_rabbit");
    public static final Item f_42741_ = register("elytra");
    public static final Item f_150998_ = register("amethyst_block");
    public static final Item f_151049_ = register("amethyst_shard");
    public static final Item f_265918_ = register("netherite_upgrade_smithing_template");
    public static final Item f_266114_ = register("spire_armor_trim_smithing_template");

    /**
     * Each entry here is a plain Item with default properties: stacks of 64, common rarity, no
     * durability and no fire resistance. In the game, many of these items are other classes with
     * other properties, for example the netherite armour as ArmorItem, the elytra as ElytraItem
     * and the crafting table as BlockItem, and ender pearls stack to 16.
     */
    private static Item register(String name) {
        return ForgeRegistries.ITEMS.register(name, new Item(new Item.Properties()));
    }
}
