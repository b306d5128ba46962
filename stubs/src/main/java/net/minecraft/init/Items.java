// Stand-in for Minecraft's Items: the crops' items and seeds, cocoa beans (brown dye) and sugar cane.
package net.minecraft.init;

import net.minecraft.item.Item;

public final class Items {
    public static final Item WHEAT = new Item().setRegistryName("minecraft", "wheat");
    public static final Item WHEAT_SEEDS = new Item().setRegistryName("minecraft", "wheat_seeds");
    public static final Item NETHER_WART = Item.getItemFromBlock(Blocks.NETHER_WART);
    public static final Item DYE = new Item().setRegistryName("minecraft", "dye");
    public static final Item REEDS = Item.getItemFromBlock(Blocks.field_150436_aH);

    private Items() {
    }
}
