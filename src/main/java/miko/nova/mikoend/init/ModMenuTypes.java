/*
 * Registers the big workbench menu type with a Forge factory that builds the menu from a window
 * id, the player's inventory and an optional data buffer. When the buffer is present, it supplies
 * a block position that is resolved to the block entity handed to the menu.
 */
package miko.nova.mikoend.init;

import miko.nova.mikoend.menu.BigWorkbenchMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "miko_cosmic");

    public static final RegistryObject<MenuType<BigWorkbenchMenu>> BIG_WORKBENCH_MENU =
            MENUS.register("big_workbench", () -> IForgeMenuType.create((windowId, inv, data) -> {
                // Without a buffer, the two-argument constructor is used, so the menu must work
                // with no block entity.
                if (data == null) {
                    // 没有传 BlockPos 的情况
                    return new BigWorkbenchMenu(windowId, inv);
                }

                // The position is read first, so the side opening the menu must write the position
                // as the first value in the buffer.
                BlockPos pos = data.m_130135_();
                // The lookup goes through the level reached from the inventory. If no block entity
                // sits at that position, the result is null and is passed on unchanged.
                BlockEntity be = inv.f_35978_.m_9236_().m_7702_(pos);

                return new BigWorkbenchMenu(windowId, inv, be);
            }));
}
