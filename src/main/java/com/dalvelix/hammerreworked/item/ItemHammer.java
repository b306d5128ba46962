/*
 * A pickaxe-type tool that turns a server-side block break into phased area mining around that
 * block. func_179218_a runs the inherited break handling first. It returns early if the player has
 * func_70093_af set, if AreaMiningManager is already harvesting, or if the origin fails
 * canHarvestAreaBlock. Otherwise it gathers positions from AreaMiningHelper and queues them with
 * AreaMiningManager. The manager also re-checks each queued block with canHarvestAreaBlock before
 * breaking it.
 */
package com.dalvelix.hammerreworked.item;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

/**
 * Pickaxe variant that mines in a configurable radius and depth when breaking a block.
 */
public class ItemHammer extends ItemPickaxe implements IAreaMiningTool {
    /**
     * Radius is clamped to at least 0 and depth to at least 1 by the constructor, then used
     * unchanged for every break.
     */
    private final int miningRadius;
    private final int miningDepth;
    /**
     * Every multiplier is applied to this stored base, so repeated calls replace the durability
     * instead of stacking.
     */
    private final int baseDurability;

    /**
     * Defaults to radius 1 and depth 1, one 3x3 layer, with durability from the material's
     * func_77997_a.
     */
    public ItemHammer(final Item.ToolMaterial material) {
        this(material, 1, 1, material.func_77997_a());
    }

    public ItemHammer(final Item.ToolMaterial material, final int miningRadius, final int miningDepth) {
        this(material, miningRadius, miningDepth, material.func_77997_a());
    }

    public ItemHammer(final Item.ToolMaterial material, final int miningRadius, final int miningDepth, final int baseDurability) {
        super(material);
        this.miningRadius = Math.max(0, miningRadius);
        this.miningDepth = Math.max(1, miningDepth);
        this.baseDurability = Math.max(1, baseDurability);

        this.func_77625_d(1);
        this.func_77656_e(this.baseDurability);
        this.setHarvestLevel("pickaxe", material.func_77996_d());
    }

    /**
     * The multiplier is floored at 0.01 and the result at 1. For example, base 131 with 2.0 gives
     * 262, and base 32 with 0.01 gives round(0.32) = 1.
     */
    public void applyDurabilityMultiplier(final double multiplier) {
        final double safeMultiplier = Math.max(0.01D, multiplier);
        final int finalDurability = Math.max(1, (int) Math.round(this.baseDurability * safeMultiplier));
        this.func_77656_e(finalDurability);
    }

    @Override
    public boolean func_179218_a(final ItemStack stack, final World world, final IBlockState originalState, final BlockPos originalPos, final EntityLivingBase entity) {
        // Called before any area logic, so the origin block always gets the normal break handling
        // and its result.
        final boolean normalResult = super.func_179218_a(stack, world, originalState, originalPos, entity);

        if (world.field_72995_K) {
            return normalResult;
        }

        if (!(entity instanceof EntityPlayerMP)) {
            return normalResult;
        }

        final EntityPlayerMP player = (EntityPlayerMP) entity;

        if (player.func_70093_af()) {
            return normalResult;
        }

        // Harvests made by AreaMiningManager also pass through this hook; stopping here prevents
        // them from queueing further targets.
        if (AreaMiningManager.isInternalHarvest()) {
            return normalResult;
        }

        // The origin must pass the same check as the queued blocks, or no area mining starts.
        if (!canHarvestAreaBlock(world, originalPos, originalState, player, stack)) {
            return normalResult;
        }

        final List<BlockPos> targets = AreaMiningHelper.collectTargets(originalPos, player, miningRadius, miningDepth);

        // This item serves as the expected item, so holding any other item cancels the queued
        // task.
        AreaMiningManager.startMining(player, this, this, targets);

        return normalResult;
    }

    @Override
    public boolean canHarvestAreaBlock(final World world, final BlockPos pos, final IBlockState state, final EntityPlayerMP player, final ItemStack stack) {
        // Passes if Forge's effectiveness hook accepts this stack, the block reports "pickaxe" as
        // effective, or the stack's func_150998_b check succeeds. Forge's harvest check for the
        // player must also succeed.
        final boolean effective = ForgeHooks.isToolEffective(world, pos, stack)
                || state.func_177230_c().isToolEffective("pickaxe", state)
                || stack.func_150998_b(state);

        if (!effective) {
            return false;
        }

        return ForgeHooks.canHarvestBlock(state.func_177230_c(), player, world, pos);
    }
}
