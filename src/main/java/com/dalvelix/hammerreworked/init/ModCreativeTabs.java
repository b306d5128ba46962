/*
 * Creates the mod's one creative tab, labelled with MODID, whose func_78016_d override returns a
 * new EMERALD_HAMMER stack; ModItems places every item in it.
 */
package com.dalvelix.hammerreworked.init;

import com.dalvelix.hammerreworked.HammerReworked;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public final class ModCreativeTabs {

    public static final CreativeTabs HAMMER_REWORKED_TAB = new CreativeTabs(HammerReworked.MODID) {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(ModItems.EMERALD_HAMMER);
        }
    };

    private ModCreativeTabs() {
    }
}
