// Stand-in for Minecraft's BlockNetherWart, with its "age" 0..3.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockNetherWart extends BlockBush {
    public static final PropertyInteger field_176486_a = PropertyInteger.create("age", 0, 3);

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, field_176486_a);
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune) {
        // Ripe wart gives exactly two here; Minecraft gives two to four, plus more with fortune.
        if (state.func_177229_b(field_176486_a) >= 3) {
            drops.add(new ItemStack(Items.NETHER_WART));
        }
        drops.add(func_185473_a(world, pos, state));
    }

    @Override
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        return new ItemStack(Items.NETHER_WART);
    }
}
