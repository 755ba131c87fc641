// Stand-in for the game's AbstractContainerMenu (not the real class): a menu's slots, its carried stack, and the PICKUP and QUICK_MOVE clicks.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** The block is still there and the player within 8 blocks of its centre. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    public ItemStack getCarried() { return carried; }

    /** PICKUP takes the slot's stack when nothing is carried, else puts the carried stack in; QUICK_MOVE repeats while the slot refills with the same item. */
    public void clicked(int index, int button, ClickType type, Player player) {
        Slot slot = f_38839_.get(index);
        if (type == ClickType.QUICK_MOVE) {
            for (ItemStack moved = m_7648_(player, index); !moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_(); ) {
                moved = m_7648_(player, index);
            }
        } else if (carried.m_41619_()) {
            carried = slot.safeTake(slot.m_7993_().m_41613_(), player);
        } else if (slot.m_5857_(carried) && !slot.m_6657_()) {
            slot.m_5852_(carried);
            carried = ItemStack.f_41583_;
        }
    }

    /** Merges into matching stacks first, then fills empty slots, within [start, end). */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                if (pass == 0 && !there.m_41619_() && ItemStack.m_41656_(stack, there)) {
                    int room = Math.min(slot.getMaxStackSize(there), there.m_41741_()) - there.m_41613_();
                    int add = Math.min(room, stack.m_41613_());
                    if (add > 0) {
                        there.m_41769_(add);
                        stack.m_41774_(add);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && there.m_41619_() && slot.m_5857_(stack)) {
                    // Keeps filling empty slots; the game stops after the first.
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
