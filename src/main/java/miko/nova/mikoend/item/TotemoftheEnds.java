/*
 * A single-stack totem item whose own behaviour is reporting a cooldown and drawing a rainbow
 * tooltip. On server-side use it asks TotemHandler for the holder's remaining cooldown and shows
 * it in seconds if any remains, then returns the superclass's use result in every case. Tooltip
 * lines are rebuilt through createRainbowText on each call, so their colours depend on the clock
 * at that moment.
 */
package miko.nova.mikoend.item;

import java.awt.Color;
import java.util.List;

import miko.nova.mikoend.event.TotemHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class TotemoftheEnds extends Item {
    public TotemoftheEnds() {
        super(new Item.Properties()
                .m_41487_(1) // 设置最大堆叠为1，类似永久不死图腾
                .m_41497_(Rarity.EPIC) // 类似永久不死图腾
                .m_41486_()); // 防火
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // 检查图腾冷却时间
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // The value is divided by 1000 below, so it is treated as milliseconds; for example
            // 14500 shows as 14 because integer division truncates.
            long remainingCooldown = TotemHandler.getRemainingCooldown(serverPlayer);
            // Only a positive cooldown produces a message; at zero the use goes on without any
            // message.
            if (remainingCooldown > 0) {
                player.m_5661_(Component.m_237113_("§c终焉图腾冷却中: " + (remainingCooldown / 1000) + "秒"), true);
            }
        }
        // Runs whatever the cooldown, so the use outcome is the superclass's on both client and
        // server.
        return super.m_7203_(level, player, hand);
    }

    // 彩色文本生成方法
    private MutableComponent createRainbowText(String text) {
        // An empty input returns just this empty component, which the tooltip uses as a blank
        // line.
        MutableComponent line = Component.m_237113_("");
        int length = text.length();
        long currentTime = System.currentTimeMillis() / 15;

        for (int i = 0; i < length; i++) {
            // Hue moves 20 degrees per character and the whole pattern advances one degree every
            // 15 ms, a full cycle every 5.4 s. For i = 3 at currentTime 1000: (60 + 1000) % 360 =
            // 340, so hue is 0.944.
            float hue = ((i * 20 + currentTime) % 360) / 360.0F;
            int color = Color.HSBtoRGB(hue, 1.0F, 1.0F);
            MutableComponent character = Component.m_237113_(String.valueOf(text.charAt(i)))
                    .m_130938_(style -> style.m_178520_(color));
            // Each character is a separate child with its own colour; the parent stays unstyled.
            line.m_7220_(character);
        }
        return line;
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);
        // 使用彩色文本显示描述
        list.add(createRainbowText("            图腾位于快捷栏任意位置均可触发"));
        list.add(createRainbowText(""));
        list.add(createRainbowText("当你死亡后，图腾会立即让你复活且生命值强制设置为 20 点"));
        list.add(createRainbowText(""));
        list.add(createRainbowText("           复活后会对周围的生物造成 12 点伤害"));
        list.add(createRainbowText(""));
        list.add(createRainbowText("            将周围生物的生命值上限设置为 10 "));
        list.add(createRainbowText(""));
        list.add(createRainbowText("                锁定血量冷却时间：10秒"));
        list.add(createRainbowText("           复活后图腾进入冷却，冷却时间：15秒"));
        list.add(createRainbowText("               手持图腾右键可查看冷却时间"));
    }
}
