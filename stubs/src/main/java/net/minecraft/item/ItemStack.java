// Stand-in for Minecraft's ItemStack: an item with a count, damage (metadata) and enchantments.
package net.minecraft.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
    private int count;
    private int itemDamage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.itemDamage = damage;
    }

    public boolean func_190926_b() {
        return item == null || count <= 0;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_190916_E() {
        return count;
    }

    public void func_190920_e(int newCount) {
        this.count = newCount;
    }

    public void func_190918_g(int amount) {
        this.count -= amount;
    }

    public int getItemDamage() {
        return itemDamage;
    }

    public int func_77976_d() {
        return item.getItemStackLimit();
    }

    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (func_190926_b() || item.func_77612_l() <= 0) {
            return;
        }

        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) {
            return;
        }

        // Each call adds the whole amount; Minecraft's version first lets the Unbreaking
        // enchantment cancel some of the points, which this stub never does.
        itemDamage += amount;
        if (itemDamage > item.func_77612_l()) {
            func_190918_g(1);
            itemDamage = 0;
        }
    }

    public boolean func_150998_b(IBlockState state) {
        return item.func_150897_b(state);
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        Integer level = enchantments.get(enchantment);
        return level == null ? 0 : level;
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, count, itemDamage);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public String getDisplayName() {
        return item.getItemStackDisplayName(this);
    }

    public static boolean func_179545_c(ItemStack first, ItemStack second) {
        return !first.func_190926_b() && !second.func_190926_b() && first.item == second.item && first.itemDamage == second.itemDamage;
    }

    public static boolean func_77970_a(ItemStack first, ItemStack second) {
        // Only the enchantment maps are compared, unlike Minecraft, which compares the stacks'
        // whole NBT tags.
        return first.enchantments.equals(second.enchantments);
    }
}
