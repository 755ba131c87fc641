/*
 * Strikes the entities around a point and reports the strikes to the triggering player. execute
 * walks the entities the level returns for a box grown from the point by 512, nearest first. It
 * lowers each non-player living entity's health by 100 through EcaAPI and collects the name of
 * every non-player it reaches. It asks playHitSound for a sound at most once per call, and a
 * static timestamp shared by all calls also limits that sound. If the caller is a Player, the
 * collected names then go to KillMessageHelper.
 */
package miko.nova.mikoend.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import miko.nova.mikoend.init.MikoModSounds;

import net.eca.api.EcaAPI;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class YoujianProcedure {
    // 记录上次播放音效的时间
    private static long lastSoundTime = 0;
    /**
     * Minimum milliseconds between hit sounds, checked against lastSoundTime, which is static and
     * so shared by every call.
     */
    private static final long SOUND_COOLDOWN_MS = 150;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;

        Vec3 center = new Vec3(x, y, z);
        int currentKills = 0;
        List<String> killedEntities = new ArrayList<>();

        boolean soundPlayed = false;

        // Sorted ascending by m_20238_ against the center, so the first ten names in the message
        // belong to the closest entities.
        List<Entity> entities = world.m_6443_(Entity.class,
                        new AABB(center, center).m_82400_(512), e -> true)
                .stream()
                .sorted(Comparator.comparingDouble(e -> e.m_20238_(center)))
                .toList();

        for (Entity entityiterator : entities) {
            if (!(entityiterator instanceof Player)) {
                if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1.0F) != Double.POSITIVE_INFINITY
                        || (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1.0F) != Double.NEGATIVE_INFINITY
                        || (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1.0F) != Double.NaN) {

                    String entityName = entityiterator.m_7755_().getString();
                    // Every non-player reaching this point is counted and named, including
                    // non-living ones, whose health is not changed.
                    currentKills++;
                    killedEntities.add(entityName);

                    // New health is current health minus 100, e.g. 30 becomes -70.
                    if (entityiterator instanceof LivingEntity _entity) EcaAPI.setHealth(_entity, (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1.0F) - 100);

                    // soundPlayed is set even when the cooldown drops the sound, so a single call
                    // never asks twice.
                    if (!soundPlayed) {
                        playHitSound(world, entity);
                        soundPlayed = true;
                    }
                }
            }
        }

        if (currentKills > 0) {
            if (entity instanceof Player player) {
                String killedNamesStr = "";
                // With 13 kills, only the first ten names are joined and " 等13个" is appended with
                // the full count.
                if (currentKills <= 10) {
                    killedNamesStr = String.join(", ", killedEntities);
                } else {
                    killedNamesStr = String.join(", ", killedEntities.subList(0, 10)) + " 等" + currentKills + "个";
                }

                // An empty joined string, e.g. a single entity with an empty name, is passed as
                // null; the boolean is true only for more than one kill.
                KillMessageHelper.showKillMessageWithRainbow(
                        player,
                        killedNamesStr.isEmpty() ? null : killedNamesStr,
                        "left",
                        currentKills > 1,
                        currentKills,
                        30
                );
            }
        }
    }

    private static void playHitSound(LevelAccessor world, Entity entity) {
        if (world instanceof ServerLevel serverLevel) {
            long currentTime = System.currentTimeMillis();
            // A suppressed call leaves the timestamp unchanged, so steady calls still produce a
            // sound about every 150 ms.
            if (currentTime - lastSoundTime < SOUND_COOLDOWN_MS) return;

            lastSoundTime = currentTime;

            boolean isCritical = false;
            if (entity instanceof LivingEntity living) {
                isCritical = living.f_19789_ > 0.0F && !living.m_20096_();
            }

            SoundEvent customSound = MikoModSounds.End_HIT.get();
            // The quieter 0.55 applies when the source entity's f_19789_ is positive and m_20096_
            // is false.
            float volume = isCritical ? 0.55F : 0.7F;

            serverLevel.m_6263_(null,
                    entity.m_20185_(),
                    entity.m_20186_(),
                    entity.m_20189_(),
                    customSound,
                    SoundSource.PLAYERS,
                    volume,
                    1.0F);
        }
    }
}
