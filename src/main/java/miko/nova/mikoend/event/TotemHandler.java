/*
 * Revives a server player who would die while holding the item registered as
 * miko_cosmic:totem_of_the_end in slots 0 to 8 or slot 40, at most once per 15 seconds. A death
 * event runs the cooldown check, then the slot scan, then the effect sequence, and only a full
 * success cancels the death. COOLDOWN_MAP, holding the time of each player's last trigger, is the
 * state that isInCooldown, getRemainingCooldown and isTotemActive all read. The health lock set
 * during the trigger is released 10 seconds later by a task on SCHEDULER, which is handed back to
 * the server thread to run.
 */
package miko.nova.mikoend.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.eca.api.EcaAPI;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "miko_cosmic")
public class TotemHandler {

    // 冷却时间记录
    private static final Map<UUID, Long> COOLDOWN_MAP = new HashMap<>();
    /**
     * All three readers compare elapsed milliseconds against this value with a strict less-than,
     * so exactly 15000 ms after a trigger counts as no longer cooling down.
     */
    private static final long COOLDOWN_TIME = 15000; // 15秒 = 15000毫秒

    // 定时器线程池（用于自动解除锁定）
    private static final ScheduledExecutorService SCHEDULER =
            Executors.newSingleThreadScheduledExecutor();

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // The pattern both filters and casts: any other LivingEntity returns here and dies
        // normally.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // 尝试触发图腾效果（内部会检查所有条件）
        if (tryTriggerTotem(player, event.getSource())) {
            // 只有成功触发时才取消死亡事件
            event.setCanceled(true);
        }
        // 如果没触发，保持原状态，让玩家正常死亡
    }

    /**
     * 尝试触发图腾
     * 检查所有条件：冷却时间、是否持有图腾
     * @return true=成功触发（取消死亡），false=未触发（保持死亡状态）
     */
    private static boolean tryTriggerTotem(ServerPlayer player, DamageSource source) {
        // 1. 检查冷却时间
        if (isInCooldown(player)) {
            // Cooldown is tested before the slot scan, so a player who dies again within 15
            // seconds dies normally even while holding the item.
            return false; // 冷却中，不触发图腾
        }

        // 2. 检查物品栏或副手是否有图腾（不清除）
        if (!hasTotemInHotbar(player)) {
            return false; // 没有图腾，不触发
        }

        // 3. 所有条件满足，触发图腾效果
        triggerTotemEffect(player, source);
        // This true is the only path that makes onPlayerDeath cancel the event.
        return true; // 触发成功，取消死亡
    }

    /**
     * 检查玩家物品栏和副手是否有图腾
     */
    private static boolean hasTotemInHotbar(ServerPlayer player) {
        // 检查物品栏的9个槽位
        for (int i = 0; i < 9; i++) {
            // Slots 0 to 8 are read in order and the first match returns; the stack is only read
            // and never removed, so the same item can trigger again once the cooldown is over.
            ItemStack item = player.m_150109_().m_8020_(i);
            if (isTotemItem(item)) {
                return true;
            }
        }

        // 检查副手
        ItemStack offhandItem = player.m_150109_().m_8020_(40);
        // Slot 40 is checked only when none of the nine earlier slots matched.
        if (isTotemItem(offhandItem)) {
            return true;
        }

        return false;
    }

    /**
     * 检查物品是否是终焉图腾
     */
    private static boolean isTotemItem(ItemStack item) {
        // An empty stack returns before the registry lookup is reached.
        if (item.m_41619_()) {
            return false;
        }

        // The item matches by its full registry id string, so only that exact namespace and path
        // qualify; a null key returns false.
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item.m_41720_());
        if (key != null) {
            return key.toString().equals("miko_cosmic:totem_of_the_end");
        }
        return false;
    }

    /**
     * 触发图腾真正的效果
     */
    private static void triggerTotemEffect(ServerPlayer player, DamageSource source) {
        // The level is fetched once and shared by the animation, the broadcast and the area effect
        // below.
        ServerLevel level = player.m_284548_();

        // 先设置满血（但不解锁，后面会重新锁定）
        player.m_21153_(player.m_21233_());
        player.m_7911_(0.0F);
        player.m_21219_();

        // 短暂无敌
        player.f_19802_ = 20;

        // 播放图腾动画效果
        playTotemAnimation(level, player);

        // 锁定生命值为20
        try {
            // A failure here is only printed, so the cooldown, messages, unlock task and area
            // effect still run even if the lock was never applied.
            EcaAPI.lockHealth(player, 20.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置冷却时间
        setCooldown(player);

        // 发送触发消息
        player.m_213846_(Component.m_237113_(""));
        // The "15秒" in the next line is fixed text and does not read COOLDOWN_TIME.
        player.m_213846_(Component.m_237113_("§d§l 终焉图腾已触发！"));
        player.m_213846_(Component.m_237113_("§b 生命值已回满并强制锁定为20点！"));
        player.m_213846_(Component.m_237113_("§c 冷却时间: 15秒"));
        player.m_213846_(Component.m_237113_(""));

        // 全服广播
        for (ServerPlayer otherPlayer : level.m_7654_().m_6846_().m_11314_()) {
            // The reference comparison leaves out the triggering player, who already got the
            // messages above.
            if (otherPlayer != player) {
                otherPlayer.m_213846_(Component.m_237113_("§d" + player.m_7755_().getString() + " §b触发了终焉图腾！"));
            }
        }

        // 10秒后自动解除锁定
        scheduleHealthUnlock(player);

        // 对附近所有生物造成伤害并设置最大生命值为10
        damageAndSetMaxHealth(level, player);
    }

    /**
     * 播放图腾动画效果
     */
    private static void playTotemAnimation(ServerLevel level, ServerPlayer player) {
        // The position is taken once, so every particle in all four stages is placed relative to
        // the same point.
        Vec3 pos = player.m_20182_();

        // 播放音效
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.2F);
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_11736_, SoundSource.PLAYERS, 0.8F, 1.5F);

        // === 第一阶段 ===
        // 圆形范围内随机分布的粒子（150个粒子）
        for (int i = 0; i < 150; i++) {
            // Angle and radius are drawn independently with the radius uniform in [0, 2.5), so
            // points gather toward the centre; the height offset lies in [0, 3).
            double angle = level.f_46441_.m_188500_() * 2 * Math.PI;
            double radius = level.f_46441_.m_188500_() * 2.5;
            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;
            double yOffset = level.f_46441_.m_188500_() * 3;
            level.m_8767_(ParticleTypes.f_175830_, pos.f_82479_ + xOffset, pos.f_82480_ + yOffset, pos.f_82481_ + zOffset, 1, 0, 0.1, 0, 0.05);
        }

        // 随机分布的粒子（100个粒子）
        for (int i = 0; i < 100; i++) {
            // Each horizontal offset is (r - 0.5) * 2.5, which lies in [-1.25, 1.25).
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 2.5;
            double offsetY = level.f_46441_.m_188500_() * 3;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 2.5;
            level.m_8767_(ParticleTypes.f_123809_, pos.f_82479_ + offsetX, pos.f_82480_ + 1.0 + offsetY, pos.f_82481_ + offsetZ, 1, 0, 0, 0, 0.2);
        }

        // 向上喷出的粒子柱（80个粒子）
        for (int i = 0; i < 80; i++) {
            double speedX = (level.f_46441_.m_188500_() - 0.5) * 1.2;
            double speedZ = (level.f_46441_.m_188500_() - 0.5) * 1.2;
            double speedY = level.f_46441_.m_188500_() * 1.5;
            // Every particle in this column starts at the same point, 1.0 above the position, with
            // a count of 0; the random values go into the three slots after the count.
            level.m_8767_(ParticleTypes.f_175833_, pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, 0, speedX, speedY, speedZ, 0.3);
        }

        // === 第二阶段：能量扩散 ===
        // 粒子扩散（80个粒子）
        for (int i = 0; i < 80; i++) {
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            double offsetY = level.f_46441_.m_188500_() * 2.5;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            level.m_8767_(ParticleTypes.f_123799_, pos.f_82479_ + offsetX, pos.f_82480_ + 1.0 + offsetY, pos.f_82481_ + offsetZ, 1, 0, 0, 0, 0.1);
        }

        // 粒子扩散（120个粒子）
        for (int i = 0; i < 120; i++) {
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 2.2;
            double offsetY = level.f_46441_.m_188500_() * 3;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 2.2;
            level.m_8767_(ParticleTypes.f_123789_, pos.f_82479_ + offsetX, pos.f_82480_ + 1.0 + offsetY, pos.f_82481_ + offsetZ, 1, 0, 0.1, 0, 0.15);
        }

        // 升腾的粒子（60个粒子）
        for (int i = 0; i < 60; i++) {
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 2.8;
            double offsetY = level.f_46441_.m_188500_() * 2;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 2.8;
            level.m_8767_(ParticleTypes.f_123745_, pos.f_82479_ + offsetX, pos.f_82480_ + 0.5 + offsetY, pos.f_82481_ + offsetZ, 1, 0, 0.05, 0, 0.08);
        }

        // === 第三阶段：魔法圈 ===
        // 绘制魔法圈（三层）
        for (int ring = 0; ring < 3; ring++) {
            // Ring 0 has radius 1.5 at height +1.0, ring 1 has 2.0 at +1.3, and ring 2 has 2.5 at
            // +1.6.
            float radius = 1.5f + ring * 0.5f;  // 三层逐渐扩大
            for (int i = 0; i < 36; i++) {  // 36个点形成圆
                // Index i is converted from i * 10 degrees to radians, so the 36 points cover 0 to
                // 350 degrees in even steps.
                double angle = (i * 10) * Math.PI / 180;
                double xOffset = Math.cos(angle) * radius;
                double zOffset = Math.sin(angle) * radius;

                // Even and odd indices alternate between two particle types, giving 18 points of
                // each type per ring.
                if (i % 2 == 0) {
                    level.m_8767_(ParticleTypes.f_175830_, pos.f_82479_ + xOffset, pos.f_82480_ + 1.0 + ring * 0.3, pos.f_82481_ + zOffset, 1, 0, 0.05, 0, 0);
                } else {
                    level.m_8767_(ParticleTypes.f_123789_, pos.f_82479_ + xOffset, pos.f_82480_ + 1.0 + ring * 0.3, pos.f_82481_ + zOffset, 1, 0, 0.05, 0, 0);
                }
            }
        }

        // 上升的粒子柱（200个粒子）
        for (int i = 0; i < 200; i++) {
            double speedX = (level.f_46441_.m_188500_() - 0.5) * 1.5;
            double speedZ = (level.f_46441_.m_188500_() - 0.5) * 1.5;
            double speedY = level.f_46441_.m_188500_() * 2.5;
            // A random boolean chooses between the two particle types for each of the 200
            // particles.
            if (level.f_46441_.m_188499_()) {
                level.m_8767_(ParticleTypes.f_123809_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 0, speedX, speedY, speedZ, 0.4);
            } else {
                level.m_8767_(ParticleTypes.f_123789_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 0, speedX, speedY, speedZ, 0.4);
            }
        }

        // === 第四阶段：收尾 ===
        // 向外喷射的粒子（50个粒子）
        for (int i = 0; i < 50; i++) {
            double speedX = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            double speedZ = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            double speedY = level.f_46441_.m_188500_() * 1.5;
            level.m_8767_(ParticleTypes.f_123747_, pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, 0, speedX, speedY, speedZ, 0.3);
        }

        // 随机分布的粒子（40个粒子）
        for (int i = 0; i < 40; i++) {
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 3.0;
            double offsetY = level.f_46441_.m_188500_() * 3.0;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 3.0;
            level.m_8767_(ParticleTypes.f_175827_, pos.f_82479_ + offsetX, pos.f_82480_ + offsetY, pos.f_82481_ + offsetZ, 1, 0, 0, 0, 0.05);
        }
    }

    /**
     * 对附近所有生物造成伤害并设置最大生命值为10
     */
    private static void damageAndSetMaxHealth(ServerLevel level, ServerPlayer player) {
        // The box reaches 12 in each horizontal direction and 6 vertically; for a player at x =
        // 100 and y = 64 it spans x 88 to 112 and y 58 to 70.
        AABB area = new AABB(
                player.m_20185_() - 12.0,
                player.m_20186_() - 6.0,
                player.m_20189_() - 12.0,
                player.m_20185_() + 12.0,
                player.m_20186_() + 6.0,
                player.m_20189_() + 12.0
        );

        try {
            // 获取所有生物（飞行/陆地不筛选）
            List<LivingEntity> entities = EcaAPI.getEntities(level, area, LivingEntity.class);

            int affectedCount = 0;

            for (LivingEntity target : entities) {
                // 跳过图腾拥有者本身
                if (target == player) {
                    continue;
                }

                // 对每个实体造成伤害
                target.m_6469_(target.m_269291_().m_269425_(), 12.0f);

                // 设置最大生命值为10
                try {
                    // If setMaxHealth throws, the clamp and the count are skipped for that target,
                    // but the marker particles below are still sent.
                    EcaAPI.setMaxHealth(target, 10.0f);
                    // 如果当前生命值超过10，降低到10
                    if (target.m_21223_() > 10.0f) {
                        target.m_21153_(10.0f);
                    }
                    // Only targets whose setMaxHealth call did not throw are counted.
                    affectedCount++;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 添加粒子效果标记被影响的目标
                level.m_8767_(ParticleTypes.f_123745_,
                        target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0F, target.m_20189_(),
                        15, 0.3, 0.3, 0.3, 0.1);
            }

            // When no target was counted, no summary message is sent.
            if (affectedCount > 0) {
                player.m_213846_(Component.m_237113_("§d⚔ 已对 §b" + affectedCount + " §d个生物造成伤害并削弱其生命力！"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置冷却时间
     */
    private static void setCooldown(ServerPlayer player) {
        // Storing the trigger time rather than an expiry lets every reader work out elapsed time
        // against the one constant.
        COOLDOWN_MAP.put(player.m_20148_(), System.currentTimeMillis());
    }

    /**
     * 检查是否在冷却中
     */
    private static boolean isInCooldown(ServerPlayer player) {
        Long cooldownTime = COOLDOWN_MAP.get(player.m_20148_());
        if (cooldownTime == null) {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        // For a trigger at t = 1000 ms, a check at 15999 gives 14999, which is still cooling down,
        // while a check at 16000 gives 15000, which is not.
        return (currentTime - cooldownTime) < COOLDOWN_TIME;
    }

    /**
     * 获取剩余冷却时间
     */
    public static long getRemainingCooldown(ServerPlayer player) {
        Long cooldownTime = COOLDOWN_MAP.get(player.m_20148_());
        if (cooldownTime == null) {
            return 0;
        }

        // For a trigger at t = 1000 ms and a query at 6000 ms, elapsed is 5000 and the result is
        // 10000 ms left.
        long elapsed = System.currentTimeMillis() - cooldownTime;
        if (elapsed >= COOLDOWN_TIME) {
            return 0;
        }

        return COOLDOWN_TIME - elapsed;
    }

    /**
     * 安排定时任务在10秒后解除生命值锁定
     */
    private static void scheduleHealthUnlock(ServerPlayer player) {
        // 记录玩家UUID，执行时重新获取在线玩家
        UUID playerId = player.m_20148_();

        // The 10-second delay runs out while the 15-second cooldown is still active, so the lock
        // is released before another trigger is allowed.
        SCHEDULER.schedule(() -> {
            // 在主线程中执行解锁操作
            var server = player.m_20194_();
            if (server != null) {
                // The timer thread only queues the work; the lookup and unlock run through
                // server.execute on the server's own thread.
                server.execute(() -> {
                    // 重新获取玩家对象
                    ServerPlayer onlinePlayer = server.m_6846_().m_11259_(playerId);
                    // The unlock runs only when the lookup is non-null and m_6084_() returns true;
                    // otherwise the task does nothing.
                    if (onlinePlayer != null && onlinePlayer.m_6084_()) {
                        try {
                            EcaAPI.unlockHealth(onlinePlayer);
                            onlinePlayer.m_213846_(Component.m_237113_("§a§l 终焉图腾的祝福已结束 "));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 10, TimeUnit.SECONDS);
    }


    /**
     * 检查指定玩家的终焉图腾是否处于激活状态
     * @return true=最近触发过且仍在冷却时间内，false=否
     */
    public static boolean isTotemActive(ServerPlayer player) {
        // 检查是否有冷却时间记录（说明最近触发过）
        Long cooldownTime = COOLDOWN_MAP.get(player.m_20148_());
        // This uses the same test as isInCooldown, so "active" lasts the full 15 seconds, even
        // though the health lock is released at 10.
        if (cooldownTime == null) {
            return false; // 从未触发过
        }

        // 检查是否在冷却时间内（15秒）
        long currentTime = System.currentTimeMillis();
        return (currentTime - cooldownTime) < COOLDOWN_TIME;
    }

    /**
     * 关闭定时器线程池
     */
    public static void shutdown() {
        // Once shutdown has been called, the executor rejects later schedule calls with
        // RejectedExecutionException.
        SCHEDULER.shutdown();
    }
}
