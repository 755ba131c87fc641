/*
 * Acts as the Forge mod entry point for the mod id miko_cosmic. Static fields build a deferred
 * creative tab and a shared Gson instance. The constructor, run once at load, attaches each listed
 * deferred register to the mod event bus, adds the setup and data-generation listeners, and puts
 * an EndingPickaxeHandler on the game event bus. Client setup later queues main-thread work that
 * registers item client properties and pairs the big workbench menu type with its screen.
 */
package miko.nova.mikoend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import miko.nova.mikoend.client.screen.BigWorkbenchScreen;
import miko.nova.mikoend.event.EndingPickaxeHandler;
import miko.nova.mikoend.init.MikoModBlocks;
import miko.nova.mikoend.init.MikoModItems;
import miko.nova.mikoend.init.MikoModSounds;
import miko.nova.mikoend.init.ModBlockEntities;
import miko.nova.mikoend.init.ModEntities;
import miko.nova.mikoend.init.ModMenuTypes;
import miko.nova.mikoend.init.ModRecipes;
import miko.nova.mikoend.init.data.ModDataGen;
import miko.nova.mikoend.menu.BigWorkbenchMenu;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod("miko_cosmic")
public class miko_cosmic_lib {
    public static final String MOD_ID = "miko_cosmic";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Builds an id in this mod's namespace; for example, rl("ember") gives miko_cosmic:ember. The
     * path must meet ResourceLocation's character rules.
     */
    public static ResourceLocation rl(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    /**
     * Uses the literal "miko_cosmic", which matches MOD_ID. The two must stay equal, or the tab is
     * registered under another namespace.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "miko_cosmic");

    /**
     * The builder lambda runs only when the register fires, and the icon and entry lambdas run
     * later still. The item RegistryObjects they call get() on must be registered by then, which
     * the constructor ensures by attaching MikoModItems.REGISTRY.
     */
    public static final RegistryObject<CreativeModeTab> MIKO_COSMIC_TAB =
            CREATIVE_MODE_TABS.register("miko_cosmic",
                    () -> CreativeModeTab.builder()
                            .m_257941_(Component.m_237115_("itemGroup.miko_cosmic.miko_cosmic"))
                            .m_257737_(() -> new ItemStack(MikoModItems.LAST_END_DIAMOND.get()))
                            .m_257501_((parameters, output) -> {
                                // Entries appear in the tab in the order listed here.
                                // MikoModBlocks.EMBER_REMNANTS is a block, passed to the same call
                                // as the items.
                                output.m_246326_(MikoModItems.BEGINNING_LAST_END_SWORD.get());
                                output.m_246326_(MikoModItems.BEGINNING_LAST_END_BOW.get());
                                output.m_246326_(MikoModItems.LAST_END_PICKAXE.get());
                                output.m_246326_(MikoModItems.TOTEM_OF_THE_ENDS.get());
                                output.m_246326_(MikoModItems.LAST_END_DIAMOND.get());
                                output.m_246326_(MikoModItems.END_SWORD.get());
                                output.m_246326_(MikoModItems.ENDING_ARMOR_HELMET.get());
                                output.m_246326_(MikoModItems.ENDING_ARMOR_CHESTPLATE.get());
                                output.m_246326_(MikoModItems.ENDING_ARMOR_LEGGINGS.get());
                                output.m_246326_(MikoModItems.ENDING_ARMOR_BOOTS.get());
                                output.m_246326_(MikoModItems.CRYSTAL_INGOT.get());
                                output.m_246326_(MikoModItems.ENDING_INGOT.get());
                                output.m_246326_(MikoModItems.STARDUST_CRYSTAL.get());
                                output.m_246326_(MikoModItems.STARDUST_POWDER.get());
                                output.m_246326_(MikoModItems.UNBROKEN_FRAGMENT.get());
                                output.m_246326_(MikoModItems.ENDING_SMITHING_TEMPLATE.get());
                                output.m_246326_(MikoModItems.LAST_END_ELYTRA.get());
                                output.m_246326_(MikoModItems.ENDING_NUGGET.get());
                                output.m_246326_(MikoModItems.CRYSTAL_STICK.get());
                                output.m_246326_(MikoModItems.THE_BLAZEOF_GREED.get());
                                output.m_246326_(MikoModItems.EMBER_GEM.get());
                                output.m_246326_(MikoModBlocks.EMBER_REMNANTS.get());
                                output.m_246326_(MikoModItems.CRIMSON_DISTORTION_STONE.get());
                                output.m_246326_(MikoModItems.THE_BURNING_OF_EMBERS.get());
                                output.m_246326_(MikoModItems.CRYSTAL_SMITHING_TEMPLATE.get());
                                output.m_246326_(MikoModItems.EMBER_HELMET.get());
                                output.m_246326_(MikoModItems.EMBER_CHESTPLATE.get());
                                output.m_246326_(MikoModItems.EMBER_LEGGINGS.get());
                                output.m_246326_(MikoModItems.EMBER_BOOTS.get());
                                output.m_246326_(MikoModItems.MON3tR.get());
                                output.m_246326_(MikoModItems.DARK_RADIANCE_CRYSTAL.get());
                                output.m_246326_(MikoModItems.RESIDUAL_RADIANCE_OF_THE_ORIGIN.get());
                                output.m_246326_(MikoModItems.END_STAR.get());
                                output.m_246326_(MikoModItems.END_ILLUSION_CREATION_PLATFORM.get());
                            })
                            .m_257652_()
            );

    /**
     * Pretty printing indents the output. Complex map key serialization writes maps with
     * non-string keys as arrays of key-value pairs instead of using each key's toString.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().enableComplexMapKeySerialization().create();

    /**
     * Forge builds this class once during mod loading. The mod event bus obtained here carries
     * registry and lifecycle events.
     */
    public miko_cosmic_lib() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each DeferredRegister must be attached here, before registry events fire. A register
        // left out never fills its RegistryObjects, and their get() calls then fail.
        MikoModItems.REGISTRY.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        MikoModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModRecipes.SERIALIZERS.register(modEventBus);
        ModRecipes.TYPES.register(modEventBus);
        MikoModSounds.SOUNDS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);

        // Method references keep these listeners private while still letting the mod bus dispatch
        // common setup, client setup and data-gathering events to them.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(ModDataGen::gatherData);

        // Game-time events go through MinecraftForge.EVENT_BUS rather than the mod bus, so the
        // handler instance is registered there.
        MinecraftForge.EVENT_BUS.register(new EndingPickaxeHandler());
    }

    private void commonSetup(FMLCommonSetupEvent event) {
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    private void clientSetup(FMLClientSetupEvent event) {
        // Setup events may run off the main thread, so enqueueWork defers these client
        // registrations to the main thread.
        event.enqueueWork(() -> {
            MikoModItems.registerClientProperties();
            // Pairs BIG_WORKBENCH_MENU with a factory that builds a BigWorkbenchScreen from the
            // menu, the player's inventory and the title each time that menu opens on the client.
            MenuScreens.m_96206_(ModMenuTypes.BIG_WORKBENCH_MENU.get(),
                    (BigWorkbenchMenu menu, Inventory inv, Component title) ->
                            new BigWorkbenchScreen(menu, inv, title));
        });
    }
}
