/*
 * Registers one sound event, end_hit, on a deferred register in the miko_cosmic namespace.
 */
package miko.nova.mikoend.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MikoModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "miko_cosmic");

    /**
     * The location passed to the factory repeats the namespace and name given to register. If one
     * changes without the other, the event's own id no longer matches its registry entry.
     */
    public static final RegistryObject<SoundEvent> End_HIT =
            SOUNDS.register("end_hit",
                    () -> SoundEvent.m_262824_(
                            new ResourceLocation("miko_cosmic", "end_hit")
                    )
            );
}
