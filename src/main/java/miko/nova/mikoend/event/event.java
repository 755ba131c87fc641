/*
 * Spawns five lightning bolts at random points in a ring 6 to 10 blocks from a player who
 * right-clicks while holding a MikoswordItem in the main hand. Each bolt is named and has
 * m_20874_(true) called on it before it is added to the level.
 */
package miko.nova.mikoend.event;

import java.util.Random;

import miko.nova.mikoend.item.MikoswordItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

//手持神剑右键时在玩家周围生成彩色闪电
@Mod.EventBusSubscriber(modid = "miko_cosmic", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class event {
    /**
     * A single shared generator supplies both the angle and the distance for every bolt.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        ItemStack mainhand = event.getEntity().m_21205_();
        Level level = event.getEntity().m_20193_();

        // Only the main-hand stack is checked; any other held item leaves the event untouched.
        if(mainhand.m_41720_() instanceof MikoswordItem){
            int count = 5; // 生成的闪电数量
            double minRange = 6.0; // 最小距离
            double maxRange = 10.0; // 最大距离

            for(int i = 0; i < count; i++) {
                // 在圆环上随机生成位置 (r ∈ [6,10])
                double angle = 2 * Math.PI * RANDOM.nextDouble();
                // The distance is uniform in [6, 10); for an angle of 0 and a distance of 8, the
                // bolt lands 8 blocks along +x with z unchanged.
                double distance = minRange + RANDOM.nextDouble() * (maxRange - minRange);
                double dx = Math.cos(angle) * distance;
                double dz = Math.sin(angle) * distance;

                double x = event.getEntity().m_20185_() + dx;
                // Bolts use the player's own m_20186_() value, with no search for the ground.
                double y = event.getEntity().m_20186_();
                double z = event.getEntity().m_20189_() + dz;

                // 使用空的闪电实体
                LightningBolt lightningBolt = EntityType.f_20465_.m_20615_(level);
                // When m_20615_ returns null, that bolt is skipped and the loop moves on to the
                // rest.
                if(lightningBolt != null) {
                    lightningBolt.m_6593_(Component.m_237113_("colorful_sword_lightning")); // 添加标识
                    lightningBolt.m_20874_(true);      // 不造成伤害

                    lightningBolt.m_6027_(x, y, z);

                    level.m_7967_(lightningBolt);
                }
            }
        }
    }

}
