// Stand-in for the game's FormattedText (not the real interface): text with a plain string form.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
