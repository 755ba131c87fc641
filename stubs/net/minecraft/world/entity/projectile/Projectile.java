// Stand-in for the game's Projectile (not the real class): an owned entity launched along a direction.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) { this.owner = owner; }

    public Entity m_19749_() { return owner; }

    /** Launches along the shooter's pitch and yaw, at velocity blocks per tick, spread by inaccuracy. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double rx = Math.toRadians(xRot), ry = Math.toRadians(yRot);
        double x = -Math.sin(ry) * Math.cos(rx);
        double y = -Math.sin(Math.toRadians(xRot + roll));
        double z = Math.cos(ry) * Math.cos(rx);
        Vec3 dir = new Vec3(x, y, z).scale(1.0 / new Vec3(x, y, z).length());
        Vec3 spread = new Vec3(f_19796_.m_188500_() - 0.5, f_19796_.m_188500_() - 0.5, f_19796_.m_188500_() - 0.5).scale(0.0075 * inaccuracy);
        // Adds all shooter motion; the game drops its vertical part when the shooter is on ground.
        setDeltaMovement(dir.add(spread).scale(velocity).add(shooter.m_20184_()));
    }

    protected void m_8060_(BlockHitResult result) {
    }

    protected void m_5790_(EntityHitResult result) {
    }
}
