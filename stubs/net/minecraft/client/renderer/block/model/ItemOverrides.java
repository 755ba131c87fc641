// Stand-in for the game's ItemOverrides (not the real class): a model's overrides; only the empty set exists here.
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
    public static final ItemOverrides f_111734_ = new ItemOverrides();
}
