// Stand-in for the game's ContainerHelper (not the real class): saves the non-empty slots under "Items" with their slot numbers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ContainerHelper {
    /**
     * Only the id, count and damage of each stack are kept here, unlike the game, which saves each
     * stack's full tag.
     */
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        List<CompoundTag> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.m_41619_()) continue;
            CompoundTag entry = new CompoundTag();
            entry.m_128405_("Slot", i);
            entry.put("id", ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
            entry.m_128405_("Count", stack.m_41613_());
            entry.m_128405_("Damage", stack.m_41773_());
            list.add(entry);
        }
        tag.put("Items", list);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        Object list = tag.get("Items");
        if (!(list instanceof List<?>)) return;
        for (CompoundTag entry : (List<CompoundTag>) list) {
            int slot = entry.m_128451_("Slot");
            if (slot < 0 || slot >= items.size()) continue;
            ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.get(new ResourceLocation((String) entry.get("id"))), entry.m_128451_("Count"));
            stack.setDamageValue(entry.m_128451_("Damage"));
            items.set(slot, stack);
        }
    }
}
