/*
 * A plain item built with Rarity.RARE and no other properties.
 */
package miko.nova.mikoend.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CrystalstickItem extends Item {
    public CrystalstickItem() {
        super(new Properties().m_41497_(Rarity.RARE));
    }
}
