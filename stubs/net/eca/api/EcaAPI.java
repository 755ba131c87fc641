// Stand-in for the eca mod's API (not the real class): a small working replacement that keeps its state on the entity or the level.
package net.eca.api;

import java.util.List;

import net.eca.network.EntityExtensionOverridePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class EcaAPI {
    /** Hurt does nothing to an invulnerable entity. */
    public static void setInvulnerable(Entity entity, boolean invulnerable) { entity.ecaInvulnerable = invulnerable; }

    public static boolean isInvulnerable(Entity entity) { return entity.ecaInvulnerable; }

    public static void setHealth(LivingEntity entity, float health) { entity.m_21153_(health); }

    /** Sets the maximum health; health above it comes down to it. */
    public static void setMaxHealth(LivingEntity entity, float maxHealth) {
        entity.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).setBaseValue(maxHealth);
        if (entity.m_21223_() > maxHealth) entity.m_21153_(maxHealth);
    }

    /** Health to zero and death from the source, whatever protects the entity. */
    public static void kill(LivingEntity entity, DamageSource source) {
        entity.ecaLockedHealth = null;
        entity.ecaInvulnerable = false;
        entity.m_21153_(0.0F);
        entity.m_6667_(source);
    }

    public static void remove(Entity entity, Entity.RemovalReason reason) { entity.remove(reason); }

    /** Moves the entity, unless its location is locked. */
    public static void teleport(Entity entity, double x, double y, double z) { entity.setPos(x, y, z); }

    /** Health stays at the value until unlocked. */
    public static void lockHealth(LivingEntity entity, float value) {
        entity.ecaLockedHealth = value;
        entity.m_21153_(value);
    }

    public static void unlockHealth(LivingEntity entity) { entity.ecaLockedHealth = null; }

    public static void lockLocation(Entity entity) { entity.ecaLocationLocked = true; }

    public static void unlockLocation(Entity entity) { entity.ecaLocationLocked = false; }

    public static boolean isLocationLocked(Entity entity) { return entity.ecaLocationLocked; }

    /** The level refuses to add entities of the type for the given seconds. */
    public static void banSpawn(ServerLevel level, EntityType<?> type, int seconds) {
        level.ecaSpawnBans.put(type, System.currentTimeMillis() + seconds * 1000L);
    }

    public static boolean isSpawnBanned(Level level, EntityType<?> type) {
        Long until = level.ecaSpawnBans.get(type);
        return until != null && until > System.currentTimeMillis();
    }

    public static void unbanAllSpawns(ServerLevel level) { level.ecaSpawnBans.clear(); }

    public static List<Entity> getEntities(Level level) { return level.getAllEntities(); }

    public static <T extends Entity> List<T> getEntities(Level level, AABB box, Class<T> type) { return level.m_6443_(type, box, e -> true); }

    public static void setGlobalSkybox(ServerLevel level, EntityExtensionOverridePacket.SkyboxData data) { level.ecaSkybox = data; }

    public static void clearGlobalSkybox(ServerLevel level) { level.ecaSkybox = null; }
}
