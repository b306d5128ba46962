// Stand-in for Minecraft's BlockBush: flowers, tall grass and the plants that grow from the ground.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockBush extends Block {
    public BlockBush() {
        this(Material.field_151585_k);
    }

    public BlockBush(Material material) {
        super(material);
    }
}
