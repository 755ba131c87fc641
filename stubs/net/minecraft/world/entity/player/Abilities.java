// Stand-in for the game's Abilities (not the real class): flight, building (off in adventure mode) and creative building.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35938_ = true;
    public boolean instabuild;
}
