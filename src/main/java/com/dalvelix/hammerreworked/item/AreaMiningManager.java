/*
 * Spreads area mining across server ticks, one task per player. Tools call startMining with a
 * target list. If the player's running task has the same item, tool, hotbar slot and dimension,
 * the targets are merged into it; otherwise a new MiningTask replaces it. At the end of each
 * server tick, onPlayerTick lets the task harvest up to HammerConfig.areaBlocksPerTick blocks and
 * removes it once it reports finished; logout removes it too. While a task harvests,
 * INTERNAL_HARVEST is true, so the tools' break hooks can tell these breaks apart through
 * isInternalHarvest.
 */
package com.dalvelix.hammerreworked.item;

import com.dalvelix.hammerreworked.HammerReworked;
import com.dalvelix.hammerreworked.config.HammerConfig;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Handles phased harvesting for area mining tools to avoid instantly breaking large volumes on a single tick.
 */
@Mod.EventBusSubscriber(modid = HammerReworked.MODID)
public final class AreaMiningManager {
    /**
     * True only inside processTick's harvest loop; the finally block there resets it even when a
     * harvest throws.
     */
    private static final ThreadLocal<Boolean> INTERNAL_HARVEST = ThreadLocal.withInitial(() -> Boolean.FALSE);
    /**
     * Holds at most one task per player. Weak keys let an entry go once its player object is no
     * longer referenced elsewhere.
     */
    private static final Map<EntityPlayerMP, MiningTask> ACTIVE_TASKS = new WeakHashMap<>();

    private AreaMiningManager() {
    }

    /**
     * Does nothing for null arguments or an empty target list. Slot and dimension are captured
     * here so later ticks can cancel the task if either changes.
     */
    static void startMining(final EntityPlayerMP player, final Item expectedItem, final IAreaMiningTool areaTool, final List<BlockPos> targets) {
        if (player == null || expectedItem == null || areaTool == null || targets == null || targets.isEmpty()) {
            return;
        }

        final int currentHotbarSlot = player.field_71071_by.field_70461_c;
        final int currentDimension = player.field_71093_bK;

        final MiningTask currentTask = ACTIVE_TASKS.get(player);

        // A matching task takes the new targets, dropping any that are already pending. Any other
        // existing task is replaced by the put below, and its remaining targets are lost.
        if (currentTask != null && currentTask.isCompatible(expectedItem, areaTool, currentHotbarSlot, currentDimension)) {
            currentTask.appendTargets(targets);
            return;
        }

        final MiningTask newTask = new MiningTask(expectedItem, areaTool, targets, currentHotbarSlot, currentDimension);
        ACTIVE_TASKS.put(player, newTask);
    }

    static boolean isInternalHarvest() {
        return INTERNAL_HARVEST.get();
    }

    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        // Runs at END phase only, and only for EntityPlayerMP players whose world does not have
        // field_72995_K set.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (event.player.field_70170_p.field_72995_K) {
            return;
        }

        if (!(event.player instanceof EntityPlayerMP)) {
            return;
        }

        final EntityPlayerMP player = (EntityPlayerMP) event.player;
        final MiningTask task = ACTIVE_TASKS.get(player);

        if (task == null) {
            return;
        }

        // True means the queue is done or the task was cancelled; in both cases the entry is
        // removed.
        final boolean finished = task.processTick(player);

        if (finished) {
            ACTIVE_TASKS.remove(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(final PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.player instanceof EntityPlayerMP)) {
            return;
        }

        // Drops unfinished targets so nothing is harvested for this player after logout.
        ACTIVE_TASKS.remove(event.player);
    }

    /**
     * Keeps a FIFO queue of positions plus a set mirroring it for quick duplicate checks, so both
     * must be updated together. Item, tool, slot and dimension are fixed at creation and checked
     * against the player each tick.
     */
    private static final class MiningTask {
        private final Item expectedItem;
        private final IAreaMiningTool areaTool;
        private final ArrayDeque<BlockPos> pendingTargets = new ArrayDeque<>();
        private final Set<BlockPos> pendingTargetSet = new HashSet<>();
        private final int originalHotbarSlot;
        private final int originalDimension;

        private MiningTask(final Item expectedItem, final IAreaMiningTool areaTool, final List<BlockPos> targets, final int originalHotbarSlot, final int originalDimension) {
            this.expectedItem = expectedItem;
            this.areaTool = areaTool;
            this.originalHotbarSlot = originalHotbarSlot;
            this.originalDimension = originalDimension;
            appendTargets(targets);
        }

        private boolean isCompatible(final Item newExpectedItem, final IAreaMiningTool newAreaTool, final int newHotbarSlot, final int newDimension) {
            return this.expectedItem == newExpectedItem && this.areaTool == newAreaTool && this.originalHotbarSlot == newHotbarSlot && this.originalDimension == newDimension;
        }

        /**
         * Skips nulls and positions already pending and keeps first-seen order. For example,
         * appending [A, B, A] to a queue holding B adds only A.
         */
        private void appendTargets(final List<BlockPos> targets) {
            for (BlockPos target : targets) {
                if (target == null) {
                    continue;
                }

                final BlockPos immutableTarget = target.func_185334_h();
                final boolean added = pendingTargetSet.add(immutableTarget);

                if (!added) {
                    continue;
                }

                pendingTargets.addLast(immutableTarget);
            }
        }

        /**
         * Ends the task at once if the player fails func_70089_S, has changed dimension or hotbar
         * slot, has func_70093_af set, or no longer holds expectedItem. Otherwise it finishes only
         * when the queue is empty.
         */
        private boolean processTick(final EntityPlayerMP player) {
            if (!player.func_70089_S()) {
                return true;
            }

            if (player.field_71093_bK != originalDimension) {
                return true;
            }

            if (player.field_71071_by.field_70461_c != originalHotbarSlot) {
                return true;
            }

            if (player.func_70093_af()) {
                return true;
            }

            final ItemStack heldStack = player.func_184614_ca();

            if (heldStack.func_190926_b()) {
                return true;
            }

            if (heldStack.func_77973_b() != expectedItem) {
                return true;
            }

            final World world = player.field_70170_p;

            final int blocksPerTick = Math.max(1, HammerConfig.areaBlocksPerTick);
            int processedBlocks = 0;
            int inspectedPositions = 0;
            // Limits how many queue entries one tick may examine, so many skipped positions cannot
            // make a tick run long. For example, 5 blocks per tick allows max(16, 20) = 20
            // inspections, while 2 allows 16.
            final int maximumInspections = Math.max(16, blocksPerTick * 4);

            // Set before any harvest so the tools' break hooks, reached through these harvests, do
            // not start new area mining.
            INTERNAL_HARVEST.set(Boolean.TRUE);

            try {
                while (!pendingTargets.isEmpty() && processedBlocks < blocksPerTick && inspectedPositions < maximumInspections) {
                    // Each position leaves both the queue and the set before it is checked, so a
                    // skipped position is dropped rather than retried.
                    final BlockPos targetPosition = pendingTargets.removeFirst();
                    pendingTargetSet.remove(targetPosition);
                    inspectedPositions++;

                    if (!world.func_175667_e(targetPosition)) {
                        continue;
                    }

                    final IBlockState targetState = world.func_180495_p(targetPosition);

                    if (targetState.func_177230_c().isAir(targetState, world, targetPosition)) {
                        continue;
                    }

                    final float hardness = targetState.func_185887_b(world, targetPosition);

                    // Blocks with negative hardness are never area-mined.
                    if (hardness < 0.0F) {
                        continue;
                    }

                    if (HammerConfig.areaSkipTileEntities && targetState.func_177230_c().hasTileEntity(targetState)) {
                        continue;
                    }

                    // Rechecked before every block because earlier harvests in this loop may have
                    // used up or replaced the held stack.
                    final ItemStack currentStack = player.func_184614_ca();

                    if (currentStack.func_190926_b()) {
                        return true;
                    }

                    if (currentStack.func_77973_b() != expectedItem) {
                        return true;
                    }

                    if (!areaTool.canHarvestAreaBlock(world, targetPosition, targetState, player, currentStack)) {
                        continue;
                    }

                    // Only successful harvests count toward blocksPerTick; failed ones count only
                    // as inspections.
                    final boolean harvested = player.field_71134_c.func_180237_b(targetPosition);

                    if (harvested) {
                        processedBlocks++;
                    }

                    // Read again after the harvest, which can break or swap the held tool and so
                    // ends the task.
                    final ItemStack stackAfterHarvest = player.func_184614_ca();

                    if (stackAfterHarvest.func_190926_b()) {
                        return true;
                    }

                    if (stackAfterHarvest.func_77973_b() != expectedItem) {
                        return true;
                    }
                }
            } finally {
                INTERNAL_HARVEST.set(Boolean.FALSE);
            }

            // Returns false while targets remain, so the next tick carries on from where this one
            // stopped.
            return pendingTargets.isEmpty();
        }
    }
}
