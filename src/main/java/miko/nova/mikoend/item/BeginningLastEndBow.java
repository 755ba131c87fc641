/*
 * A bow whose name and fixed tooltip lines are drawn as rainbow text with one color per character,
 * taken from the system clock when each component is built. On release, the ticks held become a
 * charge capped at 1. A charge of at least 0.1 spawns a BeginningLastEndArrow, but only when
 * level.f_46443_ is false. The arrow gets a speed of 10 with gravity off and is added to the
 * level. The stack then takes one point through m_41622_ and a sound plays.
 */
package miko.nova.mikoend.item;

import java.awt.Color;
import java.util.List;

import javax.annotation.Nullable;

import miko.nova.mikoend.api.iface.IBowTransform;
import miko.nova.mikoend.entity.BeginningLastEndArrow;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BeginningLastEndBow extends BowItem implements IBowTransform {
    /**
     * Ticks for a full charge. Charge is ticksHeld divided by this and capped at 1, so 10 or more
     * ticks give 1.0 and 5 give 0.5. m_6615_ also builds on this value.
     */
    private static final int CHARGE_TIME = 10;

    public BeginningLastEndBow() {
        // Only 52000 is passed, to m_41503_; no other properties are set.
        super(new Item.Properties().m_41503_(52000));
    }

    /**
     * Every line goes through createRainbowText, so the colors depend on the clock when the list
     * is built. Blank lines become empty components because the loop adds nothing, and super's
     * lines follow them.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.add(createRainbowText("              终 焉 始 源 弓"));
        tooltipComponents.add(createRainbowText(""));
        tooltipComponents.add(createRainbowText("   在时间的尽头，有一把弓，它的弦由星光编织，"));
        tooltipComponents.add(createRainbowText("    它的箭能撕裂空间本身。当你拉开这把弓时，"));
        tooltipComponents.add(createRainbowText("      你感受到古老的力量在你的指尖流动..."));
        tooltipComponents.add(createRainbowText(""));
        tooltipComponents.add(createRainbowText("               无需箭矢发射"));
        tooltipComponents.add(createRainbowText(""));
        tooltipComponents.add(createRainbowText("         你射出的箭矢可以破坏地形"));
        tooltipComponents.add(createRainbowText(""));
        tooltipComponents.add(createRainbowText("     箭矢会一直朝着你的方向前进，永不坠落"));
        tooltipComponents.add(createRainbowText(""));
        tooltipComponents.add(createRainbowText("         它会审判任何被击中的生物"));
        tooltipComponents.add(createRainbowText(""));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    /**
     * Hue in degrees is (i*20 + time) mod 360, with time counted in 15 ms steps. Neighbouring
     * characters differ by 20 degrees, and the pattern cycles once per 5.4 seconds. Example: i=3
     * at time 1000 gives (60+1000) mod 360 = 340, a hue of 0.944.
     */
    private MutableComponent createRainbowText(String text) {
        MutableComponent component = Component.m_237113_("");
        int length = text.length();
        long time = System.currentTimeMillis() / 15;

        for (int i = 0; i < length; i++) {
            // 计算当前字符的 HSB 颜色
            float hue = ((i * 20 + time) % 360) / 360.0f;
            int rgb = Color.HSBtoRGB(hue, 1.0f, 1.0f);
            // HSBtoRGB sets the alpha byte to 0xFF, and the mask keeps only RGB so the format
            // always gives six hex digits. For example, hue 0 gives 0xFFFF0000 and "#FF0000".
            String hexColor = String.format("#%06X", (0xFFFFFF & rgb));

            // 尝试创建带颜色的组件
            try {
                // If building the colored character throws, it is still appended in white, so the
                // result holds exactly one child per character.
                component.m_7220_(
                        Component.m_237113_(String.valueOf(text.charAt(i)))
                                .m_130938_(style -> style.m_131148_(TextColor.m_131268_(hexColor)))
                );
            } catch (Exception e) {
                // 失败时使用默认颜色
                component.m_7220_(
                        Component.m_237113_(String.valueOf(text.charAt(i)))
                                .m_130940_(ChatFormatting.WHITE)
                );
            }
        }

        return component;
    }

    /**
     * The returned name is the same fixed English string for every stack, not a translation key.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        String itemName = "Bow of the Final Beginning";
        return createRainbowText(itemName);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Entities that are not players get no arrow, no damage and no sound.
        if (!(entity instanceof Player player)) return;

        // Ticks held equals the total use duration minus the remaining ticks. For example, 5 ticks
        // held gives a charge of 0.5.
        int ticksHeld = m_8105_(stack) - timeLeft;
        float charge = Math.min(1.0F, (float) ticksHeld / CHARGE_TIME);
        // A single tick already gives 0.1, so only zero or negative ticks held fall below this and
        // do nothing.
        if (!(charge < 0.1D)) {
            // Arrow, damage and sound all sit inside this check, so they happen together or not at
            // all.
            if (!level.f_46443_) {
                BeginningLastEndArrow arrow = new BeginningLastEndArrow(level, entity, stack);

                // 箭矢初始速度
                float arrowVelocity = 10.0F;

                // 使用标准的射击方向计算，不使用追踪
                arrow.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, arrowVelocity, 0.0F);

                // 移除所有重力影响 - 设置为true禁用重力
                arrow.m_20242_(true);

                // True only at full charge, that is, 10 or more ticks held.
                arrow.m_36762_(charge == 1.0F);
                arrow.m_36781_(0);
                arrow.m_36735_(0);

                // The arrow is fully set up before m_7967_ adds it to the level.
                level.m_7967_(arrow);

                // Costs one point per shot, whatever the charge.
                stack.m_41622_(1, entity, (p) -> p.m_21190_(entity.m_7655_()));
                // Pitch is 1/(r*0.4+1.2) plus charge*0.5, with r from m_188501_. For example,
                // r=0.5 at full charge gives 1/1.4 + 0.5 ≈ 1.21.
                level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F,
                        1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + charge * 0.5F);
            }
        }
    }

    @Override
    public int m_6615_() {
        // Five more than CHARGE_TIME, so changing CHARGE_TIME shifts this as well.
        return (CHARGE_TIME + 5);
    }

}
