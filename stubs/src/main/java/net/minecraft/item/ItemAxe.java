// Stand-in for Minecraft's ItemAxe: a tool of class "axe" at its material's harvest level.
package net.minecraft.item;

import java.util.Collections;

public class ItemAxe extends ItemTool {
    protected ItemAxe(Item.ToolMaterial material, float attackDamage, float attackSpeed) {
        super(attackDamage, attackSpeed, material, Collections.emptySet());
        setHarvestLevel("axe", material.func_77996_d());
    }
}
