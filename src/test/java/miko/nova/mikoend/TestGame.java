/*
 * Each instance loads the mod before creating its server, then keeps that server's overworld as
 * the single level every helper works in. New players are created in it and added to it, entity
 * queries read from it, and tick steps the server that owns it.
 */
package miko.nova.mikoend;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.fml.ModLoader;

/**
 * A loaded mod and a fresh stand-in server with its level, for tests that play the game.
 */
public final class TestGame {
    public final MinecraftServer server;
    public final ServerLevel level;

    public TestGame() {
        ModLoader.load();
        server = new MinecraftServer();
        level = server.overworld();
    }

    public ServerPlayer player(String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        level.m_7967_(player);
        return player;
    }

    public ServerPlayer holding(String name, ItemLike item) {
        ServerPlayer player = player(name);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return player;
    }

    public <T extends Entity> List<T> entities(Class<T> type) {
        // Entities keep the order getAllEntities gives, and isInstance also keeps subclasses of
        // the requested type.
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }
}
