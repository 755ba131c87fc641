// Stand-in for the game's Inventory (not the real class): 36 main slots (0-8 the hotbar), 4 armour slots (36-39) and the off hand (40).
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) { this.f_35978_ = player; }

    List<NonNullList<ItemStack>> compartments() { return List.of(f_35974_, armor, offhand); }

    public ItemStack getSelected() { return f_35974_.get(selected); }

    @Override public int m_6643_() { return 41; }

    @Override
    public boolean m_7983_() {
        return compartments().stream().allMatch(list -> list.stream().allMatch(ItemStack::m_41619_));
    }

    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments()) {
            if (slot < list.size()) return slot >= 0 ? list.get(slot) : ItemStack.f_41583_;
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments()) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() || amount <= 0 ? ItemStack.f_41583_ : stack.m_41620_(amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    /**
     * This does nothing here, whereas the game's inventory counts each change.
     */
    @Override public void m_6596_() { }

    /**
     * This is always true here, whereas the game's inventory also requires the player to be
     * present and within 8 blocks.
     */
    @Override public boolean m_6542_(Player player) { return true; }

    @Override public void m_6211_() { compartments().forEach(NonNullList::clear); }
}
