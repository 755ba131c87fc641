/*
 * Grants bonuses while a player wears EmberEquipment items in all four armour slots, checked
 * afresh by hasFullSet in every handler. Each living tick adds or removes a fixed-UUID attribute
 * modifier of HEALTH_BOOST_AMOUNT as the set is completed or broken, and every 40 ticks it may
 * apply the f_19605_ effect. Two LivingHurtEvent handlers act on the same hit: one strikes back at
 * a living attacker with damage that grows with the wearer's health, and the other keeps 40% of
 * listed fire damage.
 */
package miko.nova.mikoend.event;

import java.util.UUID;

import miko.nova.mikoend.item.EmberEquipment;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "miko_cosmic")
public class EmberEquipmentEvent {
    
    /**
     * Kept fixed so the modifier added on one tick is found again by m_22111_ and removed by
     * m_22120_ on later ticks, and is never added a second time.
     */
    private static final UUID HEALTH_BOOST_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890abcdef");
    private static final float HEALTH_BOOST_AMOUNT = 20.0F; // +10心 = +20生命值
    
    // 反伤常量
    private static final int BASE_THORN_DAMAGE = 20; // 基础反伤10颗心
    private static final int MAX_EXTRA_DAMAGE = 100; // 最大额外伤害
    private static final int HEALTH_THRESHOLD = 3; // 每3点生命值
    private static final int DAMAGE_PER_THRESHOLD = 5; // 每3点生命值+5点伤害
    
    // 检查玩家是否穿戴全套余烬装备
    private static boolean hasFullSet(Player player) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack leggings = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
        
        return helmet.m_41720_() instanceof EmberEquipment &&
               chestplate.m_41720_() instanceof EmberEquipment &&
               leggings.m_41720_() instanceof EmberEquipment &&
               boots.m_41720_() instanceof EmberEquipment;
    }
    
    @SubscribeEvent
    public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
        // LivingTickEvent fires for every living entity, so this filter is what limits the handler
        // to players.
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        
        boolean hasFullSet = hasFullSet(player);
        AttributeInstance healthAttribute = player.m_21051_(Attributes.f_22276_);
        
        if (healthAttribute != null) {
            boolean hasModifier = healthAttribute.m_22111_(HEALTH_BOOST_UUID) != null;
            
            // Adding and removing happen only when the set state changes, so the extra
            // HEALTH_BOOST_AMOUNT passed to m_21153_ is given once, when the set is completed,
            // rather than on every tick.
            if (hasFullSet && !hasModifier) {
                AttributeModifier modifier = new AttributeModifier(
                    HEALTH_BOOST_UUID,
                    "Totem Armor Health Boost",
                    HEALTH_BOOST_AMOUNT,
                    AttributeModifier.Operation.ADDITION
                );
                healthAttribute.m_22125_(modifier);
                player.m_21153_(player.m_21223_() + HEALTH_BOOST_AMOUNT);
            } else if (!hasFullSet && hasModifier) {
                healthAttribute.m_22120_(HEALTH_BOOST_UUID);
                // After removal, the value from m_21223_ is pulled down to m_21233_ when it now
                // exceeds it; for example, 35 against a limit of 20 becomes 20.
                if (player.m_21223_() > player.m_21233_()) {
                    player.m_21153_(player.m_21233_());
                }
            }
        }
        
        // 给予再生 II 效果（每40 tick检查一次）
        if (hasFullSet && player.f_19797_ % 40 == 0) {
            MobEffectInstance currentEffect = player.m_21124_(MobEffects.f_19605_);
            // A new 100-tick instance at amplifier 1 is added only when the effect is absent or
            // its m_19564_ is below 1. An existing instance at 1 or more is not refreshed here.
            if (currentEffect == null || currentEffect.m_19564_() < 1) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1, false, false, true));
            }
        }
    }
    
    // 玩家受伤事件 - 反伤机制
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        
        // 检查是否穿戴全套
        if (!hasFullSet(player)) {
            return;
        }
        
        DamageSource source = event.getSource();
        // The attacker comes from m_7639_ on the source. A hit with no such entity, or from an
        // entity that is not a LivingEntity, does no thorn damage.
        Entity attacker = source.m_7639_();
        
        // 只有当攻击者是生物且不是玩家自己时才反伤
        if (attacker instanceof LivingEntity livingAttacker && livingAttacker != player) {
            // 计算反伤伤害
            float currentHealth = player.m_21223_();
            // Uses the health value read when the event fires; with 40 that is 20 + 13 * 5 = 85
            // damage.
            int thornDamage = calculateThornDamage(currentHealth);
            
            // 对攻击者造成伤害
            livingAttacker.m_6469_(livingAttacker.m_269291_().m_269425_(), thornDamage);
            
            // 反伤特效
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                // Sends ten particles at the attacker, raised by half its m_20206_, spread 0.3 on
                // each axis with speed 0.1. These appear only when player.m_9236_() is a
                // ServerLevel, while the damage above is dealt either way.
                serverLevel.m_8767_(
                    ParticleTypes.f_123798_,
                    livingAttacker.m_20185_(),
                    livingAttacker.m_20186_() + livingAttacker.m_20206_() / 2,
                    livingAttacker.m_20189_(),
                    10, 0.3, 0.3, 0.3, 0.1
                );
            }
        }
    }
    
    // 火焰伤害降低60%
    @SubscribeEvent
    public static void onFireDamage(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        
        // 检查是否穿戴全套
        if (!hasFullSet(player)) {
            return;
        }
        
        DamageSource source = event.getSource();
        // Compares the string from m_19385_ against seven ids exactly, so any other id, even one
        // that differs only in case, keeps its full amount. A matching 10-point hit becomes 4.0.
        String damageType = source.m_19385_();
        
        // 检查是否是火焰伤害
        boolean isFireDamage = damageType.equals("inFire") || 
                               damageType.equals("onFire") || 
                               damageType.equals("lava") ||
                               damageType.equals("hotFloor") ||
                               damageType.equals("fireball") ||
                               damageType.equals("fireworks") ||
                               damageType.equals("campfire");
        
        // 火焰伤害只保留40%
        if (isFireDamage) {
            float reducedDamage = event.getAmount() * 0.4f;
            event.setAmount(reducedDamage);
        }
    }
    
    // 计算反伤伤害
    private static int calculateThornDamage(float currentHealth) {
        // 每3点生命值+5点伤害
        int extraDamage = (int)(currentHealth / HEALTH_THRESHOLD) * DAMAGE_PER_THRESHOLD;
        // Health is truncated after the division, so 8 health gives 2 * 5 = 10. The cap is reached
        // at 60 health (20 * 5 = 100), so for non-negative health the total stays between 20 and
        // 120.
        extraDamage = Math.min(extraDamage, MAX_EXTRA_DAMAGE); // 上限100点
        
        return BASE_THORN_DAMAGE + extraDamage;
    }
}
