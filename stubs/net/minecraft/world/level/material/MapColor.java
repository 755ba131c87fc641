// Stand-in for the game's MapColor (not the real class): a block's colour on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor f_283927_ = new MapColor(0x191919);

    private final int col;

    private MapColor(int col) { this.col = col; }

    @Override public String toString() { return Integer.toHexString(col); }
}
