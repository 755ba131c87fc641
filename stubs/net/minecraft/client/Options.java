// Stand-in for the game's Options (not the real class): the client options the mod reads.
package net.minecraft.client;

public class Options {
    public boolean f_92125_;
}
