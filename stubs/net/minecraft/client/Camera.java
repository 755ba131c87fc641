// Stand-in for the game's Camera (not the real class): named only by the mixin accessor.
package net.minecraft.client;

public class Camera {
}
