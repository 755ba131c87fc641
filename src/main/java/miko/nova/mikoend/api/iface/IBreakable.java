package miko.nova.mikoend.api.iface;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Implement it in a tool to indicate that the additional mining mode is available
 */
public interface IBreakable {

    /**
     * The default returns true for every stack, position and player; override to decide per call.
     */
    default boolean breakAll(ItemStack stack, BlockPos blockPos, Player player){
        return true;
    }

}
