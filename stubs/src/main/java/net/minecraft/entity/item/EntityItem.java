// Stand-in for Minecraft's EntityItem: a stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private final ItemStack item;
    private int pickupDelay;

    /**
     * Starts still; Minecraft gives a new item entity random motion.
     */
    public EntityItem(World world, double x, double y, double z, ItemStack item) {
        super(world);
        this.item = item;
        func_70107_b(x, y, z);
    }

    public ItemStack getItem() {
        return item;
    }

    public void func_174868_q() {
        this.pickupDelay = 0;
    }

    public void func_174869_p() {
        this.pickupDelay = 10;
    }
}
