/*
 * Defines a pickaxe whose melee hit depends on whether the holding player carries a
 * BEGINNING_LAST_END_SWORD anywhere. hasRequiredSword looks for it, and getCurrentDamage turns the
 * answer into MAX_DAMAGE or DEFAULT_DAMAGE. The hit handler m_7579_ uses that value to choose
 * between a zero-health path and a plain damage call. The tooltip runs the same check on the
 * client player to show an activated or locked block. createRainbowText colours text per character
 * from the wall clock, and the tooltip and name override both use it. No state is kept between
 * calls: every value is recomputed from the player each time.
 */
package miko.nova.mikoend.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.awt.Color;
import java.util.List;

import miko.nova.mikoend.api.iface.IToolTransform;
import miko.nova.mikoend.init.MikoModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.Nullable;

public class EndingpickaxeItem extends PickaxeItem implements IToolTransform {
   /**
    * 33550336 lies between 2^24 and 2^25, where floats step by 2, so this even value is stored
    * exactly. It is the only value that reaches the >= test in m_7579_.
    */
   private static final float MAX_DAMAGE = 33550336.0F;
   /**
    * Used for hits without the sword and in the locked tooltip; formatDamage(52) falls through to
    * the integer branch and prints "52".
    */
   private static final float DEFAULT_DAMAGE = 52.0F;

   /**
    * The repair ingredient reads MikoModItems.LAST_END_DIAMOND.get() each time that method runs,
    * so the registry entry must exist by then; 0 and 5.0F go to PickaxeItem as given.
    */
   public EndingpickaxeItem() {
      super(new Tier() {
         public int m_6609_() {
            return 6666;
         }

         public float m_6624_() {
            return 50.0F;
         }

         public float m_6631_() {
            return 0.0F;
         }

         public int m_6604_() {
            return 10;
         }

         public int m_6601_() {
            return 2;
         }

         public Ingredient m_6282_() {
            return Ingredient.m_43927_(new ItemStack(MikoModItems.LAST_END_DIAMOND.get()));
         }
      }, 0, 5.0F, new Properties().m_41486_());
   }

   /**
    * Stops at the first match, checking main hand, then off hand, then inventory slots 0 to
    * m_6643_() - 1. A null player yields false, so callers without a player get the locked result.
    */
   private boolean hasRequiredSword(Player player) {
      if (player == null) {
         return false;
      } else if (player.m_21205_().m_41720_() == MikoModItems.BEGINNING_LAST_END_SWORD.get()) {
         return true;
      } else if (player.m_21206_().m_41720_() == MikoModItems.BEGINNING_LAST_END_SWORD.get()) {
         return true;
      } else {
         for(int i = 0; i < player.m_150109_().m_6643_(); ++i) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() == MikoModItems.BEGINNING_LAST_END_SWORD.get()) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * The null test repeats the one inside hasRequiredSword; the result is always one of the two
    * constants, never anything between.
    */
   private float getCurrentDamage(Player player) {
      return player != null && this.hasRequiredSword(player) ? MAX_DAMAGE : DEFAULT_DAMAGE;
   }

   /**
    * Exists only on the client. Any exception while reading the client player becomes null, which
    * the tooltip treats as not activated.
    */
   @OnlyIn(Dist.CLIENT)
   private Player getClientPlayer() {
      try {
         return Minecraft.m_91087_().f_91074_;
      } catch (Exception e) {
         return null;
      }
   }

   public float m_8102_(ItemStack stack, BlockState state) {
      return 100.0F;
   }

   /**
    * Answers true for every stack and block state, so no block is ruled out by the tier given in
    * the constructor.
    */
   public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
      return true;
   }

   /**
    * Only player attackers take the custom path; any other attacker falls back to the parent
    * handler. With the sword, the target's m_21153_ gets 0 and m_6667_ receives a source built
    * from the attacker's registry entry for DamageTypes.f_268464_. Without it, m_6469_ gets the
    * same kind of source and 52. Both branches then call m_41622_ with 1 and return true.
    */
   public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
      if (attacker instanceof Player player) {
         float currentDamage = this.getCurrentDamage(player);
         // getCurrentDamage returns only 52 or MAX_DAMAGE, so this is true exactly when the sword
         // was found.
         if (currentDamage >= MAX_DAMAGE) {
            target.m_21153_(0.0F);
            DamageSource damageSource = new DamageSource(attacker.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), attacker);
            target.m_6667_(damageSource);
         } else {
            DamageSource damageSource = new DamageSource(attacker.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), attacker);
            target.m_6469_(damageSource, currentDamage);
         }

         stack.m_41622_(1, attacker, e -> e.m_21190_(attacker.m_7655_()));
         return true;
      } else {
         return super.m_7579_(stack, target, attacker);
      }
   }

   /**
    * A new empty multimap for every slot means this item adds no attribute modifiers; the
    * tooltip's damage and speed lines are plain text.
    */
   public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
      return HashMultimap.create();
   }

   /**
    * hue = ((i*20 + millis/15) mod 360) / 360, so neighbouring characters sit 20 degrees apart and
    * the pattern moves one degree every 15 ms. Example: time 1000, i = 2 gives 1040 mod 360 = 320,
    * hue about 0.889. Empty text returns the empty root component.
    */
   private MutableComponent createRainbowText(String text) {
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

   /**
    * Thresholds run from largest to smallest: 33550336 gives "33.55M", 1500 gives "1.50K", and 52
    * gives "52" through int truncation. String.format uses the default locale, so the decimal
    * separator can vary.
    */
   private String formatDamage(float damage) {
      if (damage >= 1.0E9F) {
         return String.format("%.2fB", damage / 1.0E9F);
      } else if (damage >= 1000000.0F) {
         return String.format("%.2fM", damage / 1000000.0F);
      } else {
         return damage >= 1000.0F ? String.format("%.2fK", damage / 1000.0F) : String.valueOf((int)damage);
      }
   }

   public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
      return true;
   }

   /**
    * Returns PASS when level.f_46443_ is set, when there is no player, or when player.m_6144_() is
    * false; only the remaining case reaches the parent handler.
    */
   public InteractionResult m_6225_(UseOnContext context) {
      Level level = context.m_43725_();
      Player player = context.m_43723_();
      return level.f_46443_ || player == null || !player.m_6144_() ? InteractionResult.PASS : super.m_6225_(context);
   }

   /**
    * The player is looked up only when a level exists and its f_46443_ flag is set, so with no
    * level the locked block is always shown. The activated damage is a fixed string, while the
    * locked one is formatted from DEFAULT_DAMAGE. The locked branch adds one extra blank line near
    * the end.
    */
   public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
      Player player = null;
      if (level != null && level.f_46443_) {
         player = this.getClientPlayer();
      }

      boolean isActivated = player != null && this.hasRequiredSword(player);
      list.add(this.createRainbowText("             ✦ 寰宇终焉镐 ✦"));
      list.add(this.createRainbowText("       挖掘范围：3×3（按住shift取消）"));
      list.add(this.createRainbowText("          挖掘的任何掉落物翻倍"));
      list.add(this.createRainbowText(""));
      if (isActivated) {
         list.add(this.createRainbowText("        ════ 已激活 ════"));
         list.add(this.createRainbowText("        ✓ 起源终焉剑 已持有"));
         list.add(this.createRainbowText("        ✦ 极限伤害已解锁 ✦"));
      } else {
         list.add(this.createRainbowText("        ════ 未激活 ════"));
         list.add(this.createRainbowText("        需要持有 起源终焉剑 来激活"));
         list.add(this.createRainbowText("        ✦ 当前仅造成 " + this.formatDamage(DEFAULT_DAMAGE) + " 伤害 ✦"));
      }

      list.add(this.createRainbowText(""));
      list.add(this.createRainbowText("       在主手时："));
      if (isActivated) {
         list.add(this.createRainbowText("          攻击伤害: 33550336 (已解锁)"));
      } else {
         list.add(this.createRainbowText("          攻击伤害: " + this.formatDamage(DEFAULT_DAMAGE) + " (需激活)"));
      }

      list.add(this.createRainbowText("          攻击速度: 5"));
      list.add(this.createRainbowText(""));
      if (!isActivated) {
         list.add(this.createRainbowText(""));
      }

      list.add(this.createRainbowText("          一击必杀·万物归终 "));
      list.add(this.createRainbowText("        \"手握寰宇，万物皆灭\""));
   }

   /**
    * Accepts exactly the default pickaxe tool actions.
    */
   public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
      return ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction);
   }

   public int m_6473_() {
      return 30;
   }

   @OnlyIn(Dist.CLIENT)
   public boolean m_5812_(ItemStack itemstack) {
      return true;
   }

   /**
    * Rebuilt on every call, so the name's colours follow the current time.
    */
   public Component m_7626_(ItemStack stack) {
      return this.createRainbowText("寰宇终焉镐");
   }

   public boolean releaseUsingSwing(ItemStack stack) {
      return false;
   }
}
