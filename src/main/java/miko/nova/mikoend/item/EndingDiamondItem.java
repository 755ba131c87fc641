/*
 * An epic item built with m_41486_(). Its client-only m_5812_ returns true for every stack. After
 * super's lines, its tooltip adds one translated line recolored per character from the clock.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class EndingDiamondItem extends Item {
    public EndingDiamondItem() {
        super(new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean m_5812_(ItemStack itemstack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);
        MutableComponent desc = Component.m_237115_("item.miko_cosmic.last_end_diamond_desc1");
        // The translation is flattened to a string before coloring, so only the characters carry
        // over into the rainbow component.
        list.add(createRainbowText(desc.getString()));
    }

    private MutableComponent createRainbowText(String text) {
        MutableComponent component = Component.m_237113_("");
        int length = text.length();
        long time = System.currentTimeMillis() / 15;

        // 对文本的每个字符应用不同的颜色
        for (int i = 0; i < length; i++) {
            // 计算当前字符的 HSB 颜色
            float hue = ((i * 20 + time) % 360) / 360.0f;
            // With time in 15 ms steps and 20 degrees per character, the colors repeat every 18
            // characters along a line. For example, i=1 at time 350 gives 370 mod 360 = 10
            // degrees.
            int rgb = java.awt.Color.HSBtoRGB(hue, 1.0f, 1.0f);

            // 创建带颜色的字符组件
            component.m_7220_(
                Component.m_237113_(String.valueOf(text.charAt(i)))
                    .m_130938_(style -> style.m_178520_(rgb))
            );
        }

        return component;
    }
}
