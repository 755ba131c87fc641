// Stand-in for the game's RecipeProvider (not the real class): writes each recipe its subclass builds to data/<ns>/recipes/<path>.json.
package net.minecraft.data.recipes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import com.google.gson.GsonBuilder;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output) { this.output = output; }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    protected static CriterionTriggerInstance m_125977_(ItemLike item) { return new CriterionTriggerInstance(item); }

    @Override
    public void run() throws IOException {
        List<FinishedRecipe> recipes = new ArrayList<>();
        // Only recipe files are written here; the game's provider also saves each recipe's
        // advancement and writes through its cached output.
        m_245200_(recipes::add);
        Set<String> ids = new HashSet<>();
        for (FinishedRecipe recipe : recipes) {
            if (!ids.add(recipe.getId().toString())) throw new IllegalStateException("Duplicate recipe " + recipe.getId());
            Path file = output.getOutputFolder().resolve("data/" + recipe.getId().getNamespace() + "/recipes/" + recipe.getId().m_135815_() + ".json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(recipe.serializeRecipe()) + "\n", StandardCharsets.UTF_8);
        }
    }
}
