// Stand-in for the game's GameRenderer (not the real class): named only by the mixin accessor; nothing is rendered.
package net.minecraft.client.renderer;

public class GameRenderer {
}
