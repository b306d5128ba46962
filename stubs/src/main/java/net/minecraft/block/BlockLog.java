// Stand-in for Minecraft's BlockLog: the vanilla "log" with its wood "variant".
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockLog extends Block {
    public static final PropertyEnum<EnumType> VARIANT = PropertyEnum.create("variant", EnumType.class);

    public BlockLog() {
        super(Material.WOOD);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // Has no axis property, unlike Minecraft's log, so each variant has one state.
        return new BlockStateContainer(this, VARIANT);
    }

    @Override
    public boolean isWood(World world, BlockPos pos) {
        return true;
    }

    public enum EnumType {
        OAK,
        SPRUCE,
        BIRCH,
        JUNGLE
    }
}
