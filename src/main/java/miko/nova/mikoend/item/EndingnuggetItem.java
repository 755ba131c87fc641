package miko.nova.mikoend.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Crafting material with the ending ingot's properties: fire resistant and epic.
 */
public class EndingnuggetItem extends Item {
    public EndingnuggetItem() {
        // Takes no arguments, so every instance gets these same properties.
        super(new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }
}
