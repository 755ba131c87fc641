// Stand-in for the game's Style (not the real class): only the text colour.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style(null);

    private final TextColor color;

    private Style(TextColor color) { this.color = color; }

    public TextColor getColor() { return color; }

    public Style m_131148_(TextColor color) { return new Style(color); }

    public Style m_178520_(int rgb) { return new Style(new TextColor(rgb & 0xFFFFFF)); }
}
