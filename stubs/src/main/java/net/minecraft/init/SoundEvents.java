// Stand-in for Minecraft's SoundEvents.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public final class SoundEvents {
    public static final SoundEvent field_187693_cj = new SoundEvent(new ResourceLocation("minecraft", "item.hoe.till"));

    private SoundEvents() {
    }
}
