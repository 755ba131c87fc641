// Stand-in for the game's ServerPlayer (not the real class): a player on the server, acting through its gameMode.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public void m_240418_(Component message, boolean onActionBar) { m_5661_(message, onActionBar); }
}
