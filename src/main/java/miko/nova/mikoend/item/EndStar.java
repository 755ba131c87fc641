/*
 * An item whose name and tooltip line are drawn as a blue-to-violet gradient, built from three hue
 * nodes plus a clock-driven sine wave on hue and saturation. Both texts go through the same
 * builder, so they animate in step.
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

public class EndStar extends Item {
    public EndStar() {
        super(new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    private Component createRainbowText(String text) {
        MutableComponent component = Component.m_237113_("");
        int length = text.length();
        long time = System.currentTimeMillis() / 3;

        // 蓝紫渐变色系
        float[] blueIceHues = {
                0.6f,   // 深蓝
                0.8f,   // 紫蓝
                0.95f   // 淡紫
        };

        for (int i = 0; i < length; i++) {
            // Progress is i/length, and the loop only runs when length is at least 1, so there is
            // no division by zero. For the four-character name, base hues are 0.6, 0.7, 0.8 and
            // 0.875.
            float progress = (float)i / length;
            float hue;

            if (progress < 0.5f) {
                hue = blueIceHues[0] + (blueIceHues[1] - blueIceHues[0]) * (progress * 2.0f);
            } else {
                hue = blueIceHues[1] + (blueIceHues[2] - blueIceHues[1]) * ((progress - 0.5f) * 2.0f);
            }

            float wave = (float) Math.sin((time * 0.008) + i * 0.5) * 0.3f;
            // With bases from 0.6 to 0.95 and a wave of ±0.3, the sum stays between 0.3 and 1.25.
            // So % only folds the top end, for example 1.25 becomes 0.25, and never produces a
            // negative hue.
            hue = (hue + wave) % 1.0f;

            float saturation = 0.9f + (float) Math.sin((time * 0.012) + i) * 0.1f;
            float brightness = 1.0f;

            int rgb = java.awt.Color.HSBtoRGB(hue, saturation, brightness);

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
        // The key passed is already display text, which is colored after getString.
        list.add(createRainbowText(Component.m_237115_("愿你如星星般永恒闪耀").getString()));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The name is the same fixed string for every stack.
        String itemName = "终焉之星";
        return createRainbowText(itemName);
    }
}
