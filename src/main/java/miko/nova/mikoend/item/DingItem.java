/*
 * An item whose tooltip adds, after super's lines, one translated description recolored character
 * by character. The hue comes from the clock at call time, so each call can give different colors.
 */
package miko.nova.mikoend.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class DingItem extends Item {
    public DingItem() {
        super(new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    private MutableComponent createRainbowText(String text) {
        MutableComponent component = Component.m_237113_("");
        int length = text.length();
        long time = System.currentTimeMillis() / 15;

        for (int i = 0; i < length; i++) {
            // Hue in degrees is (i*20 + time) mod 360, with time in 15 ms steps. For example, i=2
            // at time 700 gives 740 mod 360 = 20, a hue of 0.056.
            float hue = ((i * 20 + time) % 360) / 360.0f;
            int rgb = java.awt.Color.HSBtoRGB(hue, 1.0f, 1.0f);
            // The packed int goes straight to m_178520_, with no hex string in between.
            component.m_7220_(
                Component.m_237113_(String.valueOf(text.charAt(i)))
                    .m_130938_(style -> style.m_178520_(rgb))
            );
        }

        return component;
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);
        // The key is flattened to a plain string so each character can be styled; any styling
        // inside the translation is dropped.
        list.add(createRainbowText(Component.m_237115_("item.miko_cosmic.ending_ingot.desc1").getString()));
    }
}
