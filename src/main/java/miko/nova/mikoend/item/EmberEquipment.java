/*
 * Armor built on one shared anonymous material. Durability and protection come from four-entry
 * tables, picked by the index from slot.m_266308_().m_20749_(). The repair ingredient is read from
 * MikoModItems.EMBER_GEM each time it is asked for. The item also picks one of two texture paths
 * by equipment slot and writes two translated tooltip lines before super's lines.
 */
package miko.nova.mikoend.item;

import java.util.List;

import miko.nova.mikoend.init.MikoModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class EmberEquipment extends ArmorItem {
    private static final ArmorMaterial MATERIAL = new ArmorMaterial() {
        // Both tables hold four entries, so the index from m_20749_() must be 0 to 3 or the lookup
        // throws.
        private static final int[] BASE_DURABILITY = new int[] { 13, 15, 16, 11 };
        private static final int[] PROTECTION_VALUES = new int[] { 9, 10, 12, 8 };

        @Override
        public int m_266425_(ArmorItem.Type slot) {
            // Example: index 2 gives 16 * 100 = 1600.
            return BASE_DURABILITY[slot.m_266308_().m_20749_()] * 100;
        }

        @Override
        public int m_7366_(ArmorItem.Type slot) {
            int baseProtection = PROTECTION_VALUES[slot.m_266308_().m_20749_()];
            // Half the base, rounded down by integer division, is added. So 9 gives 13, 10 gives
            // 15, 12 gives 18 and 8 gives 12.
            return baseProtection + (baseProtection / 2);
        }

        @Override
        public int m_6646_() {
            return 15;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11679_;
        }

        @Override
        public Ingredient m_6230_() {
            return Ingredient.m_43929_(MikoModItems.EMBER_GEM.get());
        }

        @Override
        public String m_6082_() {
            return "totem_armor";
        }

        @Override
        public float m_6651_() {
            return 4.5F;
        }

        @Override
        public float m_6649_() {
            return 0.1F;
        }
    };

    public EmberEquipment(ArmorItem.Type slot) {
        super(MATERIAL, slot, new Item.Properties()
                .m_41486_()
                .m_41497_(Rarity.EPIC)
                .m_41487_(1));
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // LEGS uses the layer_2 texture and every other slot uses layer_1.
        if (slot == EquipmentSlot.LEGS) {
            return "miko_cosmic:textures/models/armor/ember_layer_2.png";
        } else {
            return "miko_cosmic:textures/models/armor/ember_layer_1.png";
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.miko_cosmic.ember_armor_desc1"));
        // Each of the four checks adds desc2 for its own type, so any of those types shows desc1
        // and then desc2.
        if (this.m_266204_() == ArmorItem.Type.HELMET) {
            tooltip.add(Component.m_237115_("item.miko_cosmic.ember_armor_desc2"));
        }
        if (this.m_266204_() == ArmorItem.Type.CHESTPLATE) {
            tooltip.add(Component.m_237115_("item.miko_cosmic.ember_armor_desc2"));
        }
        if (this.m_266204_() == ArmorItem.Type.LEGGINGS) {
            tooltip.add(Component.m_237115_("item.miko_cosmic.ember_armor_desc2"));
        }
        if (this.m_266204_() == ArmorItem.Type.BOOTS) {
            tooltip.add(Component.m_237115_("item.miko_cosmic.ember_armor_desc2"));
        }
        super.m_7373_(stack, world, tooltip, flag);
    }
}
