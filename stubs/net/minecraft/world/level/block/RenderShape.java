// Stand-in for the game's RenderShape (not the real enum).
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, MODEL }
