/*
 * Checks item text with the mod loaded once for the class. No miko_cosmic item may show a raw
 * translation key, and some names and lines are coloured one character at a time. The sword and
 * bow draw a custom tooltip box while others keep the default. Drawing is checked through the text
 * records GuiGraphics keeps in drawn.
 */
package miko.nova.mikoend.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import miko.nova.mikoend.init.MikoModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class TooltipTest {
    static { ModLoader.load(); }

    private static List<String> lines(Item item) {
        return new ItemStack(item).getTooltipLines(null, TooltipFlag.Default.f_256752_).stream().map(Component::getString).toList();
    }

    private static List<String> render(Item item) {
        GuiGraphics graphics = new GuiGraphics();
        graphics.renderTooltip(Minecraft.m_91087_().font, new ItemStack(item), 100, 50);
        return graphics.drawn;
    }

    /**
     * Requires one sibling per character, each coloured differently from its neighbour, so a
     * ten-character line needs ten siblings.
     */
    private static void assertOneColourPerCharacter(Component text) {
        List<Component> chars = text.getSiblings();
        assertEquals(text.getString().length(), chars.size());
        for (int i = 0; i < chars.size(); i++) {
            assertEquals(1, chars.get(i).getString().length());
            if (i > 0) assertNotEquals(chars.get(i - 1).getStyle().getColor().getValue(), chars.get(i).getStyle().getColor().getValue());
        }
    }

    @Test
    void namesAndLinesResolveTheirTranslationsAndRainbowTextIsColouredPerCharacter() {
        Registry.<Item>byName("item").entries().forEach((id, item) -> {
            if (id.getNamespace().equals("miko_cosmic"))
                lines(item).forEach(line -> assertFalse(line.contains("miko_cosmic."), id + ": " + line));
        });
        assertTrue(lines(MikoModItems.THE_BLAZEOF_GREED.get()).contains("Its kills drop cooked meat instead of raw"));
        // A text used as a key with no entry stays itself.
        assertTrue(lines(MikoModItems.END_SWORD.get()).contains("§d所造成的伤害额外造成目标生命值5%的真实伤害"));
        ItemStack ingot = new ItemStack(MikoModItems.ENDING_INGOT.get());
        Component line = ingot.getTooltipLines(null, TooltipFlag.Default.f_256752_).get(1);
        assertEquals("An ingot forged where all things end", line.getString());
        assertOneColourPerCharacter(line);
        ItemStack bow = new ItemStack(MikoModItems.BEGINNING_LAST_END_BOW.get());
        assertEquals("Bow of the Final Beginning", bow.m_41786_().getString());
        assertOneColourPerCharacter(bow.m_41786_());
        assertTrue(MikoModItems.STARDUST_CRYSTAL.get().m_5812_(new ItemStack(MikoModItems.STARDUST_CRYSTAL.get())));
        assertFalse(MikoModItems.CRYSTAL_INGOT.get().m_5812_(new ItemStack(MikoModItems.CRYSTAL_INGOT.get())));
    }

    /** Glow strips, border, then the name and the item's lines 10 px apart, sized from the widest line; nothing else. */
    private static void assertRainbowBox(Item item) {
        List<String> lines = lines(item);
        // Width is the widest line plus 30 and height is 10 per line plus 6; for example, three
        // lines give h = 36, so the bottom glow strip spans y 90 to 92.
        int w = lines.stream().mapToInt(l -> Minecraft.m_91087_().font.m_92852_(Component.m_237113_(l))).max().getAsInt() + 30;
        int h = lines.size() * 10 + 6;
        // Coordinates follow from the mouse at 100,50 in render: the glow box starts at 94,44, the
        // border two pixels inside at 98,48, and the text at 108,56.
        List<String> expected = new ArrayList<>(List.of(
                "fillGradient 94,44 " + (106 + w) + ",46", "fillGradient 94," + (54 + h) + " " + (106 + w) + "," + (56 + h),
                "fillGradient 94,44 96," + (56 + h), "fillGradient " + (104 + w) + ",44 " + (106 + w) + "," + (56 + h),
                "fill 98,48 " + (102 + w) + ",49", "fill 98," + (51 + h) + " " + (102 + w) + "," + (52 + h),
                "fill 98,48 99," + (52 + h), "fill " + (101 + w) + ",48 " + (102 + w) + "," + (52 + h)));
        for (int i = 0; i < lines.size(); i++) expected.add("drawString \"" + lines.get(i) + "\" 108," + (56 + 10 * i) + " #FFFFFF shadow");
        // Dropping setColor records and eight-digit colours compares only shapes, positions and
        // text, not the rainbow colours; six-digit colours such as #FFFFFF stay.
        assertEquals(expected, render(item).stream().filter(d -> !d.startsWith("setColor"))
                .map(d -> d.replaceAll(" #[0-9A-F]{8}", "")).toList());
    }

    @Test
    void theSwordGetsTheRainbowBoxInsteadOfTheDefault() {
        assertRainbowBox(MikoModItems.BEGINNING_LAST_END_SWORD.get());
    }

    @Test
    void theBowGetsTheRainbowBoxInsteadOfTheDefault() {
        assertRainbowBox(MikoModItems.BEGINNING_LAST_END_BOW.get());
    }

    @Test
    void anyOtherItemKeepsTheDefaultTooltip() {
        // The default draws only the name, at 112,38, which is 12 right of and 12 above the mouse.
        assertEquals(List.of("drawString \"Ember Gem\" 112,38 #FFFFFF shadow"), render(MikoModItems.EMBER_GEM.get()));
    }
}
