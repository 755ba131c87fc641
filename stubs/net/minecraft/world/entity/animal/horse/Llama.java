// Stand-in for the game's Llama (not the real class): a plain living entity with no AI.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Llama extends LivingEntity {
    public Llama(EntityType<? extends Llama> type, Level level) { super(type, level); }
}
