/*
 * Shows kill feedback to a player, on the server only. A per-player listener redraws an action bar
 * line in moving rainbow colours each tick for a set number of ticks and sends one chat line on
 * its first tick. A running per-player total sends a summary line each time it crosses a multiple
 * of ten. Listeners are registered on the Forge event bus and tracked by player UUID, so a new
 * message replaces a running one and stopFlowingMessage can cancel it. The maps are static and
 * concurrent, shared by all players for the life of the class.
 */
package miko.nova.mikoend.procedures;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class KillMessageHelper {
    // 存储每个玩家的击杀计数
    private static final Map<UUID, Integer> playerKillCounts = new ConcurrentHashMap<>();
    private static final Map<UUID, Object> activeTasks = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> chatMessageIds = new ConcurrentHashMap<>();
    
    /**
     * 创建流动彩虹效果的组件
     */
    private static MutableComponent createFlowingRainbowText(String text, long timeOffset) {
        // Builds one child component per character, each with its own colour; an empty text yields
        // an empty component.
        MutableComponent line = Component.m_237113_("");
        int length = text.length();
        
        // 使用时间偏移创建动态效果
        long time = System.currentTimeMillis() / 8; // 每8毫秒一个色阶
        
        for (int i = 0; i < length; i++) {
            // Each character sits 15 degrees further round the hue circle; e.g. i = 2, time =
            // 1000, offset 50 gives 1080 mod 360 = 0, i.e. red.
            float hue = ((i * 15 + time + timeOffset) % 360) / 360.0f;
            int rgb = java.awt.Color.HSBtoRGB(hue, 1.0f, 1.0f);
            
            line.m_7220_(Component.m_237113_(String.valueOf(text.charAt(i)))
                    .m_130938_(style -> style.m_178520_(rgb)));
        }
        
        return line;
    }
    
    /**
     * 创建静态彩虹文本（用于聊天框消息）
     */
    private static MutableComponent createStaticRainbowText(String text) {
        MutableComponent line = Component.m_237113_("");
        int length = text.length();
        
        // Uses the same clock formula without an offset; the colours are fixed at the moment the
        // message is built.
        long time = System.currentTimeMillis() / 8; // 每8毫秒一个色阶
        
        for (int i = 0; i < length; i++) {
            float hue = ((i * 15 + time) % 360) / 360.0f;
            int rgb = java.awt.Color.HSBtoRGB(hue, 1.0f, 1.0f);
            
            line.m_7220_(Component.m_237113_(String.valueOf(text.charAt(i)))
                    .m_130938_(style -> style.m_178520_(rgb)));
        }
        
        return line;
    }
    
    /**
     * 显示流动彩虹击杀消息
     * @param player 目标玩家
     * @param killCount 杀死的目标数量
     * @param killType 攻击类型: "left" 或 "right"
     * @param targetNames 目标名称（可选）
     * @param durationTicks 持续tick数
     */
    public static void showFlowingKillMessage(Player player, int killCount, String killType, String targetNames, int durationTicks) {
        // The check on the player's level makes this run on the server only; client calls and null
        // players do nothing.
        if (player == null || player.m_9236_().f_46443_) return;
        
        UUID playerId = player.m_20148_();
        
        // 如果已经有任务在运行，先停止它
        if (activeTasks.containsKey(playerId)) {
            Object oldTask = activeTasks.get(playerId);
            // Unregistering the old listener first keeps two listeners from drawing over each
            // other's action bar line.
            MinecraftForge.EVENT_BUS.unregister(oldTask);
            activeTasks.remove(playerId);
        }
        
        // 创建局部变量供内部类使用
        final int[] currentTick = {0};
        final boolean[] isRunning = {true};
        // Any killType other than "left", "right" included, picks the second word; a null killType
        // throws on equals.
        final String action = killType.equals("left") ? "秒杀" : "清除";
        final String killText = String.valueOf(killCount);
        
        // 创建流动彩虹效果的ActionBar任务
        Object taskHandler = new Object() {
            @SubscribeEvent
            public void onServerTick(TickEvent.ServerTickEvent event) {
                // Only the END phase counts, so the body runs once per server tick.
                if (event.phase == TickEvent.Phase.END) {
                    // 检查任务是否应该结束
                    if (currentTick[0] >= durationTicks || !player.m_6084_() || !isRunning[0]) {
                        // 清理任务
                        MinecraftForge.EVENT_BUS.unregister(this);
                        activeTasks.remove(playerId);
                        return;
                    }
                    
                    // 创建动态彩虹效果的消息
                    long baseOffset = currentTick[0] * 3; // 每tick偏移3个色阶
                    
                    MutableComponent actionBarMessage = Component.m_237113_("")
                        .m_7220_(createFlowingRainbowText("", baseOffset))
                        .m_7220_(createFlowingRainbowText(action + " ", baseOffset + 50))
                        .m_7220_(createFlowingRainbowText(killText, baseOffset + 100))
                        .m_7220_(createFlowingRainbowText(" 个目标 ", baseOffset + 150))
                        .m_7220_(createFlowingRainbowText("始源终焉之刃", baseOffset + 200))
                        .m_7220_(createFlowingRainbowText(" ", baseOffset + 250));
                    
                    // 显示流动彩虹ActionBar
                    player.m_5661_(actionBarMessage, true);
                    
                    // 第一次聊天框消息
                    if (currentTick[0] == 0) {
                        MutableComponent chatMessage = Component.m_237113_("")
                            .m_7220_(createStaticRainbowText(" "))
                            .m_7220_(createStaticRainbowText(action))
                            .m_7220_(createStaticRainbowText("了 "))
                            .m_7220_(createStaticRainbowText(killText))
                            .m_7220_(createStaticRainbowText(" 个目标"));

                        // Named targets replace the generic count line only when names are given
                        // and there are at most 10 kills.
                        if (targetNames != null && !targetNames.isEmpty() && killCount <= 10) {
                            chatMessage = Component.m_237113_("")
                                .m_7220_(createStaticRainbowText(targetNames))
                                .m_7220_(createStaticRainbowText("被终焉力抹除了……"))
                                .m_7220_(createStaticRainbowText(" "));
                        }
                        
                        player.m_213846_(chatMessage);
                    }
                    
                    currentTick[0]++;
                }
            }
        };
        
        // 注册事件监听器
        MinecraftForge.EVENT_BUS.register(taskHandler);
        // Stored so that a later call or stopFlowingMessage can unregister this listener.
        activeTasks.put(playerId, taskHandler);
        
        // 播放攻击音效
        float pitch = killType.equals("left") ? 1.5f : 1.2f;
        player.m_5496_(SoundEvents.f_12275_, 1.0f, pitch);
        
        // 如果杀死了很多敌人（10个以上），播放特殊音效
        if (killCount >= 10) {
            player.m_5496_(SoundEvents.f_12556_, 1.0f, 0.8f);
        }
    }
    
    /**
     * 显示带统计的流动彩虹消息
     */
    public static void showKillMessageWithRainbow(Player player, String targetName, 
                                                  String killType, boolean isMassKill, 
                                                  int killCount, int durationTicks) {
        if (player == null || player.m_9236_().f_46443_) return;
        
        // 更新该玩家的击杀计数
        UUID playerId = player.m_20148_();
        int previousKills = playerKillCounts.getOrDefault(playerId, 0);
        // A mass kill adds killCount to the total; a single kill adds 1.
        int totalKills = previousKills + (isMassKill ? killCount : 1);
        playerKillCounts.put(playerId, totalKills);
        
        // 显示流动彩虹消息
        showFlowingKillMessage(player, killCount, killType, targetName, durationTicks);
        
        // 每击杀10个敌人，发送一次累计击杀统计消息
        if (totalKills / 10 > previousKills / 10) {
            MutableComponent totalMsg = Component.m_237113_("")
                .m_7220_(Component.m_237113_(" ").m_130938_(style -> style.m_178520_(0xFFAA55)))
                .m_7220_(Component.m_237113_("始源终焉之刃累计抹除: ").m_130938_(style -> style.m_178520_(0xFFDD55)))
                .m_7220_(Component.m_237113_(String.valueOf(totalKills)).m_130938_(style -> style.m_178520_(0xFF5555)))
                .m_7220_(Component.m_237113_(" 个目标 ").m_130938_(style -> style.m_178520_(0xFFDD55)));
            player.m_213846_(totalMsg);
        }
    }
    
    /**
     * 停止流动彩虹消息显示
     */
    public static void stopFlowingMessage(Player player) {
        if (player == null) return;
        
        UUID playerId = player.m_20148_();
        // Removing before unregistering means a finishing listener's own remove call finds
        // nothing; kill counts are left untouched.
        Object task = activeTasks.remove(playerId);
        
        if (task != null) {
            MinecraftForge.EVENT_BUS.unregister(task);
        }
    }
    
    /**
     * 重置玩家的击杀计数
     */
    public static void resetKillCount(Player player) {
        if (player != null) {
            playerKillCounts.remove(player.m_20148_());
            // The section sign code colours the notice yellow.
            player.m_213846_(Component.m_237113_("§e击杀计数已重置"));
        }
    }
    
    /**
     * 获取玩家的累计击杀数
     */
    public static int getTotalKills(Player player) {
        // Players with no recorded kills read as 0; a null player throws.
        return playerKillCounts.getOrDefault(player.m_20148_(), 0);
    }
}
