// Stand-in for Minecraft's BlockCrops: wheat, with its "age" 0..7.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockCrops extends BlockBush {
    public static final PropertyInteger AGE = PropertyInteger.create("age", 0, 7);

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, AGE);
    }

    protected Item getSeed() {
        return Items.WHEAT_SEEDS;
    }

    protected Item getCrop() {
        return Items.WHEAT;
    }

    public boolean func_185525_y(IBlockState state) {
        return state.func_177229_b(AGE) >= 7;
    }

    public IBlockState func_185528_e(int age) {
        return func_176223_P().func_177226_a(AGE, age);
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune) {
        // A ripe crop here always gives one crop and one seed, ignoring fortune; Minecraft adds a
        // random 0 to 3 plus fortune seeds.
        if (func_185525_y(state)) {
            drops.add(new ItemStack(getCrop()));
        }
        drops.add(new ItemStack(getSeed()));
    }

    @Override
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        return new ItemStack(getSeed());
    }
}
