/*
 * When the caller passes a living entity, strikes it with visual-only lightning, cuts 5% of its
 * health through EcaAPI, deals 150 damage and then kills it through EcaAPI if its health has
 * fallen to 800 or below.
 */
package miko.nova.mikoend.procedures;

import net.eca.api.EcaAPI;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class Mikosword2ShengWuBeiGongJuJiZhongShi2Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity.m_6084_()) {
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
				// The position is rounded down to its block, and the bolt is placed at the bottom
				// centre of that block.
				entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())));
				// Visual-only, so the bolt itself starts no fires and does no damage.
				entityToSpawn.m_20874_(true);
				_level.m_7967_(entityToSpawn);
			}
			if (entity instanceof LivingEntity livingEntity)
				EcaAPI.setHealth(livingEntity, (float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) * 0.05)));
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268515_)), 150.0F);
			// A non-living entity reads as -1 here, but the inner type check keeps it from the
			// kill path; e.g. 950 minus 150 = 800 meets the 800 threshold, if the full damage
			// lands.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) <= 800.0) {
				if (entity instanceof LivingEntity livingEntity)
					EcaAPI.kill(livingEntity, livingEntity.m_9236_().m_269111_().m_269264_());
			}
		}
	}
}
