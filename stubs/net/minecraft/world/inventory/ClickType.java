// Stand-in for the game's ClickType (not the real enum): the clicks this stand-in handles.
package net.minecraft.world.inventory;

public enum ClickType { PICKUP, QUICK_MOVE }
