// Stand-in for the game's ProjectileWeaponItem (not the real class).
package net.minecraft.world.item;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) { super(properties); }

    public abstract int m_6615_();
}
