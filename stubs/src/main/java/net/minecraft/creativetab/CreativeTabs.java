// Stand-in for Minecraft's CreativeTabs: a labelled tab that lists its items under its icon.
package net.minecraft.creativetab;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class CreativeTabs {
    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    public String getTranslatedTabLabel() {
        return "itemGroup." + label;
    }

    public abstract ItemStack func_78016_d();

    /**
     * Adds one plain stack per item; Minecraft asks each item's getSubItems.
     */
    public void displayAllRelevantItems(NonNullList<ItemStack> items, Iterable<Item> registeredItems) {
        for (Item item : registeredItems) {
            if (item.getCreativeTab() == this) {
                items.add(new ItemStack(item));
            }
        }
    }
}
