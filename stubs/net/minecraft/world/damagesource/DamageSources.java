// Stand-in for the game's DamageSources (not the real class): ready-made damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    /**
     * One shared instance serves every level here; in the game each level has its own, built from
     * its registries.
     */
    public static final DamageSources INSTANCE = new DamageSources();

    private DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(RegistryAccess.INSTANCE.m_175515_(Registries.f_268580_).m_246971_(key), direct, causing);
    }

    public DamageSource m_269264_() { return source(DamageTypes.GENERIC, null, null); }

    public DamageSource m_269425_() { return source(DamageTypes.f_268515_, null, null); }

    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }

    public DamageSource playerAttack(Player player) { return source(DamageTypes.f_268464_, player, player); }

    public DamageSource inFire() { return source(DamageTypes.IN_FIRE, null, null); }
}
