package com.dalvelix.hammerreworked.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Represents items that can apply area mining when the origin block breaks.
 */
public interface IAreaMiningTool {
    /**
     * Determines if the tool can harvest the provided block when mined as part of an area mining operation.
     *
     * @param world   the world containing the block.
     * @param position the position of the block to inspect.
     * @param state   the current block state.
     * @param player  the player mining the block.
     * @param stack   the item stack used for mining.
     * @return {@code true} if the tool should attempt to harvest the block, {@code false} otherwise.
     */
    boolean canHarvestAreaBlock(World world, BlockPos position, IBlockState state, EntityPlayerMP player, ItemStack stack);
}
