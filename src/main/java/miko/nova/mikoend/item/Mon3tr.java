/*
 * Grants powers while a copy is in either hand and takes them back once none is. On the server,
 * m_6883_ compares this stack with both hand stacks. A held copy records the player's UUID in
 * EMPOWERED, sets EcaAPI invulnerability and the f_35936_ flag, and tops up m_21223_ and the food
 * values. An unheld copy clears invulnerability and the flags unless another copy is held or, for
 * the flags, is in the main inventory list. The static onPlayerTick handler, registered through
 * the class annotation, handles players in EMPOWERED who carry no copy. m_7203_ runs
 * QqingchuProcedure or, in the m_6144_ branch, a random teleport, both gated by one cooldown.
 */
package miko.nova.mikoend.item;

import java.awt.Color;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import miko.nova.mikoend.procedures.QqingchuProcedure;

import net.eca.api.EcaAPI;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "miko_cosmic")
public class Mon3tr extends Item {
    private static final Random random = new Random();
    /**
     * 100 ticks; the remaining-time message divides by 20, so this is shown as 5 seconds.
     */
    private static final int COOLDOWN_TICKS = 100;
    /** Players given the powers by a held copy, until they carry none. */
    private static final Set<UUID> EMPOWERED = new HashSet<>();

    public Mon3tr(Properties properties) {
        super(properties);
    }

    // 手持时效果
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (level.f_46443_) return;

        if (entity instanceof Player player) {
            // Compared by reference, so only this exact stack counts as held; an equal stack
            // elsewhere does not.
            boolean isInMainHand = player.m_21205_() == stack;
            boolean isInOffHand = player.m_21206_() == stack;

            // 不在手持时才取消无敌状态
            if (!isInMainHand && !isInOffHand) {
                // Another copy held in either hand keeps the powers it gives.
                boolean holdsOther = player.m_21205_().m_41720_() instanceof Mon3tr
                        || player.m_21206_().m_41720_() instanceof Mon3tr;
                // Uses the same EcaAPI.setInvulnerable as MikoswordItem, so an unheld copy
                // switches off invulnerability whatever turned it on. For example, with one copy
                // held and one in the inventory, the inventory copy sees holdsOther as true and
                // leaves both settings alone.
                if (!holdsOther && EcaAPI.isInvulnerable(player)) {
                    EcaAPI.setInvulnerable(player, false);
                }

                // 关闭飞行能力（检查背包中是否还有其他Mon3tr）
                if (!player.m_7500_() && !player.m_5833_()) {
                    boolean hasOtherFlightItem = holdsOther;
                    // Besides the hands, only the main inventory list is searched, so a copy in
                    // the armour slots is not found.
                    for (ItemStack otherStack : player.m_150109_().f_35974_) {
                        if (otherStack.m_41720_() instanceof Mon3tr && otherStack != stack) {
                            hasOtherFlightItem = true;
                            break;
                        }
                    }

                    if (!hasOtherFlightItem) {
                        // Both flags are cleared, but the held branch sets only f_35936_; m_6885_
                        // follows each change.
                        player.m_150110_().f_35936_ = false;
                        player.m_150110_().f_35935_ = false;
                        player.m_6885_();
                    }
                }
                return;
            }

            // Added again on every run while the copy is held; removal happens only in
            // onPlayerTick, not in the unheld branch above.
            EMPOWERED.add(player.m_20148_());
            // 设置无敌
            if (!EcaAPI.isInvulnerable(player)) {
                EcaAPI.setInvulnerable(player, true);
            }

            // 开启飞行
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_6885_();
            }

            // 每tick回复生命值
            if (player.m_21223_() < player.m_21233_()) {
                // Adds 0.5 each time this runs, until m_21223_ reaches m_21233_.
                player.m_5634_(0.5f);
            }

            // 锁定饥饿值
            if (player.m_36324_().m_38702_() < 20) {
                // Both values are reset, to 20 and 20f, only when m_38702_ is below 20.
                player.m_36324_().m_38705_(20);
                player.m_36324_().m_38717_(20f);
            }
        }
    }

    /**
     * A copy dropped or stored away no longer ticks, so once the player carries none the powers
     * it gave are taken back here, as a copy put away would.
     */
    @SubscribeEvent
    public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
        // Runs for every living entity's tick, so non-players, levels where f_46443_ is true and
        // UUIDs not in EMPOWERED leave at once.
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_
                || !EMPOWERED.contains(player.m_20148_())) return;
        boolean carried = player.m_21206_().m_41720_() instanceof Mon3tr;
        // The main hand is not checked on its own; only the m_21206_ stack and the f_35974_ list
        // count as carrying.
        for (ItemStack stack : player.m_150109_().f_35974_) carried |= stack.m_41720_() instanceof Mon3tr;
        if (carried) return;
        EMPOWERED.remove(player.m_20148_());
        EcaAPI.setInvulnerable(player, false);
        KjItem.disableFlight(player);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            if (player.m_36335_().m_41519_(this)) {
                // With m_41521_ returning 0.42, this gives 0.42 × 100 / 20 = 2.1, shown as 3 after
                // Math.ceil; the early return starts no new cooldown.
                float remainingCooldown = (player.m_36335_().m_41521_(this, 0) * COOLDOWN_TICKS) / 20f;
                int remainingSeconds = (int) Math.ceil(remainingCooldown);
                player.m_213846_(Component.m_237113_("Mon3tr的力量正在恢复中！ " + remainingSeconds + "秒 ")
                );
                return InteractionResultHolder.m_19100_(stack);
            }

            if (player.m_6144_()) {
                // Shift + 右键：随机传送
                double range = 100.0;
                // x and z land within ±100 of the player (a random value of 0.9 gives +80), and y
                // lands within ±5 before being clamped between m_141937_ and m_151558_.
                double x = player.m_20185_() + (random.nextDouble() - 0.5) * range * 2;
                double z = player.m_20189_() + (random.nextDouble() - 0.5) * range * 2;
                double y = player.m_20186_() + (random.nextDouble() - 0.5) * 10;

                y = Math.max(level.m_141937_(), Math.min(level.m_151558_(), y));
                EcaAPI.teleport(player, x, y, z);
                player.m_213846_(Component.m_237113_(" 咻~ 传送到奇怪的地方了！")
                );

                player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
                return InteractionResultHolder.m_19092_(stack, level.m_5776_());
            } else {
                // 右键：执行清除计划
                QqingchuProcedure.execute(level, player.m_20185_(),
                        player.m_20186_(), player.m_20189_(), player);
                player.m_213846_(Component.m_237113_("Mon3tr的终焉审判 已降临！ [冷却5秒]")
                );
                player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
            }
        }
        // Reached on the client side and after the plain branch; the teleport branch returns the
        // same result earlier.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        list.add(createRainbowText(""));
        list.add(createRainbowText("    Mon3tr的眷顾 "));
        list.add(createRainbowText(""));
        list.add(createRainbowText(" 手持时将被终焉力附身 "));
        list.add(createRainbowText(" 手持时使你战无不胜"));
        list.add(createRainbowText(" 手持时获得飞行能力 "));
        list.add(createRainbowText(" 手持时自动恢复生命 "));
        list.add(createRainbowText(" 手持时锁定饥饿值 "));
        list.add(createRainbowText(""));
        list.add(createRainbowText(" 右键: 降下终焉审判 §c[冷却: 5秒]"));
        list.add(createRainbowText(" Shift + 右键: 随机传送 §c[冷却: 5秒]"));
        list.add(createRainbowText(""));
        list.add(createRainbowText(" 副手同样生效 "));
        list.add(createRainbowText(""));
    }

    private Component createRainbowText(String text) {
        MutableComponent line = Component.m_237113_("");
        int length = text.length();
        long time = System.currentTimeMillis() / 3;

        float[] hues = {0.0f, 0.8f, 0.95f};
        for (int i = 0; i < length; i++) {
            // Position along the string sets the base hue: the first half runs from 0 to 0.8 and
            // the second from 0.8 to 0.95. With length 10 and i = 7, progress 0.7 gives 0.8 + 0.15
            // × 0.4 = 0.86. Empty text skips the loop, so there is no division by zero.
            float progress = (float) i / length;
            float hue;
            if (progress < 0.5f) {
                hue = hues[0] + (hues[1] - hues[0]) * (progress * 2);
            } else {
                hue = hues[1] + (hues[2] - hues[1]) * ((progress - 0.5f) * 2);
            }

            float wave = (float) Math.sin(time * 0.008 + i * 0.5) * 0.3f;
            // The ±0.3 wave can make hue negative (0 − 0.3 stays −0.3 under Java's %);
            // Color.HSBtoRGB uses only the fractional part, so that acts as 0.7.
            hue = (hue + wave) % 1.0f;
            // Saturation swings between 0.8 and 1.0.
            float saturation = 0.9f + (float) Math.sin(time * 0.012 + i) * 0.1f;
            float brightness = 1.0f;

            int rgb = Color.HSBtoRGB(hue, saturation, brightness);

            line.m_7220_(Component.m_237113_(
                            String.valueOf(text.charAt(i)))
                    .m_130938_(style -> style.m_178520_(rgb)));
        }
        return line;
    }

    
    public Component m_7626_(ItemStack stack) {
        // Fixed name, independent of the stack.
        String itemName = "Mon3tr's Blessing";
        return createRainbowText(itemName);
    }
}
