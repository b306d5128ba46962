// Stand-in for Minecraft's BlockDirt, with its "variant": dirt, coarse dirt or podzol.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockDirt extends Block {
    public static final PropertyEnum<DirtType> field_176386_a = PropertyEnum.create("variant", DirtType.class);

    public BlockDirt() {
        super(Material.GROUND);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // Lacks Minecraft's snowy property, so only three states exist.
        return new BlockStateContainer(this, field_176386_a);
    }

    public enum DirtType {
        DIRT,
        COARSE_DIRT,
        PODZOL
    }
}
