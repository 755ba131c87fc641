/*
 * A plain item with rare rarity and one m_41486_ property flag, with no behaviour of its own.
 */
package miko.nova.mikoend.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class darkradiancecrystal extends Item {
    public darkradiancecrystal() {
        super(new Item.Properties()
                .m_41486_()
                .m_41497_(Rarity.RARE)); // 蓝色稀有度
    }
}
