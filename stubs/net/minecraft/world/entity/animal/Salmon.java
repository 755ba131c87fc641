// Stand-in for the game's Salmon (not the real class): a plain living entity with no AI.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Salmon extends LivingEntity {
    public Salmon(EntityType<? extends Salmon> type, Level level) { super(type, level); }
}
