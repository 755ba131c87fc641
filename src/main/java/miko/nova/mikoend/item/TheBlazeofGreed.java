/*
 * A sword item that replaces the normal loot from its kills with a roll of its own. When m_7579_
 * sees a server-side hit that left the target dead, it queues one task on the server. That task
 * runs handleDrop and spawns experience orbs worth double the target's value. handleDrop rolls the
 * target's loot table at luck 100, removes raw-meat entries, then adds mob-specific extras and
 * cooked meat. The two static event handlers cancel the game's own drop and experience events
 * whenever the killer's m_21205_ stack holds this sword, so only the queued task's items and orbs
 * appear.
 */
package miko.nova.mikoend.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "miko_cosmic")
public class TheBlazeofGreed extends SwordItem {

    /**
     * Shared by all instances; every count roll and the spider-eye coin flip in addCookedMeat and
     * addSpecialDrops draw from it.
     */
    private static final Random RANDOM = new Random();


    /**
     * Tier with constant values, handed to SwordItem by the constructor.
     */
    public static class ButcherTier implements Tier {

        @Override
        public int m_6609_() {
            return 2031;
        }

        @Override
        public float m_6624_() {
            return 9.0F; // 挖掘速度
        }

        @Override
        public float m_6631_() {
            return 18.0F; // 攻击伤害
        }

        @Override
        public int m_6604_() {
            return 4; // 挖掘等级
        }

        @Override
        public int m_6601_() {
            return 15; // 附魔
        }

        @Override
        public Ingredient m_6282_() {
            return Ingredient.m_43929_(Items.f_42418_); // 修复材料
        }
    }

    public TheBlazeofGreed() {
        // After the tier come SwordItem's integer damage modifier 3 and speed modifier -1.3F; the
        // properties builder gets one flag through m_41486_.
        super(new ButcherTier(), 3, -1.3F, new Item.Properties().m_41486_());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 先调用父类的hurtEnemy方法，保持原版逻辑
        boolean result = super.m_7579_(stack, target, attacker);

        // 检查目标是否在服务端，并且目标已经死亡
        if (!target.m_9236_().f_46443_ && !target.m_6084_()) {
            // The first check only rules out the client side; this pattern match supplies the
            // ServerLevel needed for the loot lookup and the orb spawning.
            if (target.m_9236_() instanceof ServerLevel serverLevel) {

                // Read now, outside the task, so the lambda captures the value the target had at
                // this hit.
                int experience = target.m_213860_();

                // Drop handling and orb spawning go to the server's executor as one task, which
                // captures target, attacker and the precomputed experience.
                serverLevel.m_7654_().execute(() -> {
                    // 掉落处理
                    handleDrop(target, attacker, serverLevel);

                    // 服务端召唤经验球
                    if (experience > 0) {
                        // Orbs get twice the value read above, so a target worth 7 yields 14; a
                        // zero value spawns nothing because of the guard.
                        ExperienceOrb.m_147082_(serverLevel, target.m_20182_(), experience * 2);
                    }
                });
            }
        }

        return result;
    }

    /**
     * A kill with this sword drops only what handleDrop rolls, so the normal loot and experience
     * are cancelled.
     */
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (killedWithThis(event.getSource())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        // Takes the source from the dying entity's m_21225_ rather than from the event, the same
        // source handleDrop passes to the loot parameters.
        if (killedWithThis(event.getEntity().m_21225_())) event.setCanceled(true);
    }

    private static boolean killedWithThis(DamageSource source) {
        // A null source, a non-living source entity, or any other item in the killer's m_21205_
        // stack all give false, which lets normal drops through.
        return source != null && source.m_7639_() instanceof LivingEntity killer
                && killer.m_21205_().m_41720_() instanceof TheBlazeofGreed;
    }

    private void handleDrop(LivingEntity target, LivingEntity killer, ServerLevel serverLevel) {
        // 获取生物的战利品表
        ResourceLocation lootTableId = target.m_5743_();
        LootTable lootTable = serverLevel.m_7654_().m_278653_().m_278676_(lootTableId);

        // 构建战利品上下文
        LootParams.Builder paramsBuilder = new LootParams.Builder(serverLevel);
        paramsBuilder.m_287286_(LootContextParams.f_81460_, target.m_20182_());
        paramsBuilder.m_287286_(LootContextParams.f_81455_, target);
        // The damage source comes from target.m_21225_, the same lookup onExperienceDrop uses when
        // deciding whether to cancel.
        paramsBuilder.m_287289_(LootContextParams.f_81457_, target.m_21225_());
        paramsBuilder.m_287289_(LootContextParams.f_81458_, killer);
        paramsBuilder.m_287289_(LootContextParams.f_81459_, killer);

        // 设置最大的幸运值以确保更多掉落物
        paramsBuilder.m_287239_(100.0F);

        // The parameter set checks that every required parameter above is present and that none
        // it does not allow, such as a tool, is given; either fails here.
        LootParams params = paramsBuilder.m_287235_(LootContextParamSets.f_81415_);

        // 计算掉落物
        List<ItemStack> drops = lootTable.m_287195_(params);

        // 创建最终要掉落的物品列表
        List<ItemStack> finalDrops = new ArrayList<>();

        // 处理原版掉落物
        for (ItemStack drop : drops) {
            // Entries matching isRawMeat are removed for every mob, but addCookedMeat adds stacks
            // only for the animals it lists, so any other mob loses those entries with nothing
            // added back.
            if (isRawMeat(drop.m_41720_())) {
                continue;
            }
            finalDrops.add(drop.m_41777_());
        }

        // 添加特殊掉落物
        addSpecialDrops(target, finalDrops);

        // 添加熟肉（取代原版生肉）
        addCookedMeat(target, finalDrops);

        // 清空目标盔甲栏中的物品
        target.m_20158_().forEach(itemStack -> {
            // Each non-empty stack from m_20158_ has its count set to zero, which makes it empty,
            // before any item is spawned.
            if (!itemStack.m_41619_()) {
                itemStack.m_41764_(0);
            }
        });

        // 在服务端掉落物品 - 使用finalDrops变量
        for (ItemStack drop : finalDrops) {
            // Empty stacks are filtered out, so m_19983_ only receives stacks that hold items.
            if (!drop.m_41619_()) {
                target.m_19983_(drop);
            }
        }
    }

    private boolean isRawMeat(Item item) {
        // Compares the item by identity against seven item constants, so the stack's count and
        // data play no part.
        return item == Items.f_42579_ || item == Items.f_42485_ || item == Items.f_42581_ ||
                item == Items.f_42658_ || item == Items.f_42697_ || item == Items.f_42526_ ||
                item == Items.f_42527_;
    }

    /**
     * Adds one stack whose item and size depend on the target's class. The first matching
     * instanceof wins, so subclasses of a listed animal take that animal's branch, and an unlisted
     * target adds nothing.
     */
    private void addCookedMeat(LivingEntity target, List<ItemStack> drops) {
        int meatCount = 0;
        ItemStack cookedMeat = null;

        // 根据不同生物类型决定掉落熟肉的数量
        if (target instanceof Cow) {
            // nextInt(3) returns 0 to 2, so adding 2 gives 2 to 4.
            meatCount = RANDOM.nextInt(3) + 2; // 2-4 牛肉
            cookedMeat = new ItemStack(Items.f_42580_, meatCount);
        } else if (target instanceof Pig) {
            meatCount = RANDOM.nextInt(3) + 2; // 2-4 猪排
            cookedMeat = new ItemStack(Items.f_42486_, meatCount);
        } else if (target instanceof Chicken) {
            meatCount = RANDOM.nextInt(3) + 2; // 2-4 鸡肉
            cookedMeat = new ItemStack(Items.f_42582_, meatCount);
        } else if (target instanceof Sheep) {
            meatCount = RANDOM.nextInt(3) + 2; // 2-4 羊肉
            cookedMeat = new ItemStack(Items.f_42659_, meatCount);
        } else if (target instanceof Rabbit) {
            meatCount = RANDOM.nextInt(2) + 2; // 2-3 兔肉
            cookedMeat = new ItemStack(Items.f_42698_, meatCount);
        } else if (target instanceof Cod) {
            meatCount = RANDOM.nextInt(3) + 2; // 2-4 鳕鱼
            cookedMeat = new ItemStack(Items.f_42530_, meatCount);
        } else if (target instanceof Salmon) {
            meatCount = RANDOM.nextInt(3) + 2; // 2-4 鲑鱼
            cookedMeat = new ItemStack(Items.f_42531_, meatCount);
        } else if (target instanceof Horse) {
            // nextInt(3)+3 gives 3 to 5; this branch reuses the item constant of the sheep branch.
            meatCount = RANDOM.nextInt(3) + 3; // 3-5 熟羊肉
            cookedMeat = new ItemStack(Items.f_42659_, meatCount); // 使用熟羊肉作为递补
        } else if (target instanceof Llama) {
            meatCount = RANDOM.nextInt(3) + 3; // 3-5 牛肉
            cookedMeat = new ItemStack(Items.f_42580_, meatCount);
        }

        // cookedMeat is still null when no branch matched, and drops is then left unchanged.
        if (cookedMeat != null && !cookedMeat.m_41619_()) {
            drops.add(cookedMeat);
        }
    }

    /**
     * Adds extras chosen by the first matching instanceof; Zombie and Spider subclasses also take
     * those branches, and any other target gets none.
     */
    private void addSpecialDrops(LivingEntity target, List<ItemStack> drops) {
        // 根据不同生物类型添加特殊掉落物
        if (target instanceof WitherSkeleton) {
            // nextInt(1) can only return 0, so the count is always exactly 1.
            int skullCount = RANDOM.nextInt(1) + 1; // 1 凋灵颅骨
            drops.add(new ItemStack(Items.f_42679_, skullCount));
        } else if (target instanceof EnderMan) {
            int pearlCount = RANDOM.nextInt(4) + 2; // 2-5 末影珍珠
            drops.add(new ItemStack(Items.f_42584_, pearlCount));
        } else if (target instanceof Blaze) {
            // nextInt(5)+2 spans 2 to 6.
            int rodCount = RANDOM.nextInt(5) + 2; // 2-6 烈焰棒
            drops.add(new ItemStack(Items.f_42585_, rodCount));
        } else if (target instanceof Creeper) {
            int gunpowderCount = RANDOM.nextInt(3) + 2; // 2-4 火药
            drops.add(new ItemStack(Items.f_42403_, gunpowderCount));
        } else if (target instanceof Zombie) {
            int rottenFleshCount = RANDOM.nextInt(4) + 3; // 3-6 腐肉
            drops.add(new ItemStack(Items.f_42583_, rottenFleshCount));
        } else if (target instanceof Skeleton) {
            int boneCount = RANDOM.nextInt(4) + 3; // 3-6 骨头
            int arrowCount = RANDOM.nextInt(5) + 3; // 3-7 箭
            drops.add(new ItemStack(Items.f_42500_, boneCount));
            drops.add(new ItemStack(Items.f_42412_, arrowCount));
        } else if (target instanceof Spider) {
            int stringCount = RANDOM.nextInt(4) + 3; // 3-6 线
            int eyeCount = RANDOM.nextInt(2) + 1; // 1-2 蜘蛛眼
            drops.add(new ItemStack(Items.f_42401_, stringCount));
            // The eye count is rolled every time but added only when this coin flip comes up true,
            // so about half of spider kills yield eyes.
            if (RANDOM.nextBoolean()) {
                drops.add(new ItemStack(Items.f_42591_, eyeCount));
            }
        }
    }
    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);
        // Three translation keys are added after the superclass lines and resolved when shown.
        list.add(Component.m_237115_("item.miko_cosmic.the_blaze_of_greed_desc1"));
        list.add(Component.m_237115_("item.miko_cosmic.the_blaze_of_greed_desc2"));
        list.add(Component.m_237115_("item.miko_cosmic.the_blaze_of_greed_desc3"));
    }
}
