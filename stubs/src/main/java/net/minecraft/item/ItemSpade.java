// Stand-in for Minecraft's ItemSpade: a tool of class "shovel" at its material's harvest level.
package net.minecraft.item;

import java.util.Collections;

public class ItemSpade extends ItemTool {
    protected ItemSpade(Item.ToolMaterial material) {
        super(1.5F, -3.0F, material, Collections.emptySet());
        setHarvestLevel("shovel", material.func_77996_d());
    }
}
