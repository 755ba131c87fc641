/*
 * Keeps an 82-slot inventory, a 9×9 input grid in slots 0–80 and a result slot at 81, and serves
 * it both as a Container and as the provider of BigWorkbenchMenu. On each tick where
 * level.f_46443_ is false, tick asks level.m_7465_() for a BIG_WORKBENCH_TYPE recipe against this
 * container. A new match puts a copy of its output into an empty result slot, and losing the match
 * clears that slot. onResultTaken spends grid items, adds an output and repeats the lookup.
 */
package miko.nova.mikoend.blocks.entity;

import java.util.Optional;

import miko.nova.mikoend.init.ModBlockEntities;
import miko.nova.mikoend.init.ModRecipes;
import miko.nova.mikoend.menu.BigWorkbenchMenu;
import miko.nova.mikoend.recipes.BigWorkbenchRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BigWorkbenchBlockEntity extends BlockEntity implements MenuProvider, Container {

    private NonNullList<ItemStack> items = NonNullList.m_122780_(82, ItemStack.f_41583_); // 81个输入槽 + 1个结果槽
    public static final int GRID_SIZE = 9;
    public static final int GRID_SLOTS = GRID_SIZE * GRID_SIZE; // 81
    public static final int RESULT_SLOT = 81;

    /**
     * Last lookup result; updateRecipe compares each new lookup with it, so craftTime and the
     * result slot change only when the match changes.
     */
    private Optional<BigWorkbenchRecipe> currentRecipe = Optional.empty();
    private int craftTime = 0;  // 已制作时间（Tick）
    private static final int CRAFT_TIME_REQUIRED = 20;  // 所需时间（例如1秒 = 20 Tick）
    /**
     * Once a finished cycle sets it, craftItem does not run again; it is cleared when the recipe
     * is lost and in onResultTaken.
     */
    private boolean isResultLocked = false;  // 结果是否已生成

    public BigWorkbenchBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BIG_WORKBENCH_BE.get(), pos, state);
    }

    // ========= Container 接口 ========= //
    @Override
    public int m_6643_() { return items.size(); }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : items) if (!stack.m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = items.get(slot);
        if (!stack.m_41619_() && amount > 0) {
            // Asking for the whole stack or more moves the stack object itself out of the slot; a
            // smaller amount is taken by m_41620_ while the stack stays in place.
            if (amount >= stack.m_41613_()) {
                items.set(slot, ItemStack.f_41583_);
                return stack;
            } else {
                return stack.m_41620_(amount);
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < items.size()) {
            items.set(slot, stack);
            // The stored object is the caller's stack, so trimming it to m_6893_() (64) changes
            // the caller's object too, e.g. 100 becomes 64.
            if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) {
                stack.m_41764_(m_6893_());
            }
            m_6596_();
        }
    }

    @Override
    public int m_6893_() { return 64; }

    @Override
    public void m_6211_() { items.clear(); m_6596_(); }

    @Override
    public boolean m_6542_(Player player) {
        if (this.f_58857_ == null) return false;
        if (this.f_58857_.m_7702_(this.f_58858_) != this) return false;
        // Usable only while the level is set, the entity at f_58858_ is still this one, and the
        // squared distance to the block centre is at most 64, i.e. within 8 blocks.
        return player.m_20275_(this.f_58858_.m_123341_() + 0.5, this.f_58858_.m_123342_() + 0.5, this.f_58858_.m_123343_() + 0.5) <= 8.0 * 8.0;
    }

    @Override
    public void m_5856_(Player player) {}

    @Override
    public void m_5785_(Player player) {}

    // ========= MenuProvider ========= //
    @Override
    public Component m_5446_() {
        return Component.m_237115_("测试");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int windowId, Inventory inv, Player player) {
        return new BigWorkbenchMenu(windowId, inv, this);
    }

    // ========= 逻辑方法 ========= //
    public static void tick(Level level, BlockPos pos, BlockState state, BigWorkbenchBlockEntity entity) {
        // With a recipe present, craftTime rises by one per tick. On the 20th tick craftItem runs
        // unless locked and the counter resets, so later cycles only reset it until the recipe is
        // lost.
        if (level.f_46443_) return;
        entity.updateRecipe(level);

        if (entity.currentRecipe.isPresent() && entity.canCraft()) {
            entity.craftTime++;  // 制作进度+1

            if (entity.craftTime >= CRAFT_TIME_REQUIRED) {
                if (!entity.isResultLocked) {
                    entity.craftItem();
                    entity.isResultLocked = true;
                }
                entity.craftTime = 0;
            }
        } else {
            entity.craftTime = 0;
            entity.isResultLocked = false;
        }
    }

    private boolean canCraft() {
        if (currentRecipe.isEmpty()) return false;
        currentRecipe.get().m_7527_();
        return true;
    }

    private void updateRecipe(Level level) {
        Optional<BigWorkbenchRecipe> newRecipe = level.m_7465_()
                .m_44015_(ModRecipes.BIG_WORKBENCH_TYPE.get(), this, level);

        if (newRecipe.isPresent()) {
            // Optional.equals compares the wrapped recipes, so finding the same recipe again
            // leaves craftTime and the result slot as they are.
            if (!newRecipe.equals(currentRecipe)) {
                currentRecipe = newRecipe;
                craftTime = 0;
                updateResultSlot();
            }
        } else if (currentRecipe.isPresent()) {
            currentRecipe = Optional.empty();
            updateResultSlot();
        }
    }

    private void craftItem() {
        if (currentRecipe.isEmpty()) return;

        // 注意：这里暂不消耗结果，仅标记锁定状态
        isResultLocked = true;
        m_6596_();
    }

    private void updateResultSlot() {
        // With a recipe, only an empty result slot is filled, so any stack already there, even a
        // different item, stays. Without one, a filled result slot is emptied and the lock
        // released.
        if (currentRecipe.isPresent() && canCraft()) {
            ItemStack current = m_8020_(RESULT_SLOT);
            ItemStack expected = currentRecipe.get().m_8043_(null);

            if (current.m_41619_()) {
                m_6836_(RESULT_SLOT, expected.m_41777_());
            }
        } else if (currentRecipe.isEmpty() && !m_8020_(RESULT_SLOT).m_41619_()) {
            m_6836_(RESULT_SLOT, ItemStack.f_41583_);
            isResultLocked = false;
        }
    }

    /**
     * Takes one item from every non-empty grid slot, then adds the recipe output to the result
     * slot. When a part left in the result slot leaves no room for another output, nothing is
     * taken from the grid.
     */
    public void onResultTaken() {
        // Requires a current recipe; Optional.get throws when currentRecipe is empty.
        ItemStack result = currentRecipe.get().m_8043_(null);
        ItemStack current = m_8020_(RESULT_SLOT);
        // Continues if the result slot is empty or holds a matching stack with room for the
        // output. E.g. with a limit of 64 and an output of 4, 60 held fits, but 61 held returns
        // without touching the grid.
        if (!current.m_41619_() && !(ItemStack.m_41656_(current, result) && current.m_41613_() + result.m_41613_() <= current.m_41741_())) return;

        // 消耗所有输入槽的物品
        for (int i = 0; i < GRID_SLOTS; i++) {
            ItemStack stack = m_8020_(i);
            // Every filled grid slot loses one item, whatever the recipe needs. m_8020_ hands back
            // the stored stack, so the shrink acts on the slot itself.
            if (!stack.m_41619_()) {
                // 每次消耗 1 个物品
                stack.m_41774_(1);
                // 如果物品消耗完，清空槽位
                if (stack.m_41619_()) {
                    m_6836_(i, ItemStack.f_41583_);
                }
            }
        }

        // 合并结果到结果槽（处理堆叠逻辑）
        if (current.m_41619_()) {
            // 结果槽为空，直接填入
            m_6836_(RESULT_SLOT, result.m_41777_());
        } else {
            // 结果槽有相同物品且可堆叠（开头已检查），增加数量
            current.m_41769_(result.m_41613_());
        }

        m_6596_();
        isResultLocked = false;

        // 更新配方（防止残留状态）
        if (f_58857_ != null) updateRecipe(f_58857_);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Rebuilding items with 82 empty slots before reading makes slots missing from the tag
        // load as empty. currentRecipe and isResultLocked are not saved; the next tick looks the
        // recipe up again.
        items = NonNullList.m_122780_(82, ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
        craftTime = tag.m_128451_("CraftTime");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        tag.m_128405_("CraftTime", craftTime);
    }
}
