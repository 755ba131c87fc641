/*
 * A block item whose name and tooltip are drawn as a gradient over three hue nodes. A sine wave
 * moves the hue and saturation with the clock and the character index. For any given text, colors
 * depend only on the clock and the position in the string.
 */
package miko.nova.mikoend.item;

import java.awt.Color;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class EndIllusionCreationPlatformItem extends BlockItem {

    public EndIllusionCreationPlatformItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The fixed string gives five characters at base hues 0, 0.32, 0.64, 0.83 and 0.89. The
        // last node, 0.95, is never reached because progress stays below 1.
        return createRainbowText("终焉幻造台");
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(createRainbowText(""));
        tooltip.add(createRainbowText("用终焉力锻造的工作台可让你制造非同凡响的物品"));
        tooltip.add(createRainbowText(""));
        super.m_7373_(stack, level, tooltip, flag);
    }

    private Component createRainbowText(String text) {
        MutableComponent component = Component.m_237113_("");
        int length = text.length();
        long time = System.currentTimeMillis() / 3;

        // 渐变色相的三个节点
        float[] purpleHues = {
                0.0f,
                0.8f,
                0.95f
        };

        // Empty text skips the loop, so the division by length never runs and an empty component
        // is returned.
        for (int i = 0; i < length; i++) {
            float progress = (float)i / length;
            float hue;

            if (progress < 0.5f) {
                // The first half of the string runs from node 0 to node 1 and the second half from
                // node 1 to node 2. Each half's progress is scaled to the range 0..1.
                hue = purpleHues[0] + (purpleHues[1] - purpleHues[0]) * (progress * 2.0f);
            } else {
                hue = purpleHues[1] + (purpleHues[2] - purpleHues[1]) * ((progress - 0.5f) * 2.0f);
            }

            // Time counts 3 ms steps, so the wave repeats about every 2.36 seconds. Neighbouring
            // characters are half a radian apart in phase, and the hue moves by up to ±0.3.
            float wave = (float) Math.sin((time * 0.008) + i * 0.5) * 0.3f;
            // Java's % keeps the sign, so a hue of 0 with a wave of -0.3 stays -0.3. HSBtoRGB
            // subtracts the floor, so it is drawn as 0.7.
            hue = (hue + wave) % 1.0f;

            // Saturation stays between 0.8 and 1.0 and repeats about every 1.57 seconds.
            float saturation = 0.9f + (float) Math.sin((time * 0.012) + i) * 0.1f;
            float brightness = 1.0f;

            int rgb = Color.HSBtoRGB(hue, saturation, brightness);

            component.m_7220_(
                    Component.m_237113_(String.valueOf(text.charAt(i)))
                            .m_130938_(style -> style.m_178520_(rgb))
            );
        }

        return component;
    }
}
