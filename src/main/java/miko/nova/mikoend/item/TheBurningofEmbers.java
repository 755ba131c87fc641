package miko.nova.mikoend.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Sword whose block breaking is handled by AutoSmeltHandler: what it breaks comes out smelted.
 */
public class TheBurningofEmbers extends SwordItem {
    /**
     * Adds no behaviour to SwordItem; tier, damage, speed and properties all come from the caller.
     */
    public TheBurningofEmbers(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
