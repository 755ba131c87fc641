// Stand-in for the game's Slot (not the real class): one container slot shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    public final int x;
    public final int y;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack m_7993_() { return container.m_8020_(slot); }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() { container.m_6596_(); }

    public boolean m_5857_(ItemStack stack) { return true; }

    public int getMaxStackSize(ItemStack stack) { return Math.min(container.m_6893_(), stack.m_41741_()); }

    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

    /** Shift-click bookkeeping: how many went is handed on to onQuickCraft, which plain slots ignore. */
    public void m_40234_(ItemStack now, ItemStack before) {
        int moved = before.m_41613_() - now.m_41613_();
        if (moved > 0) onQuickCraft(before, moved);
    }

    protected void onQuickCraft(ItemStack stack, int amount) {
    }

    /** Takes up to amount from the slot and tells the slot it was taken. */
    public ItemStack safeTake(int amount, Player player) {
        // No pickup check here; the game's Slot gives an empty stack when pickup is not allowed.
        ItemStack taken = container.m_7407_(slot, amount);
        if (!taken.m_41619_()) m_142406_(player, taken);
        return taken;
    }
}
