// Stand-in for the game's BlockAndTintGetter (not the real interface): the world a colour handler may look at.
package net.minecraft.world.level;

public interface BlockAndTintGetter {
}
