// Stand-in for the game's Enchantment (not the real class): a named enchantment.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final String name;

    Enchantment(String name) { this.name = name; }

    @Override public String toString() { return "minecraft:" + name; }
}
