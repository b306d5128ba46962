// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests use, each with its own item.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockCocoa;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLog;
import net.minecraft.block.BlockNetherWart;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;

public final class Blocks {
    public static final Block AIR = new Block(Material.AIR).setRegistryName("minecraft", "air");
    /**
     * Drops itself here through the plain Block drops; Minecraft's stone drops cobblestone.
     */
    public static final Block STONE = register("stone", new Block(Material.ROCK), 1.5F, "pickaxe", 0);
    public static final Block OBSIDIAN = register("obsidian", new Block(Material.ROCK), 50.0F, "pickaxe", 3);
    public static final Block BEDROCK = register("bedrock", new Block(Material.ROCK), -1.0F, null, -1);
    public static final Block CHEST = register("chest", new Block(Material.WOOD) {
        @Override
        public boolean hasTileEntity(IBlockState state) {
            return true;
        }
    }, 2.5F, "axe", 0);
    public static final Block SAND = register("sand", new Block(Material.SAND), 0.5F, "shovel", 0);
    public static final Block field_150346_d = register("dirt", new BlockDirt(), 0.5F, "shovel", 0);
    /**
     * Like grass path and farmland, drops itself here, where Minecraft's versions drop dirt.
     */
    public static final Block field_150349_c = register("grass", new Block(Material.GRASS), 0.6F, "shovel", 0);
    public static final Block field_185774_da = register("grass_path", new Block(Material.GROUND), 0.65F, "shovel", 0);
    public static final Block field_150458_ak = register("farmland", new Block(Material.GROUND), 0.6F, "shovel", 0);
    public static final Block field_150436_aH = register("reeds", new Block(Material.field_151585_k), 0.0F, null, -1);
    public static final Block LOG = register("log", new BlockLog(), 2.0F, "axe", 0);
    public static final Block LEAVES = register("leaves", new BlockLeaves(), 0.2F, null, -1);
    public static final Block WHEAT = register("wheat", new BlockCrops(), 0.0F, null, -1);
    public static final Block NETHER_WART = register("nether_wart", new BlockNetherWart(), 0.0F, null, -1);
    public static final Block COCOA = register("cocoa", new BlockCocoa(), 0.0F, null, -1);
    public static final Block TALLGRASS = register("tallgrass", new BlockBush(Material.field_151582_l), 0.0F, null, -1);
    public static final Block SAPLING = register("sapling", new BlockSapling(), 0.0F, null, -1);

    private Blocks() {
    }

    private static Block register(String name, Block block, float hardness, String harvestTool, int harvestLevel) {
        block.setRegistryName("minecraft", name).setHardness(hardness);
        if (harvestTool != null) {
            block.setHarvestLevel(harvestTool, harvestLevel);
        }
        // Gives every block its own plain item, including wheat and cocoa, which in Minecraft have
        // no block item.
        Item.registerItemBlock(block, new Item().setRegistryName("minecraft", name));
        return block;
    }
}
