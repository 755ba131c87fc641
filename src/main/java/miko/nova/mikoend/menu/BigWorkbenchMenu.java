/*
 * Builds the menu for a 9x9 workbench. On the server it wraps the block entity's inventory; on the
 * client it puts the same slot layout over an empty 82-slot container, so slot indices match on
 * both sides. Slots are added in a fixed order: 81 grid cells, then the result cell, then the
 * player's 27 main inventory cells. Shift-click handling and the validity check both depend on
 * that order and on whether the block entity reference is null.
 */
package miko.nova.mikoend.menu;

import miko.nova.mikoend.blocks.entity.BigWorkbenchBlockEntity;
import miko.nova.mikoend.init.MikoModBlocks;
import miko.nova.mikoend.init.ModMenuTypes;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BigWorkbenchMenu extends AbstractContainerMenu {
    private final BigWorkbenchBlockEntity be;
    private final ContainerLevelAccess access;

    private static final int GRID_SIZE = 9;
    private static final int SLOT_SIZE = 16;
    private static final int SLOT_GAP = 2;
    private static final int CELL_SIZE = SLOT_SIZE + SLOT_GAP;

    // 用于客户端的空容器
    private static final SimpleContainer EMPTY_CONTAINER = new SimpleContainer(82);

    // 服务器端构造函数
    public BigWorkbenchMenu(int id, Inventory inv, BlockEntity entity) {
        super(ModMenuTypes.BIG_WORKBENCH_MENU.get(), id);
        this.be = (BigWorkbenchBlockEntity) entity;
        // Binds the access to the block entity's level and position so the validity check can
        // compare the block there and the player's distance to it.
        this.access = ContainerLevelAccess.m_39289_(be.m_58904_(), be.m_58899_());
        
        addSlots(inv, be);
    }
    
    // 客户端构造函数
    public BigWorkbenchMenu(int id, Inventory inv) {
        super(ModMenuTypes.BIG_WORKBENCH_MENU.get(), id);
        this.be = null;
        // The client has no block entity, so it gets the null access; the validity check returns
        // before using it.
        this.access = ContainerLevelAccess.f_39287_;
        
        // 在客户端，使用空容器来初始化槽位
        addSlots(inv, EMPTY_CONTAINER);
    }
    
    // 添加槽位的通用方法
    private void addSlots(Inventory inv, Container craftContainer) {
        // Cells are 18 pixels apart: cell (row r, col c) sits at x = 8 + 18c, y = 18 + 18r, so the
        // last cell (8,8) is at (152,162).
        int startX = 8; 
        int startY = 18;

        // 添加9x9网格槽位
        for (int row = 0; row < GRID_SIZE; row++) {
            for (int col = 0; col < GRID_SIZE; col++) {
                // Container index runs row by row, 0 to 80, and matches the menu slot index
                // because the grid slots are added first.
                int index = row * GRID_SIZE + col;
                this.m_38897_(new Slot(craftContainer, index, startX + col * CELL_SIZE, startY + row * CELL_SIZE));
            }
        }

        // 结果槽位
        int resultX = startX + (GRID_SIZE * CELL_SIZE) + 40;
        // Result cell lands at x = 8 + 162 + 40 = 210 and y = 18 + 72 = 90, level with the fifth
        // (middle) grid row.
        int resultY = startY + (4 * CELL_SIZE);
        this.m_38897_(new Slot(craftContainer, BigWorkbenchBlockEntity.RESULT_SLOT, resultX, resultY) {
            // Players can only take from the result cell, never place into it.
            @Override public boolean m_5857_(ItemStack stack) { return false; }
            
            @Override
            public void m_142406_(Player player, ItemStack stack) {
                // The block entity is told first and the default take handling runs after; on the
                // client be is null, so only the default runs.
                if (BigWorkbenchMenu.this.be != null) {
                    BigWorkbenchMenu.this.be.onResultTaken();
                }
                super.m_142406_(player, stack);
            }
        });

        // 添加玩家物品栏
        int invStartY = startY + (GRID_SIZE * CELL_SIZE) + 14;
        int invStartX = 8;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 cover the three main rows and skip the hotbar
                // (0 to 8); these become menu slots 82 to 108.
                this.m_38897_(new Slot(inv, 9 + col + row * 9, invStartX + col * 18, invStartY + row * 18));
            }
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        // The client always reports that nothing moved and leaves shift-click moves to the server.
        if (this.be == null) return ItemStack.f_41583_; // 客户端不处理
        
        ItemStack originalStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(slotIndex);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            // The copy keeps the pre-move count, so the code can later tell whether anything
            // moved.
            originalStack = slotStack.m_41777_();
            
            if (slotIndex == BigWorkbenchBlockEntity.RESULT_SLOT) {
                // The end index is exclusive, so 82 to 109 targets the 27 player inventory slots;
                // a false result means nothing fit.
                if (!this.m_38903_(slotStack, 82, 109, false)) return ItemStack.f_41583_;
                // Passing the copy lets the slot work out how many items were crafted from the
                // count difference.
                slot.m_40234_(slotStack, originalStack);
            } 
            else if (slotIndex >= 0 && slotIndex < BigWorkbenchBlockEntity.GRID_SLOTS) {
                if (!this.m_38903_(slotStack, 82, 109, false)) return ItemStack.f_41583_;
            } 
            else if (slotIndex >= 82 && slotIndex < 110) {
                // Inventory items can only go into the grid slots, never into the result cell.
                if (!this.m_38903_(slotStack, 0, BigWorkbenchBlockEntity.GRID_SLOTS, false)) return ItemStack.f_41583_;
            }
            
            // An emptied slot is set to the empty stack; otherwise it is marked changed so the new
            // count syncs.
            if (slotStack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); 
            else slot.m_6654_();
            // An unchanged count means nothing moved; returning empty stops the caller from
            // repeating the move.
            if (slotStack.m_41613_() == originalStack.m_41613_()) return ItemStack.f_41583_;
            // For the result cell this also reaches the override above, so the block entity sees
            // shift-click takes as well.
            slot.m_142406_(player, slotStack);
        }
        // Returning the non-empty copy tells the caller to try the same slot again until nothing
        // more moves.
        return originalStack;
    }

    @Override public boolean m_6875_(Player player) { 
        // 如果在客户端，直接返回true
        if (this.be == null) return true;
        
        // Valid only while the block at the bound position is still the big workbench and the
        // player stays within reach.
        return m_38889_(this.access, player, MikoModBlocks.BIG_WORKBENCH.get()); 
    }
}
