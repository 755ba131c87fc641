// Stand-in for the game's GuiGraphics (not the real class): each draw call appends one line to drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280246_(float r, float g, float b, float a) {
        drawn.add(String.format("setColor %.2f %.2f %.2f %.2f", r, g, b, a));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        drawn.add(String.format("fillGradient %d,%d %d,%d #%08X #%08X", x1, y1, x2, y2, colorFrom, colorTo));
    }

    /** A texture missing from the classpath is drawn as the missing texture, as the game does. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        boolean present = Minecraft.m_91087_().m_91098_().getResource(texture).isPresent();
        drawn.add(String.format("blit %s %d,%d %dx%d uv %d,%d", present ? texture : "minecraft:missingno", x, y, width, height, u, v));
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("drawString \"%s\" %d,%d #%06X%s", text.getString(), x, y, color & 0xFFFFFF, shadow ? " shadow" : ""));
        return x + font.m_92852_(text);
    }

    /** RenderTooltipEvent.Pre first; unless cancelled, the stack's tooltip lines, 10 pixels apart. */
    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        if (MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.Pre(stack, this, x, y, font))) return;
        Minecraft minecraft = Minecraft.m_91087_();
        TooltipFlag flag = minecraft.f_91066_.f_92125_ ? TooltipFlag.Default.f_256730_ : TooltipFlag.Default.f_256752_;
        int line = 0;
        // The lines are drawn as plain drawString calls, with no background box, no line wrapping
        // and no shift to keep them on screen, all of which the game's tooltip has.
        for (Component text : stack.getTooltipLines(minecraft.f_91074_, flag)) m_280614_(font, text, x + 12, y - 12 + 10 * line++, 0xFFFFFF, true);
    }
}
