// Stand-in for Minecraft's InventoryPlayer: the main inventory, its hotbar slot in hand, and the off hand.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer {
    public final NonNullList<ItemStack> mainInventory = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offHandInventory = NonNullList.withSize(1, ItemStack.EMPTY);
    public int field_70461_c;

    public ItemStack getCurrentItem() {
        return field_70461_c >= 0 && field_70461_c < 9 ? mainInventory.get(field_70461_c) : ItemStack.EMPTY;
    }

    public void setInventorySlotContents(int slot, ItemStack stack) {
        mainInventory.set(slot, stack);
    }
}
