/*
 * Runs tree felling for the tree axes as a per-player job that breaks queued logs a few per player
 * tick; the emerald axe also breaks nearby matching leaves. startFelling takes the log list from
 * its caller and, for the emerald axe, gathers leaves with a bounded flood fill. It stores a
 * FellingTask keyed by player, which onPlayerTick advances and removes when done or invalid, and
 * logout discards. While a task breaks blocks, INTERNAL_HARVEST is set for isInternalHarvest, and
 * for the emerald axe DROP_CAPTURE makes onEntityJoinWorld move each spawned item to the felling
 * origin.
 */
package com.dalvelix.hammerreworked.item;

import com.dalvelix.hammerreworked.HammerReworked;
import com.dalvelix.hammerreworked.config.HammerConfig;
import com.dalvelix.hammerreworked.init.ModItems;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** Tick-spread tree felling used by the tree axes. */
@Mod.EventBusSubscriber(modid = HammerReworked.MODID)
public final class TreeFellingManager {
    /**
     * Set to TRUE only inside processTick, so code running on the same thread during a queued
     * break reads TRUE. It is reset to FALSE in a finally block.
     */
    private static final ThreadLocal<Boolean> INTERNAL_HARVEST = ThreadLocal.withInitial(() -> Boolean.FALSE);
    /**
     * Non-null only around a single emerald-axe break, so that onEntityJoinWorld moves just the
     * items that break spawns.
     */
    private static final ThreadLocal<DropCapture> DROP_CAPTURE = new ThreadLocal<>();

    /**
     * Weak keys release the task of a player object that is no longer referenced elsewhere. Each
     * player has one task, and a new startFelling replaces the old one.
     */
    private static final Map<EntityPlayerMP, FellingTask> ACTIVE_TASKS = new WeakHashMap<>();
    /**
     * Holds all six EnumFacing values, up and down included, so the leaf search spreads vertically
     * as well.
     */
    private static final EnumFacing[] CARDINAL_DIRECTIONS = EnumFacing.values();
    /**
     * The 26 offsets of a 3x3x3 cube without its centre, built once.
     */
    private static final int[][] SURROUNDING_OFFSETS = createSurroundingOffsets();

    private TreeFellingManager() {
    }

    /**
     * Any null argument or an empty log list returns without storing anything, so an existing task
     * keeps running. The origin is stored as an immutable drop target for emerald-axe drops.
     */
    static void startFelling(EntityPlayerMP player, ItemTreeAxe axe, ItemTreeAxe.TreeTypeKey expectedTreeType,
            List<BlockPos> logs, BlockPos originalPos) {
        if (player == null || axe == null || expectedTreeType == null || logs == null || logs.isEmpty()
                || originalPos == null) {
            return;
        }

        // Emerald mode is chosen by identity with the registered item instance, not by type.
        boolean emerald = axe == ModItems.EMERALD_TREE_AXE;
        List<BlockPos> leaves = emerald
                ? collectEmeraldLeaves(player.field_70170_p, originalPos, logs, expectedTreeType)
                : Collections.emptyList();
        ACTIVE_TASKS.put(player,
                new FellingTask(axe, expectedTreeType, logs, leaves, player.field_71071_by.field_70461_c,
                        player.field_71093_bK, originalPos.func_185334_h(), emerald));
    }

    static boolean isInternalHarvest() {
        return INTERNAL_HARVEST.get().booleanValue();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Tasks advance only on the server, at the END of each player tick.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K
                || !(event.player instanceof EntityPlayerMP)) {
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) event.player;
        FellingTask task = ACTIVE_TASKS.get(player);
        if (task == null) {
            return;
        }

        // processTick returns true both when the task is finished and when it is cancelled, and
        // either way the task is removed.
        if (task.processTick(player)) {
            ACTIVE_TASKS.remove(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.player instanceof EntityPlayerMP) {
            ACTIVE_TASKS.remove(event.player);
        }
    }

    /**
     * Moves items dropped while an emerald axe harvest is running to the base of the tree.
     */
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        if (event.getWorld().field_72995_K || !(event.getEntity() instanceof EntityItem)) {
            return;
        }

        DropCapture capture = DROP_CAPTURE.get();
        // Items are moved only when a capture is active on this thread for this same world, so
        // items spawning anywhere else stay where they are.
        if (capture == null || capture.getWorld() != event.getWorld()) {
            return;
        }

        EntityItem item = (EntityItem) event.getEntity();
        BlockPos target = capture.getTarget();
        // Centres the item on the target block a quarter block above its base, clears horizontal
        // motion and leaves only a slight upward velocity.
        item.func_70107_b(target.func_177958_n() + 0.5D, target.func_177956_o() + 0.25D,
                target.func_177952_p() + 0.5D);
        item.field_70159_w = 0.0D;
        item.field_70181_x = 0.02D;
        item.field_70179_y = 0.0D;
    }

    /**
     * First runs a breadth-first search outward from the six neighbours of the origin and of every
     * log, then a 3x3x3 sweep. The number of leaves is capped at maxLeaves and search depth at
     * maxDistance.
     */
    private static List<BlockPos> collectEmeraldLeaves(World world, BlockPos originalPos, List<BlockPos> logs,
            ItemTreeAxe.TreeTypeKey expectedTreeType) {
        // Config values are floored, so a configured 0 still allows 32 leaves and a search
        // distance of 1.
        int maxLeaves = Math.max(32, HammerConfig.emeraldAxeMaxLeaves);
        int maxDistance = Math.max(1, HammerConfig.emeraldAxeLeafSearchDistance);
        ArrayDeque<LeafSearchNode> pending = new ArrayDeque<>();
        Set<Long> visited = new HashSet<>();
        Set<Long> selected = new HashSet<>();
        List<BlockPos> result = new ArrayList<>();
        // Per-search caches keyed by block-state identity, so naturalness and tree type are worked
        // out once for each distinct state.
        IdentityHashMap<IBlockState, Boolean> naturalLeafCache = new IdentityHashMap<>();
        IdentityHashMap<IBlockState, ItemTreeAxe.TreeTypeKey> typeCache = new IdentityHashMap<>();

        addCardinalLeafNeighbours(pending, originalPos, 1);
        for (BlockPos log : logs) {
            addCardinalLeafNeighbours(pending, log, 1);
        }

        // Flood-fill from every leaf directly attached to the original log or to any detected tree log.
        while (!pending.isEmpty() && result.size() < maxLeaves) {
            LeafSearchNode node = pending.removeFirst();
            if (node.getDistance() > maxDistance) {
                continue;
            }

            BlockPos pos = node.getPos();
            // Positions below 0 or at or above the world height are skipped before the world is
            // read.
            if (pos.func_177956_o() < 0 || pos.func_177956_o() >= world.func_72800_K()) {
                continue;
            }

            long posLong = pos.func_177986_g();
            // visited is keyed by the packed long position and also records rejected positions.
            // Because the queue is FIFO and every seed starts at distance 1, a position is handled
            // at its smallest distance.
            if (!visited.add(posLong) || !world.func_175667_e(pos)) {
                continue;
            }

            IBlockState state = world.func_180495_p(pos);
            if (!isMatchingNaturalLeaf(world, pos, state, expectedTreeType, naturalLeafCache, typeCache)) {
                continue;
            }

            if (selected.add(posLong)) {
                result.add(pos.func_185334_h());
            }

            // Only leaves found below maxDistance spread further. With a distance of 3, a leaf
            // reached at step 3 is kept but queues no neighbours.
            if (node.getDistance() < maxDistance) {
                addCardinalLeafNeighbours(pending, pos, node.getDistance() + 1);
            }
        }

        // Also take matching leaves in the full 3x3x3 neighbourhood of the origin, every log and every
        // accepted leaf.
        List<BlockPos> neighbourhoodSeeds = new ArrayList<>(logs.size() + result.size() + 1);
        neighbourhoodSeeds.add(originalPos.func_185334_h());
        neighbourhoodSeeds.addAll(logs);
        neighbourhoodSeeds.addAll(result);
        // The seed list is a snapshot, so leaves added during this sweep are not swept themselves.
        // The cap is checked before each seed and each offset.
        for (BlockPos seed : neighbourhoodSeeds) {
            if (result.size() >= maxLeaves) {
                break;
            }
            for (int[] offset : SURROUNDING_OFFSETS) {
                if (result.size() >= maxLeaves) {
                    break;
                }
                BlockPos pos = seed.func_177982_a(offset[0], offset[1], offset[2]);
                if (pos.func_177956_o() < 0 || pos.func_177956_o() >= world.func_72800_K()) {
                    continue;
                }
                long posLong = pos.func_177986_g();
                // This sweep checks selected rather than visited, so positions rejected or out of
                // range in the flood fill are examined again here.
                if (selected.contains(posLong) || !world.func_175667_e(pos)) {
                    continue;
                }
                IBlockState state = world.func_180495_p(pos);
                if (isMatchingNaturalLeaf(world, pos, state, expectedTreeType, naturalLeafCache, typeCache)) {
                    selected.add(posLong);
                    result.add(pos.func_185334_h());
                }
            }
        }

        return result;
    }

    /**
     * A leaf matches only if it is a leaves block, is natural and has a TreeTypeKey equal to the
     * expected one. The direct block test runs before the cached lookups.
     */
    private static boolean isMatchingNaturalLeaf(World world, BlockPos pos, IBlockState state,
            ItemTreeAxe.TreeTypeKey expectedTreeType,
            IdentityHashMap<IBlockState, Boolean> naturalLeafCache,
            IdentityHashMap<IBlockState, ItemTreeAxe.TreeTypeKey> typeCache) {
        if (!ItemTreeAxe.isLeavesBlock(world, pos, state)) {
            return false;
        }

        Boolean natural = naturalLeafCache.get(state);
        if (natural == null) {
            natural = Boolean.valueOf(ItemTreeAxe.isNaturalLeaf(state));
            naturalLeafCache.put(state, natural);
        }
        if (!natural.booleanValue()) {
            return false;
        }

        ItemTreeAxe.TreeTypeKey type;
        // containsKey rather than a null check lets a null type be cached too, and
        // expectedTreeType.equals then rejects it.
        if (typeCache.containsKey(state)) {
            type = typeCache.get(state);
        } else {
            type = ItemTreeAxe.TreeTypeKey.fromState(state);
            typeCache.put(state, type);
        }
        return expectedTreeType.equals(type);
    }

    private static void addCardinalLeafNeighbours(ArrayDeque<LeafSearchNode> pending, BlockPos center, int distance) {
        for (EnumFacing direction : CARDINAL_DIRECTIONS) {
            pending.addLast(new LeafSearchNode(center.func_177972_a(direction), distance));
        }
    }

    private static int[][] createSurroundingOffsets() {
        int[][] offsets = new int[26][3];
        int index = 0;
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) {
                        continue;
                    }
                    offsets[index][0] = x;
                    offsets[index][1] = y;
                    offsets[index][2] = z;
                    index++;
                }
            }
        }
        return offsets;
    }

    /**
     * Holds the queued logs and leaves along with the axe, slot and dimension captured at the
     * start, which processTick compares with the player on every tick.
     */
    private static final class FellingTask {
        private final ItemTreeAxe axe;
        private final ItemTreeAxe.TreeTypeKey expectedTreeType;
        private final ArrayDeque<BlockPos> pendingLogs;
        private final ArrayDeque<BlockPos> pendingLeaves;
        private final int originalHotbarSlot;
        private final int originalDimension;
        private final BlockPos dropTarget;
        private final boolean emeraldAxe;

        private FellingTask(ItemTreeAxe axe,
                ItemTreeAxe.TreeTypeKey expectedTreeType,
                List<BlockPos> logs,
                List<BlockPos> leaves,
                int originalHotbarSlot,
                int originalDimension,
                BlockPos dropTarget,
                boolean emeraldAxe) {
            this.axe = axe;
            this.expectedTreeType = expectedTreeType;
            // The lists are copied into deques, so polling here does not consume the caller's
            // lists.
            this.pendingLogs = new ArrayDeque<>(logs);
            this.pendingLeaves = new ArrayDeque<>(leaves);
            this.originalHotbarSlot = originalHotbarSlot;
            this.originalDimension = originalDimension;
            this.dropTarget = dropTarget;
            this.emeraldAxe = emeraldAxe;
        }

        /**
         * Returns true when the task should be dropped. That covers a dead player, a changed slot
         * or dimension, sneaking, no longer holding this axe, or both queues being empty.
         */
        private boolean processTick(EntityPlayerMP player) {
            if (!player.func_70089_S() || player.field_71071_by.field_70461_c != originalHotbarSlot
                    || player.func_70093_af() || player.field_71093_bK != originalDimension) {
                return true;
            }

            ItemStack held = player.func_184614_ca();
            if (held.func_190926_b() || held.func_77973_b() != axe) {
                return true;
            }

            World world = player.field_70170_p;
            // The budget comes from the config for this kind of axe and is at least 1. maxAttempts
            // caps the positions polled at 16 or eight times the budget, whichever is larger, so a
            // budget of 4 allows 32.
            int budget = emeraldAxe
                    ? Math.max(1, HammerConfig.emeraldAxeBlocksPerTick)
                    : Math.max(1, HammerConfig.treeBlocksPerTick);
            int processed = 0;
            int attempts = 0;
            int maxAttempts = Math.max(16, budget * 8);

            INTERNAL_HARVEST.set(Boolean.TRUE);
            try {
                while (processed < budget && attempts < maxAttempts) {
                    // With the emerald axe, every queued leaf is broken before any log.
                    boolean processingLeaf = emeraldAxe && !pendingLeaves.isEmpty();
                    BlockPos next;
                    if (processingLeaf) {
                        next = pendingLeaves.removeFirst();
                    } else if (!pendingLogs.isEmpty()) {
                        next = pendingLogs.removeFirst();
                    } else {
                        break;
                    }

                    // attempts counts every polled position, skipped ones included, while
                    // processed counts only actual breaks.
                    attempts++;
                    if (!world.func_175667_e(next)) {
                        continue;
                    }

                    IBlockState state = world.func_180495_p(next);
                    // Air and unbreakable blocks, which have negative hardness, are skipped.
                    if (state.func_177230_c().isAir(state, world, next)
                            || state.func_185887_b(world, next) < 0.0F) {
                        continue;
                    }

                    // Leaves are checked again without caches because the block may have changed
                    // since the search.
                    boolean matches = processingLeaf
                            ? isCurrentMatchingLeaf(world, next, state)
                            : ItemTreeAxe.matchesWoodType(world, next, state, expectedTreeType);
                    if (!matches) {
                        continue;
                    }

                    // The held stack is read again before each break because the previous break
                    // may have changed it.
                    held = player.func_184614_ca();
                    if (held.func_190926_b() || held.func_77973_b() != axe) {
                        return true;
                    }

                    // The capture covers only this one break and is removed in finally, so later
                    // spawns are not moved.
                    if (emeraldAxe) {
                        DROP_CAPTURE.set(new DropCapture(world, dropTarget));
                    }
                    try {
                        // Break through the player's interaction manager, like a normal player break.
                        player.field_71134_c.func_180237_b(next);
                    } finally {
                        if (emeraldAxe) {
                            DROP_CAPTURE.remove();
                        }
                    }

                    processed++;
                    ItemStack afterBreak = player.func_184614_ca();
                    // Ends the task when the break left the hand empty or holding another item,
                    // for example when the axe broke.
                    if (afterBreak.func_190926_b() || afterBreak.func_77973_b() != axe) {
                        return true;
                    }
                }
            } finally {
                // Resets both thread-locals on every exit, including the early returns inside the
                // loop.
                INTERNAL_HARVEST.set(Boolean.FALSE);
                DROP_CAPTURE.remove();
            }

            // When the budget or attempt cap is reached with blocks still queued, the task stays
            // for the next tick.
            return pendingLeaves.isEmpty() && pendingLogs.isEmpty();
        }

        /**
         * Uncached form of the leaf test, applied to a single position at break time.
         */
        private boolean isCurrentMatchingLeaf(World world, BlockPos pos, IBlockState state) {
            if (!ItemTreeAxe.isLeavesBlock(world, pos, state)) {
                return false;
            }
            if (!ItemTreeAxe.isNaturalLeaf(state)) {
                return false;
            }
            ItemTreeAxe.TreeTypeKey current = ItemTreeAxe.TreeTypeKey.fromState(state);
            return expectedTreeType.equals(current);
        }
    }

    /**
     * A queued leaf-search position with its step count from the seed that reached it.
     */
    private static final class LeafSearchNode {
        private final BlockPos pos;
        private final int distance;

        private LeafSearchNode(BlockPos pos, int distance) {
            this.pos = pos;
            this.distance = distance;
        }

        private BlockPos getPos() {
            return pos;
        }

        private int getDistance() {
            return distance;
        }
    }

    /**
     * Pairs the target with its world so that onEntityJoinWorld ignores items spawning in any
     * other world.
     */
    private static final class DropCapture {
        private final World world;
        private final BlockPos target;

        private DropCapture(World world, BlockPos target) {
            this.world = world;
            this.target = target;
        }

        private World getWorld() {
            return world;
        }

        private BlockPos getTarget() {
            return target;
        }
    }
}
