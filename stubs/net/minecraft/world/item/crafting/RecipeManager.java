// Stand-in for the game's RecipeManager (not the real class): loads every data/*/recipes/*.json on the classpath through the serializer its "type" names.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);

    private final List<Recipe<?>> recipes = new ArrayList<>();

    /**
     * Loads all recipes once, at construction, while the game's manager fills and replaces its
     * recipes on each data reload.
     */
    public RecipeManager() {
        for (Map.Entry<String, URL> file : ReloadableResourceManager.find("data", "[^/]+/recipes/.+\\.json").entrySet()) {
            String path = file.getKey();
            ResourceLocation id = new ResourceLocation(path.substring(0, path.indexOf('/')),
                    path.substring(path.indexOf("/recipes/") + 9, path.length() - 5));
            try (Reader reader = new InputStreamReader(file.getValue().openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                String type = GsonHelper.m_13851_(json, "type", "");
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.get(new ResourceLocation(type));
                // An unknown type is skipped at debug level, while the game fails such a recipe
                // and logs it as a parse error.
                if (serializer == null) {
                    LOGGER.debug("Skipping recipe {}: no serializer for type {} in this stand-in", id, type);
                    continue;
                }
                recipes.add(serializer.m_6729_(id, json));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        }
    }

    public Optional<? extends Recipe<?>> byKey(ResourceLocation id) {
        return recipes.stream().filter(r -> r.m_6423_().equals(id)).findFirst();
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.stream().filter(r -> r.m_6671_() == type).map(r -> (T) r)
                .filter(r -> r.m_5818_(container, level)).findFirst();
    }
}
