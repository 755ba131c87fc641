// Stand-in for the game's Clearable (not the real interface).
package net.minecraft.world;

public interface Clearable {
    void m_6211_();
}
