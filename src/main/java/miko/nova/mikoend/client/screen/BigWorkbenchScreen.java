/*
 * Client screen for the big workbench menu that draws a 250×248 background texture centred in the
 * window and paints the title in per-letter animated rainbow colours. The constructor fixes the
 * size and label positions, which m_7286_ uses for centring and m_280003_ for placing the title.
 * Colours come from the current clock on every call, so they shift each time the screen is
 * redrawn.
 */
package miko.nova.mikoend.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import miko.nova.mikoend.menu.BigWorkbenchMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * 终焉合成台的界面类
 */
public class BigWorkbenchScreen extends AbstractContainerScreen<BigWorkbenchMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("miko_cosmic", "textures/gui/big_workbench.png");
    private static final int GUI_WIDTH = 250;
    private static final int GUI_HEIGHT = 248;

    public BigWorkbenchScreen(BigWorkbenchMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The width and height set here are read back in m_7286_ to centre the texture.
        this.f_97726_ = GUI_WIDTH;
        this.f_97727_ = GUI_HEIGHT;
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97731_ = 10000; // 物品栏标题y坐标，移出界面以隐藏
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        // Centres the panel: with f_96543_ at 400, x is (400 - 250) / 2 = 75.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        RenderSystem.setShaderTexture(0, TEXTURE);
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs before the superclass render and m_280072_ after it, so their output
        // layers under and over it respectively.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // 绘制彩虹色的"终焉合成台"文字
        guiGraphics.m_280614_(f_96547_, this.createRainbowText("终焉合成台"), this.f_97728_, this.f_97729_, 4210752, false);
        // 渲染彩虹色的提示文字（当前为空）
        guiGraphics.m_280614_(f_96547_, this.createRainbowText(""), 8, 200, 4210752, false);
    }

    private MutableComponent createRainbowText(String text) {
        MutableComponent result = Component.m_237113_("");
        int length = text.length();
        // Dividing by 15 moves the hue one degree every 15 ms, a full cycle every 5.4 seconds.
        long time = System.currentTimeMillis() / 15;

        for (int i = 0; i < length; i++) {
            // Each letter is offset 20 degrees from the previous one; with time 1000 and i = 2,
            // (40 + 1000) % 360 = 320, hue ≈ 0.889.
            float hue = ((i * 20 + time) % 360) / 360.0F;
            int color = Color.HSBtoRGB(hue, 1.0F, 1.0F);
            char c = text.charAt(i);
            result.m_7220_(Component.m_237113_(String.valueOf(c)).m_130938_(style -> style.m_178520_(color)));
        }
        return result;
    }
}
