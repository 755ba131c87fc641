/*
 * Defines a sword with a fixed Tier. After the parent's hit handling, it passes the target's level
 * and the target to Mikosword2ShengWuBeiGongJuJiZhongShi2Procedure.execute. Its tooltip adds fixed
 * lines after the parent's lines and ends with one time-coloured line.
 */
package miko.nova.mikoend.item;

import java.awt.Color;
import java.util.List;

import miko.nova.mikoend.api.iface.IToolTransform;
import miko.nova.mikoend.init.MikoModItems;
import miko.nova.mikoend.procedures.Mikosword2ShengWuBeiGongJuJiZhongShi2Procedure;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class Mikosword2Item extends SwordItem implements IToolTransform {
   public Mikosword2Item() {
      // The repair ingredient reads MikoModItems.LAST_END_DIAMOND.get() each time that method
      // runs; 3 and 1.0F go to SwordItem as given.
      super(new Tier() {
         public int m_6609_() {
            return 6666;
         }

         public float m_6624_() {
            return 1.0F;
         }

         public float m_6631_() {
            return 508.0F;
         }

         public int m_6604_() {
            return 4;
         }

         public int m_6601_() {
            return 15;
         }

         public Ingredient m_6282_() {
            return Ingredient.m_43927_(new ItemStack(MikoModItems.LAST_END_DIAMOND.get()));
         }
      }, 3, 1.0F, new Properties().m_41486_());
   }

   /**
    * The parent's result is kept and returned unchanged. The procedure runs after it on every hit,
    * whatever that result is.
    */
   public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
      boolean retval = super.m_7579_(itemstack, entity, sourceentity);
      Mikosword2ShengWuBeiGongJuJiZhongShi2Procedure.execute(entity.m_9236_(), entity);
      return retval;
   }

   /**
    * The parent's lines come first, so these four always follow them; the blank line separates the
    * effect text from the rainbow line.
    */
   public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
      super.m_7373_(itemstack, level, list, flag);
      list.add(Component.m_237115_("§d终焉效果：当目标血量小于或等于800，触发§c“终焉湮灭”,§d抹除目标"));
      list.add(Component.m_237115_("§d所造成的伤害额外造成目标生命值5%的真实伤害"));
      list.add(Component.m_237115_(""));
      list.add(this.createRainbowText("拿上这把本属于你的剑，去讨伐那下界的恶魔"));
   }

   /**
    * Uses the same hue rule as the pickaxe: (i*20 + millis/15) mod 360 over 360. The line's
    * colours therefore change between tooltip rebuilds, and empty text gives an empty component.
    */
   private Component createRainbowText(String text) {
      MutableComponent line = Component.m_237113_("");
      int length = text.length();
      long time = System.currentTimeMillis() / 15L;

      for(int i = 0; i < length; ++i) {
         float hue = ((i * 20 + time) % 360L) / 360.0F;
         int rgb = Color.HSBtoRGB(hue, 1.0F, 1.0F);
         line.m_7220_(Component.m_237113_(String.valueOf(text.charAt(i))).m_130938_(style -> style.m_178520_(rgb)));
      }

      return line;
   }

   public boolean releaseUsingSwing(ItemStack stack) {
      return false;
   }
}
