// Stand-in for the game's MenuType (not the real class), with Forge's extra-data factory.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

    public T create(int windowId, Inventory inventory) { return constructor.create(windowId, inventory); }

    /** Forge: the client-side menu built from the data the server wrote. */
    public T create(int windowId, Inventory inventory, FriendlyByteBuf data) {
        return constructor instanceof IContainerFactory<T> factory ? factory.create(windowId, inventory, data) : create(windowId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int windowId, Inventory inventory);
    }
}
