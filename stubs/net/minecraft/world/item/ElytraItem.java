// Stand-in for the game's ElytraItem (not the real class).
package net.minecraft.world.item;

public class ElytraItem extends Item {
    public ElytraItem(Properties properties) { super(properties); }
}
