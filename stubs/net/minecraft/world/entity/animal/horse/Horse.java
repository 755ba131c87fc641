// Stand-in for the game's Horse (not the real class): a plain living entity with no AI.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Horse extends LivingEntity {
    public Horse(EntityType<? extends Horse> type, Level level) { super(type, level); }
}
