// Stand-in for the game's Level (not the real class): blocks, block entities and entities, ticked in that order; what the game would only show goes to effects.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.eca.api.EcaAPI;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create();
    /** One line per sound, particle and level event, oldest first. */
    public final List<String> effects = new ArrayList<>();
    /** State the eca mod keeps for this level: spawn bans (type to end time in ms) and the global sky. */
    public final Map<EntityType<?>, Long> ecaSpawnBans = new HashMap<>();
    public Object ecaSkybox;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }

    public MinecraftServer m_7654_() { return null; }

    /**
     * The server is null in this class, so unless a subclass gives one this yields null, where the
     * game's server level hands out its server's recipe manager.
     */
    public RecipeManager m_7465_() { return m_7654_() == null ? null : m_7654_().m_129894_(); }

    @Override public RegistryAccess m_9598_() { return RegistryAccess.INSTANCE; }

    public DamageSources m_269111_() { return DamageSources.INSTANCE; }

    public RandomSource m_213780_() { return f_46441_; }

    public long m_46467_() { return gameTime; }

    public int m_141937_() { return -64; }

    public int m_151558_() { return 320; }

    /** Whether the player may change the world here; a server level refuses spawn protection. */
    public boolean m_7966_(Player player, BlockPos pos) { return true; }

    /**
     * Any position inside the fixed height range counts as loaded; the game also needs its chunk
     * to be loaded, and reads the range from the dimension.
     */
    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_(); }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Sets the block; a new block that has a block entity gets a fresh one. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored: no neighbour updates, placement or removal callbacks, or client
        // sync happen here, unlike the game.
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60713_(Blocks.f_50016_)) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
                if (blockEntity != null) {
                    blockEntity.setLevel(this);
                    blockEntities.put(pos, blockEntity);
                }
            }
        }
        return true;
    }

    /** Breaks the block with the break event 2001, dropping its loot as a toolless break would. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.isAir()) return false;
        if (drop && this instanceof ServerLevel serverLevel) {
            Block.getDrops(state, serverLevel, pos, m_7702_(pos), null, ItemStack.f_41583_).forEach(stack -> Block.m_49840_(this, pos, stack));
        }
        m_46796_(2001, pos, Block.m_49956_(state));
        // The spot always becomes air here, while the game leaves a fluid's own block in place.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Adds the entity, unless the eca mod has banned its type from spawning. */
    public boolean m_7967_(Entity entity) {
        if (EcaAPI.isSpawnBanned(this, entity.m_6095_())) return false;
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    /**
     * The player is ignored, while the game's server level sends the sound to nearby players
     * except that one.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        effects.add(String.format("sound %s %s %.2f %.2f at %.2f %.2f %.2f", sound, source, volume, pitch, x, y, z));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        effects.add(String.format("particle %s at %.2f %.2f %.2f", particle, x, y, z));
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        effects.add("level event " + type + " at " + pos + " data " + data);
    }

    /** One game tick: the time, each block entity's ticker, then each entity. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = m_8055_(blockEntity.m_58899_());
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, blockEntity.getType());
                if (ticker != null) ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.m_8119_();
        }
    }
}
