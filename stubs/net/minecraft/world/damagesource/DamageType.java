// Stand-in for the game's DamageType (not the real record): a kind of damage and its message id.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
