// Stand-in for the game's ItemStack (not the real class): item, count, damage, enchantments.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private int damage;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /**
     * Only a null item falls back to air here, so a stack whose count has dropped to zero still
     * reports its own item, whereas the game's getItem gives air for any empty stack.
     */
    public Item m_41720_() { return item == null ? Blocks.f_50016_.m_5456_() : item; }

    public boolean m_41619_() { return item == null || item == Blocks.f_50016_.m_5456_() || count <= 0; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int count) { this.count = count; }

    public void m_41769_(int n) { count += n; }

    public void m_41774_(int n) { count -= n; }

    public ItemStack m_41620_(int n) {
        int taken = Math.min(n, count);
        ItemStack part = m_41777_();
        part.count = taken;
        m_41774_(taken);
        return part;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public int m_41741_() { return m_41720_().maxStackSize; }

    public int m_41776_() { return m_41720_().maxDamage; }

    public int m_41773_() { return damage; }

    public void setDamageValue(int damage) { this.damage = Math.max(0, damage); }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && a.damage == b.damage && a.enchantments.equals(b.enchantments);
    }

    /** Wears the stack by amount on the server; when it breaks, onBroken runs and the stack shrinks by one. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Each point of wear lands in full here, whereas the game's hurtAndBreak first lets the
        // Unbreaking enchantment skip some of it.
        if (entity.m_9236_().f_46443_ || entity instanceof Player p && p.m_150110_().instabuild || m_41776_() <= 0) return;
        damage += amount;
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    public int m_41779_() { return m_41720_().m_8105_(this); }

    public Component m_41786_() { return m_41720_().m_7626_(this); }

    public void enchant(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    public int getEnchantmentLevel(Enchantment enchantment) { return enchantments.getOrDefault(enchantment, 0); }

    public boolean isEnchanted() { return !enchantments.isEmpty(); }

    /** The hover name, then the item's own lines, as a tooltip shows them. */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        // The list holds only the hover name and the item's own lines, whereas the game's tooltip
        // also adds enchantment lines and, with advanced tooltips, details such as durability and
        // the item id.
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_().m_204114_().m_205785_().m_135782_(); }
}
