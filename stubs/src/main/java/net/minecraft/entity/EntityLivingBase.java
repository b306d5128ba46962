// Stand-in for Minecraft's EntityLivingBase: an entity that holds items in its hands.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) {
        super(world);
    }

    public abstract ItemStack func_184586_b(EnumHand hand);

    public ItemStack func_184614_ca() {
        return func_184586_b(EnumHand.MAIN_HAND);
    }

    /**
     * Does nothing in this stub; Minecraft swings the arm.
     */
    public void func_184609_a(EnumHand hand) {
    }
}
