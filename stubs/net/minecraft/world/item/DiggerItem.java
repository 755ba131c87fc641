// Stand-in for the game's DiggerItem (not the real class): a tool that wears by two per hit.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public class DiggerItem extends TieredItem {
    public DiggerItem(float damage, float speed, Tier tier, Properties properties) {
        super(tier, properties);
        // Speed is ignored; the game uses it.
        this.attackDamage = damage + tier.m_6631_();
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(2, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }
}
