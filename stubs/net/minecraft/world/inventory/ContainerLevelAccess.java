// Stand-in for the game's ContainerLevelAccess (not the real class): the level and position a menu belongs to, or none.
package net.minecraft.world.inventory;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ContainerLevelAccess {
    public static final ContainerLevelAccess f_39287_ = new ContainerLevelAccess(null, null);

    private final Level level;
    private final BlockPos pos;

    private ContainerLevelAccess(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public static ContainerLevelAccess m_39289_(Level level, BlockPos pos) { return new ContainerLevelAccess(level, pos); }

    public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T fallback) {
        return level == null ? fallback : function.apply(level, pos);
    }
}
