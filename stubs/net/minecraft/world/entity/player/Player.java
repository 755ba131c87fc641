// Stand-in for the game's Player (not the real class): inventory, abilities, food, cooldowns, menus, and the chat and action-bar lines it was sent.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** Chat lines and action-bar lines this player was sent, oldest first. */
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    public int totalExperience;

    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private int containerCounter;

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    public FoodData m_36324_() { return foodData; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    @Override public Component m_7755_() { return Component.m_237113_(name); }

    public boolean m_7500_() { return abilities.instabuild; }

    public boolean m_36326_() { return abilities.f_35938_; }

    public void m_6885_() {
    }

    /**
     * Only the total grows here, with no clamp and no level or progress update as in the game.
     */
    public void m_6756_(int points) { totalExperience += points; }

    @Override public void m_213846_(Component message) { chat.add(message); }

    public void m_5661_(Component message, boolean onActionBar) { (onActionBar ? actionBar : chat).add(message); }

    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        // A provider that returns a null menu still gets an id here, whereas the game's server
        // player returns empty in that case.
        containerMenu = provider.m_7208_(containerCounter, inventory, this);
        return OptionalInt.of(containerCounter);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.m_20749_());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.m_20749_(), stack);
        }
    }

    /** Hurts the target as this player's attack with the held item's damage; if that lands, the item's hurtEnemy. */
    public void attack(LivingEntity target) {
        ItemStack stack = m_21205_();
        // Damage here is 1 plus the item's own value, without the game's attribute, enchantment,
        // critical, sweep, knockback or attack-cooldown handling.
        float damage = 1.0F + (stack.m_41619_() ? 0.0F : stack.m_41720_().getAttackDamage());
        if (target.m_6469_(m_269291_().playerAttack(this), damage) && !stack.m_41619_()) {
            stack.m_41720_().m_7579_(stack, target, this);
        }
    }

    /** Ticks every inventory stack, then Forge's onArmorTick for each worn piece, then the cooldowns. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        for (List<ItemStack> list : List.<List<ItemStack>>of(inventory.f_35974_, inventory.armor, inventory.offhand)) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                // Here only the hotbar slot can count as selected; the game compares each
                // compartment's index with the selected one, so slot zero of the armour or off
                // hand can count too.
                if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, m_9236_(), this, i, list == inventory.f_35974_ && i == inventory.selected);
            }
        }
        for (ItemStack armor : List.copyOf(inventory.armor)) {
            if (!armor.m_41619_()) armor.m_41720_().onArmorTick(armor, m_9236_(), this);
        }
        cooldowns.tick();
    }
}
