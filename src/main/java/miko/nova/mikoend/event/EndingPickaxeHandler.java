/*
 * Extends what an EndingpickaxeItem in the main hand does. Left-clicking one of six listed blocks
 * breaks it directly, and unless m_6144_ is true also breaks the 3x3 square on the same layer
 * around it; a normal break of any other block clears the eight neighbours in that square. Both
 * paths go through forceBreakBlock, which checks m_7966_, posts its own BreakEvent so other
 * handlers can refuse, gathers drops before replacing the block, and raises each drop's count at
 * random.
 */
package miko.nova.mikoend.event;

import java.util.ArrayList;
import java.util.List;

import miko.nova.mikoend.item.EndingpickaxeItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EndingPickaxeHandler {
    
    /**
     * Reach on x and z only: 1 gives a square of 9 positions, and the y offset is always 0.
     */
    private static final int RADIUS = 1;
    /** Set while this handler posts a block's BreakEvent, so its own onBlockBreak leaves it alone. */
    private boolean forcing = false;
    
    /**
     * Runs at HIGHEST priority and cancels the click only after the tool, block, f_46443_ and
     * permission checks all pass, so any other left click is left untouched.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        ItemStack mainHand = player.m_21205_();
        Level level = event.getLevel();
        BlockPos centerPos = event.getPos();
        
        BlockState centerState = level.m_8055_(centerPos);
        
        if (!(mainHand.m_41720_() instanceof EndingpickaxeItem)) {
            return;
        }
        
        if (!isUnbreakableBlock(centerState.m_60734_())) {
            return;
        }
        
        if (level.f_46443_) {
            return;
        }
        
        // A player who may not build, or may not change the world here (spawn protection), gets
        // the usual refusal instead of a forced break.
        if (!player.m_36326_() || !level.m_7966_(player, centerPos)) {
            return;
        }
        
        ServerLevel serverLevel = (ServerLevel) level;
        
        event.setCanceled(true);
        
        // breakAreaBlocks visits the centre as well. It is skipped only if the state read there
        // now fails canBreakBlock; otherwise forceBreakBlock runs on it again and posts another
        // BreakEvent.
        forceBreakBlock(serverLevel, centerPos, centerState, player, mainHand);
        
        if (!player.m_6144_()) {
            breakAreaBlocks(serverLevel, centerPos, player, mainHand);
        }
        
        player.m_6674_(event.getHand());
    }
    
    /**
     * A normal break of the centre block goes on as usual; this only clears the eight blocks
     * around it, and sneaking turns that off. LOWEST priority, so a break another handler refuses
     * never gets here.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (forcing) {
            return;
        }
        Player player = event.getPlayer();
        ItemStack mainHand = player.m_21205_();
        Level level = (Level) event.getLevel();
        BlockPos centerPos = event.getPos();
        
        if (!(mainHand.m_41720_() instanceof EndingpickaxeItem)) {
            return;
        }
        if (player.m_6144_()) {
            return;
        }
        
        if (level.f_46443_) {
            return;
        }
        
        ServerLevel serverLevel = (ServerLevel) level;
        
        // Only the eight neighbours are broken here, and the centre is left to the break that
        // raised this event.
        breakAreaBlocksExcludeCenter(serverLevel, centerPos, player, mainHand);
    }
    
    /**
     * Collects positions first and breaks them afterwards, reading each state again at break time
     * instead of reusing the one from the scan.
     */
    private void breakAreaBlocks(ServerLevel level, BlockPos centerPos, Player player, ItemStack tool) {
        List<BlockPos> toBreak = new ArrayList<>();
        
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                BlockPos targetPos = centerPos.m_7918_(x, 0, z);
                BlockState targetState = level.m_8055_(targetPos);
                
                if (canBreakBlock(targetState)) {
                    toBreak.add(targetPos);
                }
            }
        }
        
        for (BlockPos pos : toBreak) {
            BlockState state = level.m_8055_(pos);
            forceBreakBlock(level, pos, state, player, tool);
        }
    }
    
    private void breakAreaBlocksExcludeCenter(ServerLevel level, BlockPos centerPos, Player player, ItemStack tool) {
        List<BlockPos> toBreak = new ArrayList<>();
        
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                BlockPos targetPos = centerPos.m_7918_(x, 0, z);
                
                if (targetPos.equals(centerPos)) {
                    continue;
                }
                BlockState targetState = level.m_8055_(targetPos);
                if (canBreakBlock(targetState)) {
                    toBreak.add(targetPos);
                }
            }
        }
        
        for (BlockPos pos : toBreak) {
            BlockState state = level.m_8055_(pos);
            forceBreakBlock(level, pos, state, player, tool);
        }
    }
    
    private void forceBreakBlock(ServerLevel level, BlockPos pos, BlockState state, Player player, ItemStack tool) {
        Block block = state.m_60734_();
        // Read before m_7731_ replaces the block, so the loot parameters built in getBlockDrops
        // still receive the block entity.
        BlockEntity blockEntity = level.m_7702_(pos);
        
        // Positions holding Blocks.f_50016_ return before any event is posted.
        if (block == Blocks.f_50016_) {
            return;
        }
        
        // Each block is broken only where the player may change the world and no handler refuses
        // its BreakEvent, as a normal break would be.
        if (!level.m_7966_(player, pos)) {
            return;
        }
        // forcing is set only around the post so that onBlockBreak ignores this event. post
        // returns true when a handler cancels it, and then nothing at this position is changed.
        forcing = true;
        boolean refused = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player));
        forcing = false;
        if (refused) {
            return;
        }
        
        List<ItemStack> drops = getBlockDrops(level, pos, state, blockEntity, player, tool);
        
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        
        for (ItemStack drop : drops) {
            if (!drop.m_41619_()) {
                // Every non-empty stack gets 0 to 10 extra items, whatever the tool's enchantments
                // are, up to its maximum stack size.
                int fortuneBonus = level.f_46441_.m_188503_(11); // 0-10
                // Example: 1 item with a roll of 7 becomes 8, and 60 items with an m_41741_ of 64
                // and a roll of 10 become 64, not 70.
                drop.m_41764_(Math.min(drop.m_41613_() + fortuneBonus, drop.m_41741_()));
                

                Block.m_49840_(level, pos, drop);
            }
        }
        
        level.m_46796_(2001, pos, Block.m_49956_(state));
    }
    
    /**
     * Rejects three blocks, Blocks.f_50016_ among them, so area breaks never touch these; every
     * other state passes without any further check.
     */
    private boolean canBreakBlock(BlockState state) {
        Block block = state.m_60734_();
        
        return block != Blocks.f_50016_ 
            && block != Blocks.f_50626_ 
            && block != Blocks.f_50627_;
    }
    
    /**
     * Only these six blocks let onLeftClickBlock take over a left click, and the same six get a
     * fixed one-item drop in getBlockDrops.
     */
    private boolean isUnbreakableBlock(Block block) {
        return block == Blocks.f_50752_ 
            || block == Blocks.f_50272_ 
            || block == Blocks.f_50448_
            || block == Blocks.f_50447_
            || block == Blocks.f_50375_
            || block == Blocks.f_50677_;
    }
    
    /**
     * Each of the six listed blocks drops one of its own item without consulting loot. Any other
     * block uses its loot table with the position, tool, player and block entity. If that throws,
     * the list stays the empty one made above, and the stack from m_7397_ is added unless m_41619_
     * is true for it.
     */
    private List<ItemStack> getBlockDrops(ServerLevel level, BlockPos pos, BlockState state, BlockEntity blockEntity, Player player, ItemStack tool) {
        Block block = state.m_60734_();
        List<ItemStack> drops = new ArrayList<>();
        
        if (block == Blocks.f_50752_) {
            drops.add(new ItemStack(Blocks.f_50752_.m_5456_(), 1));
        } else if (block == Blocks.f_50272_) {
            drops.add(new ItemStack(Blocks.f_50272_.m_5456_(), 1));
        } else if (block == Blocks.f_50448_) {
            drops.add(new ItemStack(Blocks.f_50448_.m_5456_(), 1));
        } else if (block == Blocks.f_50447_) {
            drops.add(new ItemStack(Blocks.f_50447_.m_5456_(), 1));
        } else if (block == Blocks.f_50375_) {
            drops.add(new ItemStack(Blocks.f_50375_.m_5456_(), 1));
        } else if (block == Blocks.f_50677_) {
            drops.add(new ItemStack(Blocks.f_50677_.m_5456_(), 1));
        } else {
            try {
                LootParams.Builder params = new LootParams.Builder(level)
                        .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                        .m_287286_(LootContextParams.f_81463_, tool)
                        .m_287286_(LootContextParams.f_81455_, player)
                        .m_287289_(LootContextParams.f_81462_, blockEntity);
                
                drops = state.m_287290_(params);
            } catch (Exception e) {
                ItemStack cloneStack = block.m_7397_(level, pos, state);
                if (!cloneStack.m_41619_()) {
                    drops.add(cloneStack);
                }
            }
        }
        
        return drops;
    }
}
