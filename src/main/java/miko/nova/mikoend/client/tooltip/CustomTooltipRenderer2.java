/*
 * Draws a colour-cycling framed tooltip in place of the usual one, for the stack whose identifier
 * is "miko_cosmic:beginning_last_end_bow". The event handler tests that string, cancels the event
 * and passes generateTooltipText's list to renderCustomTooltip. Frame size comes from the text and
 * colour from the current time, both worked out anew on every draw with no stored state.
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
public class CustomTooltipRenderer2 {
    @SubscribeEvent
    public static void onTooltipRender(RenderTooltipEvent.Pre event) {
        ItemStack stack = event.getItemStack();
        
        // Any other identifier returns before the cancel, so this handler changes nothing for
        // other stacks; the match is an exact string comparison.
        if (!stack.m_41720_().m_204114_().m_205785_().m_135782_()
                .toString()
                .equals("miko_cosmic:beginning_last_end_bow")) return;
        
        // Once cancelled, the standard tooltip is not drawn, leaving only the frame and text drawn
        // below.
        event.setCanceled(true);
        
        List<Component> textLines = generateTooltipText(stack, event.getFont());
        renderCustomTooltip(event.getGraphics(), textLines, event.getX(), event.getY(), event.getFont());
    }

    private static List<Component> generateTooltipText(ItemStack stack, Font font) {
        List<Component> tooltip = new ArrayList<>();
        // The stack's own line from m_41786_ is always first; m_7373_ fills a separate list that
        // is appended after it.
        tooltip.add(stack.m_41786_());
        
        List<Component> itemTooltip = new ArrayList<>();
        // The boolean f_92125_ picks the flag: true gives f_256730_, false gives f_256752_.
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
        // The widest line plus 30 pixels, e.g. 80 becomes 110.
        int tooltipWidth = width + 24 + 6;
        // Five lines give 56 pixels.
        int tooltipHeight = components.size() * 10 + 6; // 每行10像素高度
        
        /* 彩虹色系统 */
        long time = System.currentTimeMillis();
        // One colour cycle lasts 4000 ms. At 3000 ms into it hue is 0.75 and hue2 is 0.95; past
        // hue 0.8 the % 1f wraps hue2 back toward 0.
        float hue = (time % 4000) / 4000f;
        float hue2 = (hue + 0.2f) % 1f; // 发光层使用不同色相
        
        int mainColor = Color.HSBtoRGB(hue, 1.0f, 1.0f);
        // Both ints come back from HSBtoRGB with full alpha, so they are opaque when passed to the
        // fill calls.
        int glowColor = Color.HSBtoRGB(hue2, 0.6f, 1.0f);
        
        // Top glow band covers x-6 to x+tooltipWidth+6 and y-6 to y-4, with glowColor given before
        // mainColor; the bottom band below reverses that order.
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
        // The border sits 2 pixels inside the glow on every side; with y = 50 and tooltipHeight =
        // 36 this bottom edge covers rows 87 to 88, while the glow band starts at 90.
        graphics.m_280509_(x - 2, y + tooltipHeight + 1, x + tooltipWidth + 2, y + tooltipHeight + 2, mainColor);
        graphics.m_280509_(x - 2, y - 2, x - 1, y + tooltipHeight + 2, mainColor);
        graphics.m_280509_(x + tooltipWidth + 1, y - 2, x + tooltipWidth + 2, y + tooltipHeight + 2, mainColor);

        /* 文本渲染（带阴影） */
        int offsetY = y + 6; // 顶部内边距6像素
        // Text comes last so it draws over the frames, starting 6 pixels below y and 8 pixels
        // right of x.
        for (Component component : components) {
            graphics.m_280614_(font, component, x + 8, offsetY, 0xFFFFFF, true);
            // Must stay equal to the 10 per line used in tooltipHeight, or text would overrun the
            // bottom border.
            offsetY += 10;
        }
    }
}
