/*
 * Computes the extra block positions an area-mining tool should break around an origin block; the
 * origin itself is never returned. collectTargets clamps the radius and depth and caps the result
 * at one less than HammerConfig.areaMaximumBlocksPerUse. It picks a depth direction from the
 * player's line of sight with resolveDepthDirection. It then walks layer by layer over a square of
 * side 2*radius+1, turning each offset pair into a world position with createPosition. Positions
 * come out nearest layer first, so when the cap is hit the deepest layers are the ones dropped.
 */
package com.dalvelix.hammerreworked.item;

import com.dalvelix.hammerreworked.config.HammerConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

/**
 * Provides logic for determining which blocks around the broken block should be included in area mining.
 */
final class AreaMiningHelper {
    private AreaMiningHelper() {
    }

    /**
     * Results are ordered by layer, then firstOffset, then secondOffset. For example, radius 1 and
     * depth 1 give the 3x3 face minus the origin, which is 8 positions.
     */
    static List<BlockPos> collectTargets(final BlockPos origin, final EntityPlayerMP player, final int radius, final int depth) {
        // A negative radius becomes 0 and a depth below 1 becomes 1, so at least one layer is
        // always scanned.
        final int safeRadius = Math.max(0, radius);
        final int safeDepth = Math.max(1, depth);

        // The configured limit counts the origin block, so one is subtracted to get how many extra
        // blocks may be returned. A limit of 0 or 1 yields an empty list.
        final int maximumTotalBlocks = Math.max(1, HammerConfig.areaMaximumBlocksPerUse);
        final int maximumExtraBlocks = maximumTotalBlocks - 1;

        if (maximumExtraBlocks <= 0) {
            return Collections.emptyList();
        }

        final int sideLength = safeRadius * 2 + 1;
        // Used only to size the list. For example, radius 2 and depth 3 give 5*5*3-1 = 74 entries,
        // lowered to the cap when the cap is smaller.
        final int expectedExtraBlocks = (sideLength * sideLength * safeDepth) - 1;

        final List<BlockPos> targets = new ArrayList<>(Math.min(expectedExtraBlocks, maximumExtraBlocks));

        final EnumFacing depthDirection = resolveDepthDirection(origin, player);

        for (int layer = 0; layer < safeDepth; ++layer) {
            for (int firstOffset = -safeRadius; firstOffset <= safeRadius; ++firstOffset) {
                for (int secondOffset = -safeRadius; secondOffset <= safeRadius; ++secondOffset) {
                    // Skips the origin in the first layer only; the same in-plane position in
                    // deeper layers is still included.
                    if (layer == 0 && firstOffset == 0 && secondOffset == 0) {
                        continue;
                    }

                    final BlockPos target = createPosition(origin, depthDirection, layer, firstOffset, secondOffset);
                    targets.add(target.func_185334_h());

                    // Returns as soon as the cap is reached, so no later offset or layer is added.
                    if (targets.size() >= maximumExtraBlocks) {
                        return targets;
                    }
                }
            }
        }

        return targets;
    }

    /**
     * Traces a segment from the player's eye along the look vector against the origin block's unit
     * box. The depth direction is derived with func_176734_d from the side the segment hits. When
     * nothing is hit, it falls back to the facing chosen from the look vector alone.
     */
    private static EnumFacing resolveDepthDirection(final BlockPos origin, final EntityPlayerMP player) {
        final Vec3d eyePosition = new Vec3d(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        final Vec3d lookVector = player.func_70040_Z();

        final Vec3d blockCenter = new Vec3d(origin.func_177958_n() + 0.5D, origin.func_177956_o() + 0.5D, origin.func_177952_p() + 0.5D);
        // Two blocks are added past the eye-to-center distance so the segment runs fully through
        // the box. For example, a center 3.5 blocks away gives a 5.5-block trace.
        final double traceLength = eyePosition.func_72438_d(blockCenter) + 2.0D;
        final Vec3d traceEnd = eyePosition.func_72441_c(lookVector.field_72450_a * traceLength, lookVector.field_72448_b * traceLength, lookVector.field_72449_c * traceLength);

        final AxisAlignedBB originalBlockBox = new AxisAlignedBB(origin.func_177958_n(), origin.func_177956_o(), origin.func_177952_p(), origin.func_177958_n() + 1.0D, origin.func_177956_o() + 1.0D, origin.func_177952_p() + 1.0D);
        final RayTraceResult intercept = originalBlockBox.func_72327_a(eyePosition, traceEnd);

        // A null intercept or a missing side counts as a miss and falls through to the look-vector
        // fallback.
        if (intercept != null && intercept.field_178784_b != null) {
            return intercept.field_178784_b.func_176734_d();
        }

        return EnumFacing.func_176737_a((float) lookVector.field_72450_a, (float) lookVector.field_72448_b, (float) lookVector.field_72449_c);
    }

    /**
     * Moves layer steps along the depth axis, signed by the direction's component on that axis.
     * The two offsets go on the other two axes. For example, an X-axis direction whose
     * func_82601_c is -1, with layer 2 and offsets (1, -1), gives origin + (-2, 1, -1).
     */
    private static BlockPos createPosition(final BlockPos origin, final EnumFacing depthDirection, final int layer, final int firstOffset, final int secondOffset) {
        switch (depthDirection.func_176740_k()) {
            case X:
                return origin.func_177982_a(depthDirection.func_82601_c() * layer, firstOffset, secondOffset);
            case Y:
                return origin.func_177982_a(firstOffset, depthDirection.func_96559_d() * layer, secondOffset);
            case Z:
            default:
                return origin.func_177982_a(firstOffset, secondOffset, depthDirection.func_82599_e() * layer);
        }
    }
}
