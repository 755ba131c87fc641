// Stand-in for the game's DamageTypes (not the real class): the damage type keys, registered with their message ids.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268464_ = register("player_attack", "player");
    public static final ResourceKey<DamageType> f_268515_ = register("magic", "magic");
    public static final ResourceKey<DamageType> GENERIC = register("generic", "generic");
    public static final ResourceKey<DamageType> ARROW = register("arrow", "arrow");
    public static final ResourceKey<DamageType> IN_FIRE = register("in_fire", "inFire");

    /**
     * Registers the type as its key is made; in the game these keys register nothing.
     */
    private static ResourceKey<DamageType> register(String name, String msgId) {
        Registry.<DamageType>byName(Registries.f_268580_.location()).register(name, new DamageType(msgId));
        return ResourceKey.create(Registries.f_268580_, new ResourceLocation(name));
    }
}
