/*
 * Registers one provider, ModRecipesGen, writing to the generator's pack output, with
 * event.includeServer() as the flag that decides whether the generator runs it.
 */
package miko.nova.mikoend.init.data;

import miko.nova.mikoend.datagen.ModRecipesGen;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.data.event.GatherDataEvent;

/**
 * Hands the mod's data providers to Forge's data generation.
 */
public class ModDataGen {
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        generator.addProvider(event.includeServer(), new ModRecipesGen(generator.getPackOutput()));
    }
}
