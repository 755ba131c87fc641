// Stand-in for the game's Tiers (not the real enum): the tool materials the mod names.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    GOLD(0, 32, 12.0F, 0.0F, 22);

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;

    Tiers(int level, int uses, float speed, float damage, int enchantmentValue) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
    }

    @Override public int m_6609_() { return uses; }

    @Override public float m_6624_() { return speed; }

    @Override public float m_6631_() { return damage; }

    @Override public int m_6604_() { return level; }

    @Override public int m_6601_() { return enchantmentValue; }

    /**
     * Gold's repair ingredient here is the empty one, which matches only empty stacks, whereas the
     * game's gold tier is repaired with gold ingots.
     */
    @Override public Ingredient m_6282_() { return Ingredient.f_43901_; }
}
