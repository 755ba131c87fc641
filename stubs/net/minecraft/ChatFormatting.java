// Stand-in for the game's ChatFormatting (not the real enum): the colours the mod names.
package net.minecraft;

public enum ChatFormatting {
    WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) { this.color = color; }

    public int getColor() { return color; }
}
