// Stand-in for the game's Skeleton (not the real class): a plain living entity with no AI.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Skeleton extends LivingEntity {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) { super(type, level); }
}
