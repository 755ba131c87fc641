/*
 * A sword item whose m_7579_ adds YoujianProcedure and whose m_7203_ either runs QqingchuProcedure
 * or, in the m_6144_ branch on the server, toggles a timed mode. executeApocalypseMode starts the
 * mode through EcaAPI: a level-wide skybox, invulnerability for the user, location locks on other
 * entities and spawn bans on most entity types. clearApocalypseMode undoes each of these. The
 * on/off flag and activation counter are static, so one mode is shared by every player and level.
 * A one-thread scheduler ends the mode after 60 seconds unless it was ended or restarted first.
 */
package miko.nova.mikoend.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.awt.Color;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import miko.nova.mikoend.api.iface.IToolTransform;
import miko.nova.mikoend.init.MikoModItems;
import miko.nova.mikoend.procedures.QqingchuProcedure;
import miko.nova.mikoend.procedures.YoujianProcedure;

import net.eca.api.EcaAPI;
import net.eca.network.EntityExtensionOverridePacket;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MikoswordItem extends SwordItem implements IToolTransform {

    /**
     * One worker thread for all swords; it only waits out the delay, then passes the ending work
     * to the executor returned by level.m_7654_().
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Static, so a second player's m_6144_ use ends the mode a first player started, rather than
     * starting a mode of their own.
     */
    private static boolean isApocalypseActive = false;
    /**
     * Counts activations, so a timer left from one that was ended early cannot end a later one.
     */
    private static int activation = 0;

    public MikoswordItem() {
        // The tier is built inline; the ingredient from m_6282_ fetches LAST_END_DIAMOND through
        // get() each time it is called, not when the sword is constructed.
        super(new Tier() {
            
            public int m_6609_() {
                return 0;
            }
            
            public float m_6624_() {
                return 1f;
            }
            
            public float m_6631_() {
                return -3f;
            }
            
            public int m_6604_() {
                return 0;
            }
            
            public int m_6601_() {
                return 15;
            }

            
            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack(MikoModItems.LAST_END_DIAMOND.get()));
            }
        }, 3, 1f, new Item.Properties().m_41486_());
    }

    
    /**
     * Keeps the parent's result and only adds YoujianProcedure, run at the level and position of
     * entity (the first LivingEntity argument, not sourceentity).
     */
    public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        boolean retval = super.m_7579_(itemstack, entity, sourceentity);

        // 调用原有的youjian程序
        YoujianProcedure.execute(entity.m_9236_(), entity.m_20185_(),
                entity.m_20186_(), entity.m_20189_(), entity);

        return retval;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The m_6144_ branch toggles the mode and the other runs QqingchuProcedure; effects run
        // only where f_46443_ is false, which is what the ServerLevel casts rely on, while the
        // m_36335_ call and the returned holder run on both sides.
        if (player.m_6144_()) {
            // Shift + 右键：执行终焉模式
            if (!level.f_46443_) {
                // If any player's mode is active, this call clears it using this caller's level
                // and player instead of starting a new one.
                if (isApocalypseActive) {
                    // 如果已经在终焉模式，则解除
                    clearApocalypseMode((ServerLevel) level, player);
                    player.m_213846_(Component.m_237113_("§5§l 终焉模式已解除 ")
                    );
                } else {
                    // 开启终焉模式
                    executeApocalypseMode((ServerLevel) level, player);
                }
            }
            // Set on both sides whichever way the toggle went; the other branch sets 0 instead.
            player.m_36335_().m_41524_(this, 100);
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        } else {
            // 普通右键：执行清除计划
            if (!level.f_46443_) {
                QqingchuProcedure.execute(level, player.m_20185_(),
                        player.m_20186_(), player.m_20189_(), player);
            }
            player.m_36335_().m_41524_(this, 0);
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }
    }

    /**
     * 执行终焉模式
     */
    private void executeApocalypseMode(ServerLevel level, Player player) {
        isApocalypseActive = true;
        // Numbers this run (after two earlier runs it is 3); the timer keeps that number and acts
        // only if no later run has replaced it.
        int thisActivation = ++activation;
        // Drives both the timer delay and the message; banAllMobs keeps its own separate 60-second
        // ban time.
        int durationSeconds = 60;

        // 设置天空盒

        EntityExtensionOverridePacket.SkyboxData skyboxData =
                new EntityExtensionOverridePacket.SkyboxData(
                        false,
                        null,
                        true,
                        new ResourceLocation("eca", "dream_sakura"),
                        1.0f, 100.0f, 1.0f,
                        1.0f, 1.0f, 1.0f
                );


        // Applied to the whole level, not just this player; clearApocalypseMode removes it with
        // clearGlobalSkybox.
        EcaAPI.setGlobalSkybox(level, skyboxData);


        player.m_213846_(Component.m_237113_("§5§l 终焉模式已启动 - 维度已被改写 ")
        );

        // 设置玩家无敌
        EcaAPI.setInvulnerable(player, true);
        player.m_213846_(Component.m_237113_("§c§l 你已被终焉力附身- 不败不灭 ")
        );

        // 锁定所有实体位置
        List<Entity> allEntities = EcaAPI.getEntities(level);
        int lockedCount = 0;
        for (Entity entity : allEntities) {
            // The user and any entity whose m_6084_ is false are skipped, so lockedCount counts
            // only the locks placed here.
            if (entity != player && entity.m_6084_()) {
                EcaAPI.lockLocation(entity);
                lockedCount++;
            }
        }
        player.m_213846_(Component.m_237113_("§7§l 已锁定 " + lockedCount + " 个存在的位置 ")
        );

        // 禁止生物生成
        banAllMobs(level, player);
        player.m_213846_(Component.m_237113_("§4§l 万物湮灭 - 生者禁止 ")
        );
        player.m_213846_(Component.m_237113_("§6§l 终焉模式将持续 " + durationSeconds + " 秒，Shift+左键可提前解除 ")
        );
        player.m_213846_(Component.m_237113_("")
        );

        // 定时返回正常状态
        scheduler.schedule(() -> {
            // The scheduler thread does no world work itself; the activation check and the
            // clearing run on the executor from level.m_7654_().
            level.m_7654_().execute(() -> {
                // A newer activation owns the timer. After an early clear with no new run the
                // number still matches, so for a player who passes the next test, the
                // isApocalypseActive check below is what prevents a second clear.
                if (activation != thisActivation) return;
                // If the player is dead or their position is no longer loaded, the world state is
                // restored without messages to the player, whose invulnerability is still removed.
                if (!player.m_6084_() || !level.m_46749_(player.m_20183_())) {
                    EcaAPI.setInvulnerable(player, false);
                    clearApocalypseMode(level, null);
                } else {
                    if (isApocalypseActive) {
                        clearApocalypseMode(level, player);
                        // 发送通知
                        if (player instanceof ServerPlayer serverPlayer) {
                            serverPlayer.m_240418_(Component.m_237113_("§5§l终焉之力已消散，世界逐渐恢复... "), true
                            );
                        }
                    }
                }
            });
        }, durationSeconds, TimeUnit.SECONDS);
    }

    /**
     * 禁止所有生物生成
     */
    private void banAllMobs(ServerLevel level, Player player) {
        int banTimeSeconds = 60;
        int bannedCount = 0;

        for (EntityType<?> type : BuiltInRegistries.f_256780_) {
            // Filtering is by substring anywhere in the name, so "fireball" alone also excludes
            // small_fireball and dragon_fireball, and any mob type whose name contains one of
            // these words is skipped as well. Already-banned types are skipped, so bannedCount
            // counts new bans only.
            String typeName = type.m_20675_();
            // 过滤掉非生物类型
            if (!typeName.contains("player") &&
                    !typeName.contains("arrow") &&
                    !typeName.contains("item") &&
                    !typeName.contains("experience") &&
                    !typeName.contains("potion") &&
                    !typeName.contains("firework") &&
                    !typeName.contains("painting") &&
                    !typeName.contains("leash_knot") &&
                    !typeName.contains("area_effect_cloud") &&
                    !typeName.contains("marker") &&
                    !typeName.contains("lightning") &&
                    !typeName.contains("fishing") &&
                    !typeName.contains("trident") &&
                    !typeName.contains("fireball") &&
                    !typeName.contains("small_fireball") &&
                    !typeName.contains("wither_skull") &&
                    !typeName.contains("dragon_fireball") &&
                    !typeName.contains("shulker_bullet") &&
                    !typeName.contains("llama_spit") &&
                    !typeName.contains("eye_of_ender") &&
                    !typeName.contains("falling_block") &&
                    !typeName.contains("tnt") &&
                    !typeName.contains("boat") &&
                    !typeName.contains("minecart") &&
                    type != EntityType.f_20532_ &&
                    !EcaAPI.isSpawnBanned(level, type)) {
                EcaAPI.banSpawn(level, type, banTimeSeconds);
                bannedCount++;
            }
        }

        if (player != null) {
            player.m_213846_(Component.m_237113_("§8§l 已禁止 " + bannedCount + " 种生物生成 ")
            );
        }
    }

    /**
     * 清除终焉模式状态
     */
    public static void clearApocalypseMode(ServerLevel level, @Nullable Player player) {
        // Cleared before the EcaAPI calls; the activation counter is left unchanged, so a pending
        // timer still sees a match and relies on this flag.
        isApocalypseActive = false;

        // 恢复天空
        EcaAPI.clearGlobalSkybox(level);

        // 解除无敌
        if (player != null) {
            EcaAPI.setInvulnerable(player, false);
        }

        // 解除所有实体位置锁定
        List<Entity> allEntities = EcaAPI.getEntities(level);
        int unlockedCount = 0;
        for (Entity entity : allEntities) {
            // Unlocks every entity EcaAPI reports as locked, whoever locked it; unbanAllSpawns
            // below is likewise called for the whole level rather than per type.
            if (EcaAPI.isLocationLocked(entity)) {
                EcaAPI.unlockLocation(entity);
                unlockedCount++;
            }
        }

        // 解除生物生成禁止
        EcaAPI.unbanAllSpawns(level);

        // With a null player, as the timer passes when the user fails its checks, the reset
        // happens without messages.
        if (player != null) {
            player.m_213846_(Component.m_237113_("§5§l 已解除 " + unlockedCount + " 个存在的位置锁定 ")
            );

            // 发送解除通知
            player.m_213846_(Component.m_237113_("§5§l 终焉模式已解除 ")
            );
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        // Each line is rebuilt from the current time whenever this runs, so the colours move
        // between refreshes.
        list.add(createRainbowText("                     ✦ 始源终焉之刃 ✦"));
        list.add(createRainbowText("        当他化作最后一缕尘埃时，她的世界也随之碎裂了。"));
        list.add(createRainbowText("       那曾为守护一人而生的神力，此刻化作了终结一切的狂潮。"));
        list.add(createRainbowText("          少女踏过寂灭的星海，追寻着那早已消散的余温。"));
        list.add(createRainbowText("           她毁灭了所有故事，却抹不去心中唯一的名字。"));
        list.add(createRainbowText("                    无声的嘶吼响彻虚无。"));
        list.add(createRainbowText("                     一切都没有了意义。"));
        list.add(createRainbowText("          她曾是他的全世界，如今，她亲手埋葬了整个世界。"));
        list.add(createRainbowText(""));
        list.add(createRainbowText(""));
        list.add(createRainbowText(""));
        list.add(createRainbowText("           在心里时："));
        list.add(createRainbowText("           攻击力: 爱"));
        list.add(createRainbowText("           攻击速度: 梦"));
        list.add(createRainbowText(""));
        list.add(createRainbowText("            Shift + 右键: 释放【终焉模式】（持续1分钟） "));
        list.add(createRainbowText("            Shift + 右键: 提前解除【终焉模式】 "));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A new empty multimap for every slot and stack, so this method contributes no attribute
        // modifiers whatever the tier and constructor numbers are.
        return HashMultimap.create();
    }

    private MutableComponent createRainbowText(String text) {
        MutableComponent line = Component.m_237113_("");
        int length = text.length();
        long time = System.currentTimeMillis() / 15;

        for (int i = 0; i < length; i++) {
            // Hue steps 20 degrees per character and advances one degree every 15 ms; with time
            // 1000 and i = 2, (40 + 1000) % 360 = 320, so hue is 320 / 360 ≈ 0.889.
            float hue = ((i * 20) + time) % 360 / 360F;
            int rgb = Color.HSBtoRGB(hue, 1.0f, 1.0f);

            line.m_7220_(Component.m_237113_(
                            String.valueOf(text.charAt(i)))
                    .m_130938_(style -> style.m_178520_(rgb)));
        }
        return line;
    }

    
    public Component m_7626_(ItemStack stack) {
        // Fixed text, independent of the stack, given fresh colours on each call.
        String itemName = "Eginning of the Last End";
        return createRainbowText(itemName);
    }

    
    public boolean releaseUsingSwing(ItemStack stack) {
        // Returns false for every stack.
        return false;
    }
}
