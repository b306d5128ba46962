// Stand-in for Minecraft's BlockLeaves: the vanilla "leaves" with "variant", "decayable" and "check_decay".
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

/**
 * Drops the leaves item itself; Minecraft's leaves only drop saplings or apples by chance.
 */
public class BlockLeaves extends Block {
    public static final PropertyEnum<BlockLog.EnumType> VARIANT = PropertyEnum.create("variant", BlockLog.EnumType.class);
    public static final PropertyBool DECAYABLE = PropertyBool.create("decayable");
    public static final PropertyBool CHECK_DECAY = PropertyBool.create("check_decay");

    public BlockLeaves() {
        super(Material.field_151584_j);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, VARIANT, DECAYABLE, CHECK_DECAY);
    }
}
