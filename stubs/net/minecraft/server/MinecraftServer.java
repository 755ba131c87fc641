// Stand-in for the game's MinecraftServer (not the real class): one level, the recipes and loot, the players, and a task queue run each tick.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final PlayerList playerList = new PlayerList();
    private final LootDataManager lootData = new LootDataManager();
    private final RecipeManager recipeManager;
    private final ServerLevel overworld;
    /** Blocks around the spawn that players may not change; none, as in a single-player game, unless set. */
    public int spawnProtection;

    public MinecraftServer() {
        Bootstrap.bootStrap();
        recipeManager = new RecipeManager();
        overworld = new ServerLevel(this);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public ServerLevel overworld() { return overworld; }

    public PlayerList m_6846_() { return playerList; }

    public RecipeManager m_129894_() { return recipeManager; }

    public LootDataManager m_278653_() { return lootData; }

    /** Queues work for the server thread; it runs in the next tickServer. */
    public void execute(Runnable task) { tasks.add(task); }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
