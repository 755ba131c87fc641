// Stand-in for the game's DataProvider (not the real interface): writes generated files.
package net.minecraft.data;

import java.io.IOException;

public interface DataProvider {
    void run() throws IOException;
}
