// Stand-in for the game's Cod (not the real class): a plain living entity with no AI.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Cod extends LivingEntity {
    public Cod(EntityType<? extends Cod> type, Level level) { super(type, level); }
}
