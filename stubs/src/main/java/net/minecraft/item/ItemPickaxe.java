// Stand-in for Minecraft's ItemPickaxe: a tool of class "pickaxe" at its material's harvest level.
package net.minecraft.item;

import java.util.Collections;

/**
 * Mines no block faster here; Minecraft's pickaxe lists the blocks it speeds up.
 */
public class ItemPickaxe extends ItemTool {
    protected ItemPickaxe(Item.ToolMaterial material) {
        super(1.0F, -2.8F, material, Collections.emptySet());
        setHarvestLevel("pickaxe", material.func_77996_d());
    }
}
