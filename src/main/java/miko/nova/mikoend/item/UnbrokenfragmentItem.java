/*
 * An epic-rarity item whose tooltip adds one translated line after the superclass lines. It also
 * holds a private helper that builds per-character rainbow text from the clock, the same way the
 * totem's helper does.
 */
package miko.nova.mikoend.item;

import java.awt.Color;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class UnbrokenfragmentItem extends Item {
    public UnbrokenfragmentItem() {
        super(new Item.Properties()
                .m_41486_()
                .m_41497_(Rarity.EPIC)); // 使用紫色稀有度，表示史诗级物品
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);
       // A translation key, so the text shown follows the client's language.
       list.add(Component.m_237115_("item.miko_cosmic.unbroken_fragment_desc1"));
    }

    // 彩色文本生成方法
    private MutableComponent createRainbowText(String text) {
        MutableComponent line = Component.m_237113_("");
        int length = text.length();
        long currentTime = System.currentTimeMillis() / 15;

        for (int i = 0; i < length; i++) {
            // Hue is 20 degrees past the previous character's, offset by the clock in 15 ms steps;
            // i = 0 at currentTime 365 gives 5/360.
            float hue = ((i * 20 + currentTime) % 360) / 360.0F;
            int color = Color.HSBtoRGB(hue, 1.0F, 1.0F);
            MutableComponent character = Component.m_237113_(String.valueOf(text.charAt(i)))
                    .m_130938_(style -> style.m_178520_(color));
            line.m_7220_(character);
        }
        return line;
    }
}
