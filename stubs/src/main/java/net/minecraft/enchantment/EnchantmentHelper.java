// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        return stack.func_190926_b() ? 0 : stack.getEnchantmentLevel(enchantment);
    }
}
