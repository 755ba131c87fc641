// Stand-in for the game's ResourceProvider (not the real interface).
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;

import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
    Resource m_215593_(ResourceLocation location) throws FileNotFoundException;
}
