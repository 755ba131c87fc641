package miko.nova.mikoend.api.iface;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Implementers return a level for each stack and enchantment pair asked about.
 */
public interface InitEnchantItem {

    /**
     * @return the initial level of the enchantment for the stack
     */
    int getInitEnchantLevel(ItemStack stack, Enchantment enchantment);
}
