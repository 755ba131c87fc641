// Stand-in for the game's ResourceManagerReloadListener (not the real interface).
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener {
    void onResourceManagerReload(ReloadableResourceManager manager);
}
