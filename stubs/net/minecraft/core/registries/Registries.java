// Stand-in for the game's Registries (not the real class): the keys of the registries the mod names by key.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = Registry.<CreativeModeTab>byName("creative_mode_tab").m_123023_();
    public static final ResourceKey<Registry<DamageType>> f_268580_ = Registry.<DamageType>byName("damage_type").m_123023_();
}
