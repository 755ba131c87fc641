// Stand-in for the game's LivingEntity (not the real class): health, effects, equipment, item use, hurt, death and its drops through Forge's events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class LivingEntity extends Entity {
    /** Every stand-in mob is worth this much experience. */
    private static final int EXPERIENCE_REWARD = 5;

    private final AttributeInstance maxHealth = new AttributeInstance(Attributes.f_22276_);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final NonNullList<ItemStack> equipment = NonNullList.m_122780_(EquipmentSlot.values().length, ItemStack.f_41583_);
    private float health;
    private float absorption;
    private DamageSource lastDamageSource;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attribute == Attributes.f_22276_ ? maxHealth : null; }

    public float m_21233_() { return (float) maxHealth.getValue(); }

    public float m_21223_() { return health; }

    /** Clamped to 0..max; while the eca mod locks health, it stays at the locked value. */
    public void m_21153_(float value) {
        if (ecaLockedHealth != null) value = ecaLockedHealth;
        health = Math.max(0.0F, Math.min(value, m_21233_()));
    }

    public void m_5634_(float amount) {
        // Posts no LivingHealEvent here, so nothing can change or cancel the amount as in Forge.
        if (health > 0.0F) m_21153_(health + amount);
    }

    public float getAbsorptionAmount() { return absorption; }

    public void m_7911_(float amount) { absorption = Math.max(0.0F, amount); }

    @Override
    public boolean m_6084_() { return !isRemoved() && health > 0.0F; }

    /** Posts LivingHurtEvent and takes what it leaves off the health; at zero, dies. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || ecaInvulnerable || isRemoved() || health <= 0.0F) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        lastDamageSource = source;
        // Armour, resistance and absorption are skipped, and there is no invulnerable time after a
        // hit here, unlike the game, so the whole amount is taken.
        m_21153_(health - event.getAmount());
        if (health <= 0.0F) m_6667_(source);
        return true;
    }

    /** Posts LivingDeathEvent; unless it is cancelled, the entity drops its loot at once and is removed. */
    public void m_6667_(DamageSource source) {
        if (isRemoved()) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        // The game keeps the body for a short death animation and only then removes it.
        if (m_9236_() instanceof ServerLevel level) dropAllDeathLoot(level, source);
        remove(RemovalReason.KILLED);
    }

    /** Its loot table's roll, unless LivingDropsEvent is cancelled; then, for a player's kill, its experience through LivingExperienceDropEvent. */
    private void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        LootParams params = new LootParams.Builder(level).m_287286_(LootContextParams.f_81455_, this)
                .m_287286_(LootContextParams.f_81460_, m_20182_()).m_287286_(LootContextParams.f_81457_, source)
                .m_287289_(LootContextParams.f_81458_, source.m_7639_()).m_287235_(LootContextParamSets.f_81415_);
        List<ItemStack> loot = level.m_7654_().m_278653_().m_278676_(m_5743_()).m_287195_(params);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source))) loot.forEach(this::m_19983_);
        // Experience drops only when the killer is a player; the game asks instead whether a
        // player hurt it recently.
        if (source.m_7639_() instanceof Player) {
            LivingExperienceDropEvent event = new LivingExperienceDropEvent(this, m_213860_());
            if (!MinecraftForge.EVENT_BUS.post(event)) ExperienceOrb.m_147082_(level, m_20182_(), event.getDroppedExperience());
        }
    }

    public DamageSource m_21225_() { return lastDamageSource; }

    public ResourceLocation m_5743_() {
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
        return new ResourceLocation(type.getNamespace(), "entities/" + type.m_135815_());
    }

    public int m_213860_() { return EXPERIENCE_REWARD; }

    /** Adds the effect, or replaces one of the same kind that is weaker or runs out sooner. */
    public boolean m_7292_(MobEffectInstance effect) {
        // Posts no Forge effect events and checks no immunity; a weaker effect is thrown away,
        // where the game keeps it to resume later.
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old == null || effect.m_19564_() > old.m_19564_()
                || effect.m_19564_() == old.m_19564_() && effect.getDuration() > old.getDuration()) {
            effects.put(effect.getEffect(), effect);
            return true;
        }
        return false;
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public boolean m_21219_() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.get(slot.ordinal()); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.set(slot.ordinal(), stack); }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    @Override
    public Iterable<ItemStack> m_20158_() {
        List<ItemStack> slots = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) slots.add(m_6844_(slot));
        return slots;
    }

    public void m_21190_(InteractionHand hand) {
        m_9236_().effects.add("item break " + m_21120_(hand) + " in " + hand + " of " + m_7755_().getString());
    }

    public void m_6674_(InteractionHand hand) {
        m_9236_().effects.add("swing " + hand + " of " + m_7755_().getString());
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useItemRemaining = stack.m_41779_();
        usedHand = hand;
    }

    /** Lets go of the item in use: its releaseUsing gets the ticks that were left. */
    public void releaseUsingItem() {
        if (!useItem.m_41619_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public boolean m_6117_() { return !useItem.m_41619_(); }

    public ItemStack m_21211_() { return useItem; }

    public int m_21212_() { return useItemRemaining; }

    public InteractionHand m_7655_() { return usedHand; }

    /** Posts LivingTickEvent, counts effects and the item in use down. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Forge posts this before the entity's own tick, so cancelling skips that too; here that
        // tick has already run.
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        effects.values().removeIf(effect -> !effect.tick());
        // The item is just let go when its time runs out; the game finishes using it, as when food
        // is eaten.
        if (m_6117_() && --useItemRemaining <= 0) {
            useItem = ItemStack.f_41583_;
        }
    }
}
