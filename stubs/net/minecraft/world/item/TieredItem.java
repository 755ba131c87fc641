// Stand-in for the game's TieredItem (not the real class): an item made of a tier, whose uses are its default durability.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Properties properties) {
        super(properties.defaultDurability(tier.m_6609_()));
    }
}
