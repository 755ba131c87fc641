/*
 * Replaces the usual break of a block when the stack from player.m_21205_() is
 * MikoModItems.THE_BURNING_OF_EMBERS. The BreakEvent is cancelled, drops, experience and tool wear
 * are produced by hand, and the block is removed with m_46961_. Drops come from the smelting
 * recipe whose input is the block's own item, or from the block's loot table when there is none.
 * Every drop can be repeated on a 50% roll, and all random rolls share RANDOM.
 */
package miko.nova.mikoend.event;

import java.util.List;
import java.util.Optional;
import java.util.Random;

import miko.nova.mikoend.init.MikoModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AutoSmeltHandler {
    /**
     * Shared by the fortuneLevel bonus, both 50% repeat rolls and the fallback experience amount.
     */
    private static final Random RANDOM = new Random();
    
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        ItemStack tool = player.m_21205_();
        
        // 判断是否持有燃残律剑
        if (!tool.m_150930_(MikoModItems.THE_BURNING_OF_EMBERS.get())) {
            return;
        }
        
        // 取消原版掉落
        event.setCanceled(true);
        
        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        
        // 手动处理掉落
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // Drops, experience and wear happen only for a ServerLevel whose f_46443_ is false,
            // but the event is already cancelled by now and m_46961_ below runs regardless of this
            // check.
            handleBlockBreak(serverLevel, pos, state, player, tool);
        }
        
        // 移除方块
        level.m_46961_(pos, false);
    }
    
    private static void handleBlockBreak(ServerLevel level, BlockPos pos, BlockState state, 
                                         Player player, ItemStack tool) {
        // 获取自动熔炼后的产物
        ItemStack originalDrop = new ItemStack(state.m_60734_().m_5456_());
        // The lookup matches against a one-slot container holding one item of the block, so a
        // block whose item has no smelting recipe takes the loot-table branch.
        SimpleContainer inventory = new SimpleContainer(originalDrop);
        
        Optional<SmeltingRecipe> recipe = level.m_7654_().m_129894_()
                .m_44015_(RecipeType.f_44108_, inventory, level);
        
        if (recipe.isPresent()) {
            ItemStack smeltedResult = recipe.get().m_8043_(level.m_9598_());
            
            if (!smeltedResult.m_41619_()) {
                // Example: a result count of 1 with fortuneLevel 3 adds nextInt(4), giving 1 to 4,
                // while fortuneLevel 0 leaves 1. The repeat roll below reuses this amount, so 3
                // ends as either 3 or 6 items.
                int amount = smeltedResult.m_41613_();
                
                // 幸运附魔额外加成
                int fortuneLevel = EnchantmentHelper.m_44843_(
                        Enchantments.f_44987_, tool);
                if (fortuneLevel > 0) {
                    amount += RANDOM.nextInt(fortuneLevel + 1);
                }
                
                ItemStack finalDrop = smeltedResult.m_41777_();
                finalDrop.m_41764_(amount);
                popResource(level, pos, finalDrop);
                
                // 翻倍概率50%
                if (RANDOM.nextFloat() < 0.5f) {
                    ItemStack extraDrop = smeltedResult.m_41777_();
                    extraDrop.m_41764_(amount);
                    popResource(level, pos, extraDrop);
                }
            }
        } else {
            // 没有熔炼配方，掉落原物品
            List<ItemStack> drops = getOriginalDrops(state, level, pos, player, tool);
            // Each loot stack rolls on its own and gets no fortuneLevel bonus. Its copy keeps the
            // count the loot table gave, so two stacks can become anywhere from two to four.
            for (ItemStack drop : drops) {
                popResource(level, pos, drop);
                // 翻倍
                if (RANDOM.nextFloat() < 0.5f) {
                    ItemStack extraDrop = drop.m_41777_();
                    popResource(level, pos, extraDrop);
                }
            }
        }
        
        // 经验掉落
        giveExperience(player, state, level, pos);
        
        // 消耗耐久
        tool.m_41622_(1, player, entity -> {
            entity.m_21190_(entity.m_7655_());
        });
    }
    
    /**
     * Passes the block's centre point, the tool, the block entity at pos and the player to the
     * loot builder, then asks the state for the resulting list.
     */
    private static List<ItemStack> getOriginalDrops(BlockState state, ServerLevel level, 
                                                     BlockPos pos, Player player, ItemStack tool) {
        BlockEntity blockEntity = level.m_7702_(pos);
        LootParams.Builder builder = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                .m_287286_(LootContextParams.f_81463_, tool)
                .m_287289_(LootContextParams.f_81462_, blockEntity)
                .m_287289_(LootContextParams.f_81455_, player);
        return state.m_287290_(builder);
    }
    
    /**
     * Passes the levels m_44843_ reports for Enchantments.f_44987_ and f_44985_ on the player's
     * m_21205_ stack to getExpDrop, with a null random source. A result of 0 or less is replaced
     * by 1 + nextInt(3), that is 1 to 3, so m_6756_ always receives a positive amount.
     */
    private static void giveExperience(Player player, BlockState state, ServerLevel level, BlockPos pos) {
        int fortuneLevel = EnchantmentHelper.m_44843_(
                Enchantments.f_44987_, player.m_21205_());
        int silkTouchLevel = EnchantmentHelper.m_44843_(
                Enchantments.f_44985_, player.m_21205_());
        int exp = state.getExpDrop(level, null, pos, fortuneLevel, silkTouchLevel);
        
        if (exp > 0) {
            player.m_6756_(exp);
        } else {
            player.m_6756_(1 + RANDOM.nextInt(3));
        }
    }
    
    /**
     * Spawns an ItemEntity at the block's centre by adding 0.5 to each value read from pos, so
     * (10, 64, -3) gives (10.5, 64.5, -2.5). Stacks for which m_41619_ is true are skipped.
     */
    private static void popResource(ServerLevel level, BlockPos pos, ItemStack stack) {
        if (!stack.m_41619_()) {
            double x = pos.m_123341_() + 0.5;
            double y = pos.m_123342_() + 0.5;
            double z = pos.m_123343_() + 0.5;
            ItemEntity itemEntity = new ItemEntity(level, x, y, z, stack);
            itemEntity.m_32060_();
            level.m_7967_(itemEntity);
        }
    }
}
