// Stand-in for Minecraft's Block: material, hardness, harvest tool and level, states and drops.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block implements IForgeRegistryEntry<Block> {
    private static final List<Block> BLOCKS = new ArrayList<Block>();

    protected final Material blockMaterial;
    protected final BlockStateContainer blockState;
    private float blockHardness;
    private String harvestTool;
    private int harvestLevel = -1;
    private ResourceLocation registryName;

    public Block(Material material) {
        this.blockMaterial = material;
        this.blockState = createBlockState();
        BLOCKS.add(this);
    }

    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this);
    }

    public Block setRegistryName(String domain, String path) {
        this.registryName = new ResourceLocation(domain, path);
        return this;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public Block setHardness(float hardness) {
        this.blockHardness = hardness;
        return this;
    }

    public float getBlockHardness(IBlockState state, World world, BlockPos pos) {
        return blockHardness;
    }

    public Material getMaterial(IBlockState state) {
        return blockMaterial;
    }

    public void setHarvestLevel(String toolClass, int level) {
        this.harvestTool = toolClass;
        this.harvestLevel = level;
    }

    public String getHarvestTool(IBlockState state) {
        return harvestTool;
    }

    public int getHarvestLevel(IBlockState state) {
        return harvestLevel;
    }

    /**
     * Forge first answers false for a pickaxe on obsidian or redstone ore; this stub skips that,
     * so a pickaxe counts as effective on obsidian.
     */
    public boolean isToolEffective(String type, IBlockState state) {
        return type != null && type.equals(getHarvestTool(state));
    }

    public IBlockState func_176223_P() {
        return blockState.getBaseState();
    }

    /**
     * Gives the state's index in the valid states; Minecraft's Block throws here for a block with
     * properties unless a subclass overrides it.
     */
    public int func_176201_c(IBlockState state) {
        return blockState.getValidStates().indexOf(state);
    }

    public static int func_176210_f(IBlockState state) {
        Block block = state.func_177230_c();
        return BLOCKS.indexOf(block) + (block.func_176201_c(state) << 12);
    }

    public boolean isAir(IBlockState state, World world, BlockPos pos) {
        return state.func_185904_a() == Material.AIR;
    }

    public boolean hasTileEntity(IBlockState state) {
        return false;
    }

    public boolean isWood(World world, BlockPos pos) {
        return false;
    }

    public boolean isLeaves(IBlockState state, World world, BlockPos pos) {
        return state.func_185904_a() == Material.field_151584_j;
    }

    public void getDrops(NonNullList<ItemStack> drops, World world, BlockPos pos, IBlockState state, int fortune) {
        Item item = Item.getItemFromBlock(this);
        if (item != null) {
            drops.add(new ItemStack(item));
        }
    }

    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        return new ItemStack(Item.getItemFromBlock(this));
    }
}
