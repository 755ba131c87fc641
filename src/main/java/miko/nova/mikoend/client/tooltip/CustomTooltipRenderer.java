/*
 * Replaces the normal tooltip of one stack with a hand-drawn frame whose colours cycle over time.
 * onTooltipRender filters the Pre event by the stack's identifier string and cancels it. It then
 * builds the text list with generateTooltipText and hands that list, with the event's graphics,
 * position and font, to renderCustomTooltip. Nothing is kept between calls: sizes and hues are
 * worked out again from the wall clock on every draw.
 */
package miko.nova.mikoend.client.tooltip;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class CustomTooltipRenderer {
    @SubscribeEvent
    public static void onTooltipRender(RenderTooltipEvent.Pre event) {
        ItemStack stack = event.getItemStack();
        
        // Every other stack returns here before the cancel, so its tooltip is left alone. The
        // match is exact, so the string must equal "miko_cosmic:beginning_last_end_sword"
        // character for character.
        if (!stack.m_41720_().m_204114_().m_205785_().m_135782_()
                .toString()
                .equals("miko_cosmic:beginning_last_end_sword")) return;
        
        // Cancelling the Pre event stops the standard tooltip, so the drawing below is the only
        // tooltip shown for this stack.
        event.setCanceled(true);
        
        List<Component> textLines = generateTooltipText(stack, event.getFont());
        renderCustomTooltip(event.getGraphics(), textLines, event.getX(), event.getY(), event.getFont());
    }

    private static List<Component> generateTooltipText(ItemStack stack, Font font) {
        List<Component> tooltip = new ArrayList<>();
        // The line from m_41786_ always comes first, so it becomes the top text row; the lines
        // m_7373_ writes follow in the order that call adds them.
        tooltip.add(stack.m_41786_());
        
        List<Component> itemTooltip = new ArrayList<>();
        // The flag depends on the boolean f_92125_ reached through Minecraft.m_91087_().f_91066_:
        // true passes f_256730_, false passes f_256752_.
        stack.m_41720_().m_7373_(stack, null, itemTooltip,
                Minecraft.m_91087_().f_91066_.f_92125_ ?
                        TooltipFlag.Default.f_256730_ : TooltipFlag.Default.f_256752_);
        tooltip.addAll(itemTooltip);
        
        return tooltip;
    }

    private static void renderCustomTooltip(GuiGraphics graphics, List<Component> components, int x, int y, Font font) {
        int width = 0;
        for (Component c : components) {
            width = Math.max(width, font.m_92852_(c));
        }
        // Width is the widest line plus 30 pixels, e.g. a widest line of 100 gives tooltipWidth
        // 130; an empty list gives 30.
        int tooltipWidth = width + 24 + 6;
        // Three lines give 36 and an empty list gives 6.
        int tooltipHeight = components.size() * 10 + 6; // 每行10像素高度
        
        /* 彩虹色系统 */
        long time = System.currentTimeMillis();
        // The hue repeats every 4000 ms, one full colour cycle per four seconds. At 1000 ms into a
        // cycle hue is 0.25 and hue2 is 0.45; at hue 0.9 the sum of 1.1 wraps to about 0.1.
        float hue = (time % 4000) / 4000f;
        float hue2 = (hue + 0.2f) % 1f; // 发光层使用不同色相
        
        // HSBtoRGB returns an ARGB int with the alpha byte set to 0xFF, so both colours are
        // opaque. The glow's 0.6 saturation makes it paler than the fully saturated main colour.
        int mainColor = Color.HSBtoRGB(hue, 1.0f, 1.0f);
        int glowColor = Color.HSBtoRGB(hue2, 0.6f, 1.0f);
        
        graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

        /* 绘制发光边框（含主边框） */
        // 1. 上边发光层（厚度2像素）
        graphics.m_280024_(
                x - 6, y - 6,     // 起始坐标（向上扩展）
                x + tooltipWidth + 6, y - 4,  // 结束坐标（高度2像素）
                glowColor, mainColor       // 渐变颜色（发光色→主色）
        );

// 2. 下边发光层（厚度2像素）
        graphics.m_280024_(
                x - 6, y + tooltipHeight + 4,  // 起始坐标（向下扩展）
                x + tooltipWidth + 6, y + tooltipHeight + 6, // 结束坐标（高度2像素）
                mainColor, glowColor       // 渐变颜色（主色→发光色）
        );

// 3. 左边发光层（厚度2像素）
        graphics.m_280024_(
                x - 6, y - 6,        // 起始坐标（向左扩展）
                x - 4, y + tooltipHeight + 6, // 结束坐标（宽度2像素）
                glowColor, mainColor       // 渐变颜色（发光色→主色）
        );

// 4. 右边发光层（厚度2像素）
        graphics.m_280024_(
                x + tooltipWidth + 4, y - 6,   // 起始坐标（向右扩展）
                x + tooltipWidth + 6, y + tooltipHeight + 6, // 结束坐标（宽度2像素）
                mainColor, glowColor           // 渐变颜色（主色→发光色）
        );
        
        // 主边框（1像素宽）
        graphics.m_280509_(x - 2, y - 2, x + tooltipWidth + 2, y - 1, mainColor);
        // With x = 100 and tooltipWidth = 130, the glow runs from 94 to 236 and this border from
        // 98 to 232, leaving a 2-pixel gap between the frames on each side.
        graphics.m_280509_(x - 2, y + tooltipHeight + 1, x + tooltipWidth + 2, y + tooltipHeight + 2, mainColor);
        graphics.m_280509_(x - 2, y - 2, x - 1, y + tooltipHeight + 2, mainColor);
        graphics.m_280509_(x + tooltipWidth + 1, y - 2, x + tooltipWidth + 2, y + tooltipHeight + 2, mainColor);

        /* 文本渲染（带阴影） */
        int offsetY = y + 6; // 顶部内边距6像素
        // Text is drawn after both frames so it lies on top of them. With three lines the rows sit
        // at y+6, y+16 and y+26, inside the height of 36.
        for (Component component : components) {
            graphics.m_280614_(font, component, x + 8, offsetY, 0xFFFFFF, true);
            // This step of 10 must match the 10 per line in tooltipHeight, or the last rows would
            // run past the bottom border.
            offsetY += 10;
        }
    }
}
