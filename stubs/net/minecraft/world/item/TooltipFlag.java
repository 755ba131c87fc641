// Stand-in for the game's TooltipFlag (not the real interface): normal or advanced tooltips.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean isAdvanced();

    record Default(boolean isAdvanced) implements TooltipFlag {
        public static final Default f_256752_ = new Default(false);
        public static final Default f_256730_ = new Default(true);
    }
}
