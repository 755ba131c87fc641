// Stand-in for the game's BowItem (not the real class): drawn for up to 72000 ticks.
package net.minecraft.world.item;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) { super(properties); }

    @Override public int m_8105_(ItemStack stack) { return 72000; }

    @Override public int m_6615_() { return 15; }
}
