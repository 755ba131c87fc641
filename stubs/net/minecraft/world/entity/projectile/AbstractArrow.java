// Stand-in for the game's AbstractArrow (not the real class): flies by its motion each tick and handles the first block or living entity on its way.
package net.minecraft.world.entity.projectile;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private static final double GRAVITY = 0.05;

    private boolean critArrow;
    private double baseDamage = 2.0;
    private int knockback;
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    /** Starts at the shooter's eyes. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_5602_(shooter);
        setPos(shooter.m_20185_(), shooter.m_20186_() + shooter.m_20206_() * 0.9 - 0.1, shooter.m_20189_());
    }

    public void m_36762_(boolean crit) { critArrow = crit; }

    public boolean isCritArrow() { return critArrow; }

    public void m_36781_(double damage) { baseDamage = damage; }

    public void m_36735_(int knockback) { this.knockback = knockback; }

    public boolean isInGround() { return inGround; }

    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (inGround) return;
        Vec3 from = m_20182_();
        Vec3 to = from.add(m_20184_());
        BlockHitResult block = clipBlocks(from, to);
        Vec3 end = block == null ? to : block.m_82450_();
        EntityHitResult entity = clipEntities(from, end);
        if (entity != null) m_5790_(entity);
        else if (block != null) m_8060_(block);
        if (isRemoved() || inGround) return;
        setPos(to.f_82479_, to.f_82480_, to.f_82481_);
        // No drag is applied here, whereas the game's arrow also scales its motion each tick, more
        // strongly in water.
        if (!isNoGravity()) setDeltaMovement(m_20184_().add(new Vec3(0, -GRAVITY, 0)));
    }

    /** The first non-air block the segment enters, sampled every 0.05 blocks. */
    private BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        Vec3 path = to.subtract(from);
        int steps = Math.max(1, (int) Math.ceil(path.length() / 0.05));
        for (int i = 1; i <= steps; i++) {
            Vec3 point = from.add(path.scale((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (!m_9236_().m_8055_(pos).isAir()) return new BlockHitResult(point, facing(path), pos, false);
        }
        return null;
    }

    private static Direction facing(Vec3 path) {
        double ax = Math.abs(path.f_82479_), ay = Math.abs(path.f_82480_), az = Math.abs(path.f_82481_);
        if (ax >= ay && ax >= az) return path.f_82479_ > 0 ? Direction.WEST : Direction.EAST;
        if (ay >= az) return path.f_82480_ > 0 ? Direction.DOWN : Direction.UP;
        return path.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH;
    }

    /** The nearest living entity, other than the owner, whose box the segment passes through. */
    private EntityHitResult clipEntities(Vec3 from, Vec3 to) {
        AABB sweep = new AABB(from, to).m_82400_(1.0);
        return m_9236_().m_6443_(LivingEntity.class, sweep, e -> e != m_19749_() && e.m_6084_()).stream()
                .map(e -> e.getBoundingBox().clip(from, to).map(hit -> new EntityHitResult(e, hit)).orElse(null))
                .filter(hit -> hit != null)
                .min(Comparator.comparingDouble(hit -> hit.m_82450_().distanceToSqr(from)))
                .orElse(null);
    }

    /** Sticks in the block. */
    @Override
    protected void m_8060_(BlockHitResult result) {
        inGround = true;
        setPos(result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_);
        setDeltaMovement(Vec3.ZERO);
    }

    /** Hurts the entity by speed times base damage as an arrow of its owner, then is gone. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        int damage = (int) Math.ceil(Math.min(m_20184_().length() * baseDamage, Integer.MAX_VALUE));
        if (critArrow) damage += f_19796_.m_188503_(damage / 2 + 2);
        // Knockback, fire and piercing are not applied here, and the arrow is removed even when
        // the hurt fails, whereas the game's arrow bounces back.
        target.m_6469_(m_269291_().m_269418_(this, m_19749_()), damage);
        m_146870_();
    }
}
