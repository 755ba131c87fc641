// Stand-in for Forge's mod loading (not the real FML): loads the mod as FML would, then prints what it registered, or runs data generation.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /** The registries, in the order the game fires their RegisterEvent. */
    public static final List<String> REGISTRY_ORDER = List.of("sound_event", "block", "entity_type", "item",
            "block_entity_type", "menu", "recipe_type", "recipe_serializer", "creative_mode_tab");

    private static String modId;
    private static IEventBus modBus;

    /** Once per JVM: finds the mod through META-INF/mods.toml, builds it, registers its subscribers, fires the registry and setup events, fills the creative tabs. */
    public static synchronized void load() {
        if (modBus != null) return;
        Bootstrap.bootStrap();
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            // Only the first modId line in mods.toml is read, so only one mod is loaded; FML loads
            // every [[mods]] entry that the file lists.
            Matcher id = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
            if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
            modId = id.group(1);
            // Classes are found by walking the directory that holds META-INF, so the mod must sit
            // in a plain directory and not a jar; FML loads mods from jars and scans them for
            // their annotations.
            Path root = Path.of(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = classesUnder(root);
            modBus = new EventBus();
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root));
            modClass.getDeclaredConstructor().newInstance();
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            for (String name : REGISTRY_ORDER) modBus.post(new RegisterEvent(Registry.byName(name).m_123023_()));
            modBus.post(new FMLCommonSetupEvent());
            // In this stub client setup is posted, and its queued work run, on every load; FML
            // fires FMLClientSetupEvent only on the client, never on a dedicated server.
            FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
            modBus.post(clientSetup);
            clientSetup.runEnqueuedWork();
            for (CreativeModeTab tab : Registry.<CreativeModeTab>byName("creative_mode_tab")) tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    private static List<Class<?>> classesUnder(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(root::relativize).map(Path::toString).filter(p -> p.endsWith(".class") && !p.equals("module-info.class"))
                    .map(p -> p.substring(0, p.length() - 6).replace('/', '.').replace('\\', '.'))
                    .map(ModLoader::loadWithoutInit).toList();
        }
    }

    private static Class<?> loadWithoutInit(String name) {
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Loads the mod and prints its registered ids per registry and its creative tabs; "data <dir>" runs data generation into dir instead. */
    public static void main(String[] args) throws IOException {
        load();
        if (args.length == 2 && args[0].equals("data")) {
            DataGenerator generator = new DataGenerator(Path.of(args[1]));
            modBus.post(new GatherDataEvent(generator));
            generator.run();
            System.out.println("Data generated into " + args[1]);
            return;
        }
        for (String name : REGISTRY_ORDER) {
            Registry<?> registry = Registry.byName(name);
            List<ResourceLocation> ids = registry.entries().keySet().stream().filter(k -> k.getNamespace().equals(modId)).toList();
            System.out.println("minecraft:" + name + " (" + ids.size() + ")");
            ids.forEach(id -> System.out.println("  " + id));
        }
        Registry<CreativeModeTab> tabs = Registry.byName("creative_mode_tab");
        for (CreativeModeTab tab : tabs) {
            ResourceLocation id = tabs.getKey(tab);
            if (!id.getNamespace().equals(modId)) continue;
            List<ItemStack> items = tab.getDisplayItems();
            System.out.println("creative tab " + id + " \"" + tab.getDisplayName().getString() + "\", icon "
                    + ForgeRegistries.ITEMS.getKey(tab.getIconItem().m_41720_()) + " (" + items.size() + " entries)");
            for (int i = 0; i < items.size(); i++) System.out.println("  " + (i + 1) + ". " + ForgeRegistries.ITEMS.getKey(items.get(i).m_41720_()));
        }
    }
}
