// Stand-in for the game's SwordItem (not the real class): adds its damage plus the tier's to a hit and wears by one per hit.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, int damage, float speed, Properties properties) {
        super(tier, properties);
        // Speed is ignored; the game uses it.
        this.attackDamage = damage + tier.m_6631_();
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }
}
