/*
 * An ElytraItem whose only behaviour is the property chain its no-argument constructor passes to
 * the superclass.
 */
package miko.nova.mikoend.item;

import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Rarity;

/**
 * Fire-resistant elytra with epic rarity.
 */
public class EndingelytraItem extends ElytraItem {
    public EndingelytraItem() {
        super(new Properties().m_41486_().m_41497_(Rarity.EPIC));
    }
}
