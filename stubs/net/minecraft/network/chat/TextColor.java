// Stand-in for the game's TextColor (not the real class): an RGB text colour.
package net.minecraft.network.chat;

public final class TextColor {
    private final int value;

    TextColor(int value) { this.value = value; }

    public int getValue() { return value; }

    /** Parses "#RRGGBB"; anything else is refused, as the game does. */
    public static TextColor m_131268_(String text) {
        // Colour names give null here; the game also accepts them.
        if (!text.startsWith("#")) return null;
        try {
            return new TextColor(Integer.parseInt(text.substring(1), 16));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
