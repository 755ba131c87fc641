// Stand-in for the game's MobEffect (not the real class): a named status effect.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;

    MobEffect(String name) { this.name = name; }

    @Override public String toString() { return "minecraft:" + name; }
}
