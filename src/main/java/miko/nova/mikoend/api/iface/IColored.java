/*
 * Lets blocks and items report a tint color for each tint index. Three adapters look up the
 * IColored behind a block state or an item stack and ask it for the color.
 */
package miko.nova.mikoend.api.iface;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface IColored {
    default int getColor(int tintIndex) {
        // -1 has all 32 bits set (0xFFFFFFFF) and is returned for every index unless overridden.
        return -1;
    }

    default int getColor(int tintIndex, ItemStack stack) {
        return this.getColor(tintIndex);
    }

    class BlockColors implements BlockColor {
        public int m_92566_(BlockState state, BlockAndTintGetter level, BlockPos pos, int index) {
            // Throws ClassCastException if the result of m_60734_ does not implement IColored;
            // level and pos are not used.
            return ((IColored) state.m_60734_()).getColor(index);
        }
    }

    class ItemColors implements ItemColor {
        public int m_92671_(ItemStack itemStack, int index) {
            return ((IColored) itemStack.m_41720_()).getColor(index, itemStack);
        }
    }

    class ItemBlockColors implements ItemColor {
        public int m_92671_(ItemStack itemStack, int index) {
            // The result of Block.m_49814_ on the stack's item is cast, so it must implement
            // IColored; the overload that takes the stack is then called.
            return ((IColored) Block.m_49814_(itemStack.m_41720_())).getColor(index, itemStack);
        }
    }
}
