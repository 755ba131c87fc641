/*
 * An epic-rarity item whose displayed name is a fixed string, coloured per character by
 * createRainbowText. Because m_7626_ rebuilds the component from the current clock on every call,
 * the colours shift between calls. The name does not depend on the stack it is asked for.
 */
package miko.nova.mikoend.item;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class residual_radiance_of_the_origin extends Item {
    public residual_radiance_of_the_origin() {
        super(new Item.Properties()
                .m_41486_()
                .m_41497_(Rarity.EPIC)); // 使用紫色稀有度，表示史诗级物品
    }

    // 彩色文本生成方法
    private MutableComponent createRainbowText(String text) {
        MutableComponent line = Component.m_237113_("");
        int length = text.length();
        long currentTime = System.currentTimeMillis() / 15;

        for (int i = 0; i < length; i++) {
            // Each character's hue sits 20 degrees past the previous one, offset by the clock in
            // 15 ms steps; for i = 2 at currentTime 700, (40 + 700) % 360 = 20, so hue is 0.056.
            float hue = ((i * 20 + currentTime) % 360) / 360.0F;
            int color = Color.HSBtoRGB(hue, 1.0F, 1.0F);
            MutableComponent character = Component.m_237113_(String.valueOf(text.charAt(i)))
                    .m_130938_(style -> style.m_178520_(color));
            line.m_7220_(character);
        }
        return line;
    }

    // 重写 m_7626_ 方法以应用彩色文本到物品名称
    @Override
    public Component m_7626_(ItemStack stack) {
        // 物品显示名称
        String itemName = "始源遗辉";
        // The name is a hard-coded string rather than a translation key, so it reads the same in
        // every language.
        return createRainbowText(itemName);
    }


}
