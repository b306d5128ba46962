// Stand-in for Minecraft's BlockCocoa, with its "age" 0..2; cocoa beans are brown dye (metadata 3).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockCocoa extends Block {
    public static final PropertyInteger field_176501_a = PropertyInteger.create("age", 0, 2);

    public BlockCocoa() {
        super(Material.field_151585_k);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, field_176501_a);
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune) {
        // A grown pod gives two beans here; Minecraft's gives three.
        if (state.func_177229_b(field_176501_a) >= 2) {
            drops.add(func_185473_a(world, pos, state));
        }
        drops.add(func_185473_a(world, pos, state));
    }

    @Override
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        return new ItemStack(Items.DYE, 1, 3);
    }
}
