/*
 * Registers the mod's items on one deferred register in the miko_cosmic namespace, each entry a
 * supplier that builds its item only when Forge fires item registration. Most entries pass a
 * constructor reference. Block items and a few configured items build inside a lambda, so their
 * reads of MikoModBlocks entries wait until that point, which relies on Forge registering blocks
 * before items. A separate client-only method attaches two model predicates to the bow, and it
 * must run after registration so the bow entry can be resolved.
 */
package miko.nova.mikoend.init;

import miko.nova.mikoend.item.BeginningLastEndBow;
import miko.nova.mikoend.item.CrimsonDistortionStone;
import miko.nova.mikoend.item.CrystalingotItem;
import miko.nova.mikoend.item.Crystalsmithingtemplate;
import miko.nova.mikoend.item.CrystalstickItem;
import miko.nova.mikoend.item.DingItem;
import miko.nova.mikoend.item.EmberEquipment;
import miko.nova.mikoend.item.EmberGem;
import miko.nova.mikoend.item.EndIllusionCreationPlatformItem;
import miko.nova.mikoend.item.EndStar;
import miko.nova.mikoend.item.EndingDiamondItem;
import miko.nova.mikoend.item.EndingSmithingTemplateItem;
import miko.nova.mikoend.item.EndingelytraItem;
import miko.nova.mikoend.item.EndingnuggetItem;
import miko.nova.mikoend.item.EndingpickaxeItem;
import miko.nova.mikoend.item.KjItem;
import miko.nova.mikoend.item.Mikosword2Item;
import miko.nova.mikoend.item.MikoswordItem;
import miko.nova.mikoend.item.Mon3tr;
import miko.nova.mikoend.item.StardustCrystalItem;
import miko.nova.mikoend.item.StardustpowderItem;
import miko.nova.mikoend.item.TheBlazeofGreed;
import miko.nova.mikoend.item.TheBurningofEmbers;
import miko.nova.mikoend.item.TotemoftheEnds;
import miko.nova.mikoend.item.UnbrokenfragmentItem;
import miko.nova.mikoend.item.darkradiancecrystal;
import miko.nova.mikoend.item.residual_radiance_of_the_origin;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MikoModItems {

    /**
     * Names passed to register must be unique within this register. A name may repeat a block's
     * name, as ember_remnants and end_illusion_creation_platform do, because blocks live in a
     * separate registry.
     */
    public static final DeferredRegister<Item> REGISTRY =
            DeferredRegister.create(ForgeRegistries.ITEMS, "miko_cosmic");

    public static final RegistryObject<Item> BEGINNING_LAST_END_SWORD =
            REGISTRY.register("beginning_last_end_sword",
                    MikoswordItem::new);

    public static final RegistryObject<Item> LAST_END_DIAMOND =
            REGISTRY.register("last_end_diamond",
                    EndingDiamondItem::new);

    /**
     * The four armor entries use nested types of KjItem, one per slot, each with a no-argument
     * constructor.
     */
    public static final RegistryObject<Item> ENDING_ARMOR_HELMET =
            REGISTRY.register("ending_armor_helmet",
                    KjItem.Helmet::new);

    public static final RegistryObject<Item> ENDING_ARMOR_CHESTPLATE =
            REGISTRY.register("ending_armor_chestplate",
                    KjItem.Chestplate::new);

    public static final RegistryObject<Item> ENDING_ARMOR_LEGGINGS =
            REGISTRY.register("ending_armor_leggings",
                    KjItem.Leggings::new);

    public static final RegistryObject<Item> ENDING_ARMOR_BOOTS =
            REGISTRY.register("ending_armor_boots",
                    KjItem.Boots::new);

    public static final RegistryObject<Item> LAST_END_PICKAXE =
            REGISTRY.register("last_end_pickaxe",
                    EndingpickaxeItem::new);

    public static final RegistryObject<Item> ENDING_INGOT =
            REGISTRY.register("ending_ingot",
                    DingItem::new);

    public static final RegistryObject<Item> CRYSTAL_INGOT =
            REGISTRY.register("crystal_ingot",
                    CrystalingotItem::new);

    public static final RegistryObject<Item> UNBROKEN_FRAGMENT =
            REGISTRY.register("unbroken_fragment",
                    UnbrokenfragmentItem::new);

    public static final RegistryObject<Item> STARDUST_POWDER =
            REGISTRY.register("stardust_powder",
                    StardustpowderItem::new);

    public static final RegistryObject<Item> STARDUST_CRYSTAL =
            REGISTRY.register("stardust_crystal",
                    StardustCrystalItem::new);

    public static final RegistryObject<Item> LAST_END_ELYTRA =
            REGISTRY.register("last_end_elytra",
                    EndingelytraItem::new);

    public static final RegistryObject<Item> ENDING_SMITHING_TEMPLATE =
            REGISTRY.register("ending_smithing_template",
                    EndingSmithingTemplateItem::new);

    public static final RegistryObject<Item> CRYSTAL_STICK =
            REGISTRY.register("crystal_stick",
                    CrystalstickItem::new);

    public static final RegistryObject<Item> ENDING_NUGGET =
            REGISTRY.register("ending_nugget",
                    EndingnuggetItem::new);

    public static final RegistryObject<Item> BEGINNING_LAST_END_BOW =
            REGISTRY.register("beginning_last_end_bow",
                    BeginningLastEndBow::new);

    public static final RegistryObject<Item> THE_BLAZEOF_GREED =
            REGISTRY.register("the_blaze_of_greed",
                    TheBlazeofGreed::new);


    public static final RegistryObject<Item> EMBER_GEM =
            REGISTRY.register("ember_gem", EmberGem::new);

    /**
     * The block is fetched inside the lambda, not at class load, because get() on a RegistryObject
     * fails before block registration has filled it. The item uses default properties.
     */
    public static final RegistryObject<Item> EMBER_REMNANTS =
            REGISTRY.register("ember_remnants",
                    () -> new BlockItem(
                            MikoModBlocks.EMBER_REMNANTS.get(),
                            new Item.Properties()
                    ));

    /**
     * Also receives the ember remnants block, so this item is tied to the same block as the plain
     * BlockItem above. What it does with that block is defined in CrimsonDistortionStone.
     */
    public static final RegistryObject<Item> CRIMSON_DISTORTION_STONE =
            REGISTRY.register("crimson_distortion_stone",
                    () -> new CrimsonDistortionStone(
                            new Item.Properties(),
                            MikoModBlocks.EMBER_REMNANTS.get()
                    )
            );

    /**
     * Built from the gold tier plus two numeric arguments and a properties object with one value
     * set. The meaning of those values is fixed by the TheBurningofEmbers constructor.
     */
    public static final RegistryObject<Item> THE_BURNING_OF_EMBERS =
            REGISTRY.register("the_burning_of_embers",
                    () -> new TheBurningofEmbers(
                            Tiers.GOLD,
                            10,
                            -1.8F,
                            new Item.Properties().m_41503_(2031)
                    ));

    /**
     * The registry id is totem_of_the_end, without the trailing s of the field name, and models,
     * recipes and loot tables must use that id.
     */
    public static final RegistryObject<Item> TOTEM_OF_THE_ENDS =
            REGISTRY.register("totem_of_the_end",
                    TotemoftheEnds::new);

    /**
     * Registered as last_end_sword, which differs from the field name END_SWORD. It is a separate
     * entry from BEGINNING_LAST_END_SWORD.
     */
    public static final RegistryObject<Item> END_SWORD =
            REGISTRY.register("last_end_sword",
                    Mikosword2Item::new);

    public static final RegistryObject<Item> CRYSTAL_SMITHING_TEMPLATE =
            REGISTRY.register("crystal_smithing_template",
                    Crystalsmithingtemplate::new);

    /**
     * These four entries share EmberEquipment and differ only in the ArmorItem.Type slot passed to
     * it.
     */
    public static final RegistryObject<Item> EMBER_HELMET =
            REGISTRY.register("ember_helmet",
                    () -> new EmberEquipment(ArmorItem.Type.HELMET));

    public static final RegistryObject<Item> EMBER_CHESTPLATE =
            REGISTRY.register("ember_chestplate",
                    () -> new EmberEquipment(ArmorItem.Type.CHESTPLATE));

    public static final RegistryObject<Item> EMBER_LEGGINGS =
            REGISTRY.register("ember_leggings",
                    () -> new EmberEquipment(ArmorItem.Type.LEGGINGS));

    public static final RegistryObject<Item> EMBER_BOOTS =
            REGISTRY.register("ember_boots",
                    () -> new EmberEquipment(ArmorItem.Type.BOOTS));

    public static final RegistryObject<Item> MON3tR =
            REGISTRY.register("mon3tr",
                    () -> new Mon3tr(new Item.Properties()
                            .m_41486_()
                            .m_41487_(1)
                    ));

    public static final RegistryObject<Item> DARK_RADIANCE_CRYSTAL =
            REGISTRY.register("dark_radiance_crystal",
                    darkradiancecrystal::new);

    public static final RegistryObject<Item> RESIDUAL_RADIANCE_OF_THE_ORIGIN =
            REGISTRY.register("residual_radiance_of_the_origin",
                    residual_radiance_of_the_origin::new);

    /**
     * Block item for BIG_WORKBENCH, registered under the same name the block uses, so the block
     * and its item share one id across their two registries.
     */
    public static final RegistryObject<Item> END_ILLUSION_CREATION_PLATFORM =
            REGISTRY.register("end_illusion_creation_platform",
                    () -> new EndIllusionCreationPlatformItem(
                            MikoModBlocks.BIG_WORKBENCH.get(),
                            new Item.Properties()
                    )
            );

    public static final RegistryObject<Item> END_STAR =
            REGISTRY.register("end_star",
                    EndStar::new);




    /**
     * Registers a plain BlockItem under a string taken from the given block's registry id. The
     * block itself is read only inside the supplier, so the block entry does not need to be filled
     * when this is called.
     */
    private static RegistryObject<Item> block(
            RegistryObject<Block> block) {

        return REGISTRY.register(
                block.getId().m_135815_(),
                () -> new BlockItem(
                        block.get(),
                        new Item.Properties()
                )
        );
    }
    /**
     * Client-only, because the OnlyIn annotation strips this method outside the client. The two
     * predicates let the bow's item model switch on pull state. The method resolves
     * BEGINNING_LAST_END_BOW with get(), so it must be called after item registration has
     * completed.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerClientProperties() {

        ItemProperties.register(
                BEGINNING_LAST_END_BOW.get(),
                new ResourceLocation("pull"),
                (stack, level, entity, seed) -> {
                    // With no holding entity the predicate reports 0, so the model falls back to
                    // its unpulled state.
                    if (entity == null) return 0.0F;
                    // Subtracts a value read from the entity from one read from the stack and
                    // divides by 20. A difference of 10 gives 0.5 and 20 gives 1.0. The result is
                    // not clamped, so it can exceed 1.0.
                    return (stack.m_41779_() - entity.m_21212_()) / 20.0F;
                }
        );

        // Returns 1 only when an entity is present, a boolean check on it passes, and the stack it
        // reports is the very same object as this stack. That last test compares with == rather
        // than by contents. Every other case gives 0.
        ItemProperties.register(
                BEGINNING_LAST_END_BOW.get(),
                new ResourceLocation("pulling"),
                (stack, level, entity, seed) ->
                        entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F
        );
    }

}
