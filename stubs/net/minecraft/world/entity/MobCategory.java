// Stand-in for the game's MobCategory (not the real enum).
package net.minecraft.world.entity;

/**
 * Only MISC exists here; the game's enum has monster, creature and other categories.
 */
public enum MobCategory { MISC }
