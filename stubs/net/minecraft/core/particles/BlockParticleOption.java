// Stand-in for the game's BlockParticleOption (not the real class): a block particle for one block state.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final SimpleParticleType type;
    private final BlockState state;

    public BlockParticleOption(SimpleParticleType type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    @Override public String toString() { return type + "[" + state + "]"; }
}
