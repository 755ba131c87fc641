package miko.nova.mikoend.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Rare smithing template that turns netherite armour into the ending armour.
 */
public class Crystalsmithingtemplate extends Item {
    public Crystalsmithingtemplate() {
        // Only the rarity differs from default properties.
        super(new Properties().m_41497_(Rarity.RARE));
    }
}
