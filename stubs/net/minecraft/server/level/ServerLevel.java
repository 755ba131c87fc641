// Stand-in for the game's ServerLevel (not the real class): the server's level; particles it sends go to effects.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }

    /** Refused within the server's spawn protection radius of the spawn at 0, 0. */
    @Override
    public boolean m_7966_(Player player, BlockPos pos) {
        // The world border is not checked here; the game also refuses positions outside it.
        return server.spawnProtection <= 0 || Math.max(Math.abs(pos.m_123341_()), Math.abs(pos.m_123343_())) > server.spawnProtection;
    }

    /** Adds the entity; a player also joins the player list. */
    @Override
    public boolean m_7967_(Entity entity) {
        boolean added = super.m_7967_(entity);
        if (added && entity instanceof ServerPlayer player) server.m_6846_().m_11314_().add(player);
        return added;
    }

    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        effects.add(String.format("particle %s x%d at %.2f %.2f %.2f", particle, count, x, y, z));
        return server.m_6846_().m_11314_().size();
    }
}
