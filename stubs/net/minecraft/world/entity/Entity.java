// Stand-in for the game's Entity (not the real class): position, motion, name, removal, and the eca mod's per-entity state.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public final RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    public int f_19802_;
    public float f_19789_;

    /** State the eca mod keeps for this entity (see net.eca.api.EcaAPI). */
    public boolean ecaInvulnerable;
    public boolean ecaLocationLocked;
    public Float ecaLockedHealth;

    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private boolean onGround;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private Component customName;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public Level m_20193_() { return level; }

    public MinecraftServer m_20194_() { return level.m_7654_(); }

    public UUID m_20148_() { return uuid; }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    public Vec3 m_20182_() { return position; }

    public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); }

    /** Moves the entity, unless the eca mod has locked its location. */
    public void setPos(double x, double y, double z) {
        if (!ecaLocationLocked) position = new Vec3(x, y, z);
    }

    public void m_6027_(double x, double y, double z) { setPos(x, y, z); }

    public void m_20219_(Vec3 pos) { setPos(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    public Vec3 m_20184_() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    public float m_146909_() { return xRot; }

    public float m_146908_() { return yRot; }

    public boolean m_20096_() { return onGround; }

    public boolean isNoGravity() { return noGravity; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public boolean m_5833_() { return false; }

    public void m_20095_() { remainingFireTicks = 0; }

    public void setSecondsOnFire(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

    /**
     * Fire immunity is ignored here; in the game a fire-immune entity never counts as on fire.
     */
    public boolean isOnFire() { return remainingFireTicks > 0; }

    public float m_20206_() { return type.getHeight(); }

    public AABB getBoundingBox() {
        double w = type.getWidth() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.getHeight(), m_20189_() + w);
    }

    public double m_20238_(Vec3 pos) { return position.distanceToSqr(pos); }

    public double m_20275_(double x, double y, double z) { return m_20238_(new Vec3(x, y, z)); }

    public void m_6593_(Component name) { customName = name; }

    public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type.m_20675_()); }

    public DamageSources m_269291_() { return DamageSources.INSTANCE; }

    /** Only living entities take damage in this stand-in. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public boolean m_6084_() { return !isRemoved(); }

    public boolean isRemoved() { return removalReason != null; }

    public void remove(RemovalReason reason) {
        removalReason = reason;
        level.removeEntity(this);
    }

    public void m_146870_() { remove(RemovalReason.DISCARDED); }

    public void m_213846_(Component message) {
    }

    /**
     * Always uses PLAYERS and plays even when the entity is silent; the game uses the entity's own
     * sound source and plays nothing for a silent entity.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    /**
     * Spawns the item on the client side too; the game returns null there.
     */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        item.m_32060_();
        level.m_7967_(item);
        return item;
    }

    public Iterable<ItemStack> m_20158_() { return List.of(); }

    /**
     * Only counts ticks and burns off fire time; the game's tick does much more, such as hurting
     * the entity every second while it burns.
     */
    public void m_8119_() {
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public enum RemovalReason { KILLED, DISCARDED }
}
