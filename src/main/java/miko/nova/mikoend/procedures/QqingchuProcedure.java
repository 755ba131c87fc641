/*
 * Clears an area around a point. It strikes 60 visual-only lightning bolts at random points 8 to
 * 20 blocks out, then removes every non-player living entity within the box nearest first, marking
 * each with lightning and a particle circle and blocking its type through EcaAPI.banSpawn. When
 * the caller is a player, it reports the names and count through KillMessageHelper.
 */
package miko.nova.mikoend.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import miko.nova.mikoend.init.MikoModSounds;

import net.eca.api.EcaAPI;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class QqingchuProcedure {
    private static final Random RANDOM = new Random();

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;

        int currentKills = 0;
        List<String> killedEntities = new ArrayList<>();

        // 在周围生成闪电
        if (world instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 60; i++) {
                // The angle is uniform round the circle, the distance runs from 8 to 20 blocks,
                // and the height varies by up to 2.5 blocks above or below.
                double angle = 2 * Math.PI * RANDOM.nextDouble();
                double distance = 8 + RANDOM.nextDouble() * 12;
                double rx = x + Math.cos(angle) * distance;
                double rz = z + Math.sin(angle) * distance;
                double ry = y + (RANDOM.nextDouble() - 0.5) * 5;

                BlockPos pos = BlockPos.m_274561_(rx, ry, rz);
                LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                // Entity creation can return null, and a null bolt is simply skipped.
                if (lightning != null) {
                    lightning.m_20219_(Vec3.m_82539_(pos));
                    lightning.m_6593_(Component.m_237113_("colorful_sword_lightning"));
                    lightning.m_20874_(true);
                    serverLevel.m_7967_(lightning);
                }
            }
        }

        // 清除范围内的敌人
        Vec3 center = new Vec3(x, y, z);
        // Inflating a point box by 12 gives a 24-block cube, not a sphere; the sort by squared
        // distance removes the nearest targets first, and the caller itself is included if it is a
        // living non-player.
        for (LivingEntity target : world.m_6443_(
                LivingEntity.class,
                new AABB(center, center).m_82400_(12),
                e -> true).stream()
                .sorted(Comparator.comparingDouble(e -> e.m_20238_(center)))
                .toList()) {

            // 不杀玩家
            if (target instanceof Player) {
                continue;
            }

            // 获取目标名称
            String entityName = target.m_7755_().getString();

            // 记录击杀
            currentKills++;
            killedEntities.add(entityName);

            // 在目标位置生成闪电
            if (world instanceof ServerLevel serverLevel) {
                LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                if (lightning != null) {
                    lightning.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(target.m_20185_(), target.m_20186_(), target.m_20189_())));
                    lightning.m_6593_(Component.m_237113_("colorful_sword_lightning"));
                    lightning.m_20874_(true);
                    serverLevel.m_7967_(lightning);
                }
            }

            // 魔法阵
            if (world instanceof ServerLevel serverLevel) {
                spawnMagicCircle(serverLevel, target.m_20185_(), target.m_20186_(), target.m_20189_());
            }

            // 完全移除目标
            EcaAPI.remove(target, Entity.RemovalReason.DISCARDED);
            if (world instanceof ServerLevel serverLevel) {
                // The target's type is passed to EcaAPI.banSpawn with the argument 10.
                EcaAPI.banSpawn(serverLevel, target.m_6095_(), 10);
            }
        }

        // 如果有击杀，显示qingchu风格的流动彩虹消息
        if (currentKills > 0 && entity instanceof Player player) {
            // 最多列出10个目标名称，避免太长
            String killedNamesStr = "";
            if (currentKills <= 10) {
                killedNamesStr = String.join(", ", killedEntities);
            } else {
                // Beyond 10 kills only the first ten names are kept, plus a count suffix, e.g. 14
                // kills gives ten names and " 等14个".
                killedNamesStr = String.join(", ", killedEntities.subList(0, 10)) + " 等" + currentKills + "个";
            }

            // 使用qingchu风格的流动彩虹消息
            miko.nova.mikoend.procedures.KillMessageHelper.showKillMessageWithRainbow(
                    player,
                    killedNamesStr.isEmpty() ? null : killedNamesStr,
                    "right",     // 攻击类型
                    true,        // 是否为大范围击杀
                    currentKills, // 击杀数量
                    40           // 2秒
            );
        }
    }

    /**
     * Draws four flat concentric rings 0.05 above the target, with 72, 60, 48 and 36 points at 5,
     * 6, 7.5 and 10 degree steps so that each closes a full circle; it then adds five points 72
     * degrees apart at radius 2.4 and two spread-out bursts at the centre.
     */
    private static void spawnMagicCircle(ServerLevel level, double x, double y, double z) {
        double r1 = 3.2;
        double r2 = 2.6;
        double r3 = 2.0;
        double r4 = 1.4;
        for (int i = 0; i < 72; i++) {
            double angle = Math.toRadians(i * 5);
            double px = x + Math.cos(angle) * r1;
            double pz = z + Math.sin(angle) * r1;
            // A count of 1 with zero spread and speed places each particle exactly on the ring.
            level.m_8767_(ParticleTypes.f_123799_, px, y + 0.05, pz, 1, 0, 0, 0, 0);
        }
        for (int i = 0; i < 60; i++) {
            double angle = Math.toRadians(i * 6);
            double px = x + Math.cos(angle) * r2;
            double pz = z + Math.sin(angle) * r2;
            level.m_8767_(ParticleTypes.f_123745_, px, y + 0.05, pz, 1, 0, 0, 0, 0);
        }
        for (int i = 0; i < 48; i++) {
            double angle = Math.toRadians(i * 7.5);
            double px = x + Math.cos(angle) * r3;
            double pz = z + Math.sin(angle) * r3;
            level.m_8767_(ParticleTypes.f_123760_, px, y + 0.05, pz, 1, 0, 0, 0, 0);
        }
        for (int i = 0; i < 36; i++) {
            double angle = Math.toRadians(i * 10);
            double px = x + Math.cos(angle) * r4;
            double pz = z + Math.sin(angle) * r4;
            level.m_8767_(ParticleTypes.f_123746_, px, y + 0.05, pz, 1, 0, 0, 0, 0);
        }
        for (int i = 0; i < 5; i++) {
            double angle = Math.toRadians(i * 72);
            double px = x + Math.cos(angle) * 2.4;
            double pz = z + Math.sin(angle) * 2.4;
            level.m_8767_(ParticleTypes.f_123810_, px, y + 0.2, pz, 2, 0, 0, 0, 0);
        }
        // Non-zero spread values scatter these 40 and 25 particles around the centre, 0.3 above
        // the target.
        level.m_8767_(ParticleTypes.f_123799_, x, y + 0.3, z, 40, 0.4, 0.1, 0.4, 0.02);
        level.m_8767_(ParticleTypes.f_123745_, x, y + 0.3, z, 25, 0.3, 0.05, 0.3, 0.02);
    }

    private static void playHitSound(LevelAccessor world, Entity entity) {
        if (world instanceof ServerLevel serverLevel) {
            // 使用自定义音效
            SoundEvent customSound = MikoModSounds.End_HIT.get();

            // 播放声音
            serverLevel.m_6263_(null,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    customSound,
                    SoundSource.PLAYERS,
                    0.5F, 1.0F);
        }
    }
}
