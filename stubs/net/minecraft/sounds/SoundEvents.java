// Stand-in for the game's SoundEvents (not the real class): the game's sounds the mod names, each under its real id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent f_11679_ = register("item.armor.equip_netherite");
    public static final SoundEvent f_11687_ = register("entity.arrow.shoot");
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    public static final SoundEvent f_11859_ = register("block.end_portal_frame.fill");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_11983_ = register("block.glass.break");
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    public static final SoundEvent f_12442_ = register("block.stone.break");
    public static final SoundEvent f_12446_ = register("block.stone.hit");
    public static final SoundEvent f_12513_ = register("item.totem.use");
    public static final SoundEvent f_12556_ = register("entity.wither.death");

    private static SoundEvent register(String name) {
        return ForgeRegistries.SOUND_EVENTS.register(name, SoundEvent.m_262824_(new ResourceLocation(name)));
    }
}
