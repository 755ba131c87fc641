/*
 * Defines a four-piece armour set whose pieces re-add status effects on each armour tick and
 * control flight for the full set. onArmorTick picks effects from the piece's own Type slot and
 * tries particles. It then applies the set bonus or calls disableFlight, depending on
 * isWearingFullSet, which needs a KjItem of any subclass in all four armour slots. Flight is
 * switched on only from the chestplate's tick on the server, and switched off from any piece's
 * tick once the set is broken. The four nested subclasses only fix the Type, and each builds its
 * own EndingArmorMaterial.
 */
package miko.nova.mikoend.item;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class KjItem extends ArmorItem {
   public KjItem(ArmorMaterial material, Type type, Properties properties) {
      super(material, type, properties);
   }

   /**
    * Each Type check is a separate if, but a piece has one Type, so at most one effect line is
    * added before the parent's lines.
    */
   public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
      tooltip.add(Component.m_237113_("§5晶体套装的一部分"));
      if (this.m_266204_() == Type.HELMET) {
         tooltip.add(Component.m_237113_("§7效果：夜视,水下呼吸"));
      }

      if (this.m_266204_() == Type.CHESTPLATE) {
         tooltip.add(Component.m_237113_("§7效果：完整套装可获得飞行"));
      }

      if (this.m_266204_() == Type.LEGGINGS) {
         tooltip.add(Component.m_237113_("§7效果：生命提升"));
      }

      if (this.m_266204_() == Type.BOOTS) {
         tooltip.add(Component.m_237113_("§7效果：速度提升"));
      }

      super.m_7373_(stack, world, tooltip, flag);
   }

   public void onArmorTick(ItemStack stack, Level world, Player player) {
      // Nothing below runs while player.m_5833_() is true, including particles and the set check.
      if (!player.m_5833_()) {
         // Effects follow the slot this item's Type maps to. Each lasts 220 ticks, has its ambient
         // and visible flags false, and is re-added on every tick.
         EquipmentSlot slot = this.m_266204_().m_266308_();
         if (slot == EquipmentSlot.HEAD) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 220, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 220, 0, false, false));
         }

         if (slot == EquipmentSlot.CHEST) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 220, 2, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 220, 2, false, false));
            // Flight is granted only on the server, only with the full set and only when it is not
            // already on, so the abilities packet is sent once rather than every tick.
            if (!world.f_46443_ && !player.m_150110_().f_35936_ && isWearingFullSet(player)) {
               player.m_150110_().f_35936_ = true;
               player.m_6885_();
            }
         }

         if (slot == EquipmentSlot.LEGS) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 220, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 220, 2, false, false));
         }

         if (slot == EquipmentSlot.FEET) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 220, 2, false, false));
         }

         // Runs from every worn piece's tick, so with the full set the particle and set-bonus code
         // runs once per piece.
         spawnEndParticles(world, player);
         if (isWearingFullSet(player)) {
            applySetBonus(world, player);
         } else {
            // Reached from the remaining pieces once one is removed; disableFlight acts only while
            // flight is on.
            disableFlight(player);
         }

      }
   }

   /**
    * Any KjItem subclass passes, so the test is by class, not by specific piece; an empty slot
    * fails it.
    */
   private static boolean isWearingFullSet(Player player) {
      ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
      ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
      ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
      ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
      return head.m_41720_() instanceof KjItem && chest.m_41720_() instanceof KjItem && legs.m_41720_() instanceof KjItem && feet.m_41720_() instanceof KjItem;
   }

   /**
    * The ring of particles is drawn only when f_46443_ is set and world.m_46467_() is a multiple
    * of 15. Its three points sit 120 degrees apart at radius 0.7, one block above the player's
    * position. Example: a time of 30 gives angles of 30, 150 and 270 degrees.
    */
   private static void applySetBonus(Level world, Player player) {
      player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, 1, false, false));
      player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 120, 0, false, false));
      player.m_20095_();
      if (world.f_46443_ && world.m_46467_() % 15L == 0L) {
         for(int i = 0; i < 3; ++i) {
            double angle = (world.m_46467_() % 360L + i * 120) * Math.PI / 180.0;
            double x = player.m_20185_() + Math.cos(angle) * 0.7;
            double z = player.m_20189_() + Math.sin(angle) * 0.7;
            world.m_7106_(ParticleTypes.f_123760_, x, player.m_20186_() + 1.0, z, 0.0, 0.02, 0.0);
         }
      }

   }

   /**
    * On a level with f_46443_ set, every 12th value of world.m_46467_() adds one particle. It
    * spawns within half a block horizontally and up to 1.5 blocks above the player's position,
    * with upward speed 0.03.
    */
   private static void spawnEndParticles(Level world, Player player) {
      if (world.f_46443_ && world.m_46467_() % 12L == 0L) {
         double x = player.m_20185_() + (world.f_46441_.m_188500_() - 0.5);
         double y = player.m_20186_() + world.f_46441_.m_188500_() * 1.5;
         double z = player.m_20189_() + (world.f_46441_.m_188500_() - 0.5);
         world.m_7106_(ParticleTypes.f_123760_, x, y, z, 0.0, 0.03, 0.0);
      }

   }

   /**
    * Does nothing when m_7500_() or m_5833_() is true or flight is already off; otherwise it
    * clears both ability flags before sending m_6885_.
    */
   static void disableFlight(Player player) {
      if (!player.m_7500_() && !player.m_5833_() && player.m_150110_().f_35936_) {
         player.m_150110_().f_35936_ = false;
         player.m_150110_().f_35935_ = false;
         player.m_6885_();
      }

   }

   /**
    * The slot argument decides, not this item's Type: leggings use layer 2 and every other slot
    * uses layer 1.
    */
   public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
      return slot == EquipmentSlot.LEGS ? "miko_cosmic:textures/models/armor/ending_armor_layer_2.png" : "miko_cosmic:textures/models/armor/ending_armor_layer_1.png";
   }

   public static class Boots extends KjItem {
      public Boots() {
         super(new KjItem.EndingArmorMaterial(), Type.BOOTS, new Properties());
      }
   }

   public static class Leggings extends KjItem {
      public Leggings() {
         super(new KjItem.EndingArmorMaterial(), Type.LEGGINGS, new Properties());
      }
   }

   public static class Chestplate extends KjItem {
      public Chestplate() {
         super(new KjItem.EndingArmorMaterial(), Type.CHESTPLATE, new Properties());
      }
   }

   public static class Helmet extends KjItem {
      public Helmet() {
         super(new KjItem.EndingArmorMaterial(), Type.HELMET, new Properties());
      }
   }

   /**
    * Every value is a constant, so the separate instances built by each piece behave identically.
    */
   public static class EndingArmorMaterial implements ArmorMaterial {
      /**
       * Every armour type is given 6666 durability.
       */
      public int m_266425_(Type slot) {
         return switch(slot) {
            case HELMET -> 6666;
            case CHESTPLATE -> 6666;
            case LEGGINGS -> 6666;
            case BOOTS -> 6666;
         };
      }

      public int m_7366_(Type slot) {
         return switch(slot) {
            case HELMET -> 12;
            case CHESTPLATE -> 25;
            case LEGGINGS -> 18;
            case BOOTS -> 10;
         };
      }

      public int m_6646_() {
         return 25;
      }

      public SoundEvent m_7344_() {
         return SoundEvents.f_11679_;
      }

      public Ingredient m_6230_() {
         return Ingredient.f_43901_;
      }

      public String m_6082_() {
         return "ending_armor";
      }

      public float m_6651_() {
         return 3.5F;
      }

      public float m_6649_() {
         return 0.2F;
      }
   }
}
