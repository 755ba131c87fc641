// Stand-in for the game's Font (not the real class): every character is 6 pixels wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public static final int CHAR_WIDTH = 6;

    public int m_92852_(FormattedText text) { return text.getString().length() * CHAR_WIDTH; }
}
