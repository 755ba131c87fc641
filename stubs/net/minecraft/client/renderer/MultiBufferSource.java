// Stand-in for the game's MultiBufferSource (not the real interface): where rendered vertices would go.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
