/*
 * Registers one entity type, beginning_last_end_arrow, on a deferred register in the miko_cosmic
 * namespace. The type is built lazily from a builder when entity registration runs.
 */
package miko.nova.mikoend.init;

import miko.nova.mikoend.entity.BeginningLastEndArrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "miko_cosmic");

    /**
     * The builder takes the arrow's constructor and the MISC category, then three numeric settings
     * whose meaning is fixed by the builder. The string given to the last call repeats the
     * registry name, so the two must change together.
     */
    public static final RegistryObject<EntityType<BeginningLastEndArrow>> BEGINNING_LAST_END_ARROW =
            ENTITIES.register("beginning_last_end_arrow",
                    () -> EntityType.Builder.<BeginningLastEndArrow>m_20704_(
                                    BeginningLastEndArrow::new,
                                    MobCategory.MISC
                            )
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(4)
                            .m_20717_(20)
                            .m_20712_("beginning_last_end_arrow")
            );
}
