/*
 * Turns one block break by a player holding an ItemSickle into an area harvest, then breaks the
 * extra blocks a few at a time on each server tick. onBlockBreak picks vegetation or leaf mode
 * from the broken block, builds a deque of matching nearby positions and stores it as a SickleTask
 * keyed by player UUID, replacing that player's earlier task. onServerTick works through each task
 * within a per-tick budget, checks each position again, and drops tasks whose player, world,
 * hotbar slot or held item no longer fits. PROCESSING marks a player whose break is being issued
 * from here, so the break events those breaks raise do not start a new area.
 */
package com.dalvelix.hammerreworked.item;

import com.dalvelix.hammerreworked.HammerReworked;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** Area harvesting for the sickle, spread over server ticks. */
@Mod.EventBusSubscriber(modid = HammerReworked.MODID)
public final class SickleAreaManager {

    /**
     * Blocks broken per player per tick before the Efficiency bonus. With Efficiency V the budget
     * is 8 + 5 = 13, and since the bonus is capped at MAX_EFFICIENCY_BONUS the budget never
     * exceeds 16.
     */
    private static final int BASE_BLOCKS_PER_TICK = 8;
    private static final int MAX_EFFICIENCY_BONUS = 8;

    /**
     * Holds at most one pending task per player UUID. A new area break replaces the previous task,
     * and a break while sneaking or without a sickle removes it.
     */
    private static final Map<UUID, SickleTask> TASKS = new HashMap<>();
    /**
     * Holds the players whose break is currently being issued by onServerTick. Entries are added
     * and removed around each single break in try/finally, so an exception cannot leave a player
     * stuck here.
     */
    private static final Set<UUID> PROCESSING = new HashSet<>();

    private SickleAreaManager() {
    }

    /**
     * LOWEST priority with receiveCanceled lets every other handler decide first, and the
     * isCanceled check then drops breaks that ended up cancelled.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.isCanceled() || !(event.getPlayer() instanceof EntityPlayerMP)) {
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) event.getPlayer();
        UUID playerId = player.func_110124_au();
        // Breaks issued by the tick loop come back through this handler, and returning here leaves
        // the running task untouched instead of starting a nested area.
        if (PROCESSING.contains(playerId)) {
            return;
        }

        ItemStack stack = player.func_184614_ca();
        // Breaking with anything but a sickle, or while sneaking, clears any pending task, so a
        // plain break stops an ongoing area harvest.
        if (!(stack.func_77973_b() instanceof ItemSickle)) {
            TASKS.remove(playerId);
            return;
        }
        if (player.func_70093_af()) {
            TASKS.remove(playerId);
            return;
        }

        ItemSickle sickle = (ItemSickle) stack.func_77973_b();
        WorldServer world = player.func_71121_q();
        BlockPos origin = event.getPos();
        IBlockState originState = event.getState();

        AreaType areaType;
        int areaSize;
        // Vegetation wins over leaves, and leaf mode also needs the sickle's leaf area to be
        // enabled. Any other block returns early and leaves an existing task in place.
        if (ItemSickle.isVegetationBlock(originState)) {
            areaType = AreaType.VEGETATION;
            areaSize = sickle.getVegetationAreaSize();
        } else if (sickle.isLeafAreaEnabled() && ItemSickle.isLeafBlock(world, origin, originState)) {
            areaType = AreaType.LEAVES;
            areaSize = sickle.getLeafAreaSize();
        } else {
            return;
        }

        // A size of 0 or 1 covers only the block already being broken, so no task is made.
        if (areaSize <= 1) {
            return;
        }

        // Leaf mode always uses a fixed 3x3 plane and uses areaSize only for the check above.
        // Vegetation mode uses areaSize as the side of the square.
        Deque<BlockPos> positions = areaType == AreaType.LEAVES
                ? createLeafArea(world, player, origin)
                : createVegetationArea(world, player, origin, areaSize);

        // An empty area returns before put, so an earlier task for this player keeps running.
        if (positions.isEmpty()) {
            return;
        }

        // The hotbar slot is recorded so that switching slots cancels the task, even if the new
        // slot holds the same sickle.
        SickleTask task = new SickleTask(world, player, player.field_71071_by.field_70461_c, sickle, areaType,
                positions);
        TASKS.put(playerId, task);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick, at the END phase only.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Iterator<Map.Entry<UUID, SickleTask>> iterator = TASKS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, SickleTask> entry = iterator.next();
            UUID playerId = entry.getKey();
            SickleTask task = entry.getValue();
            // Checked before any budget is spent, so a stale task breaks nothing.
            if (shouldCancelTask(task)) {
                iterator.remove();
                continue;
            }

            EntityPlayerMP player = task.player;
            ItemStack stack = player.func_184614_ca();
            // Efficiency is read from the current stack on every tick, so a change to the stack's
            // enchantments takes effect mid-task.
            int efficiency = EnchantmentHelper.func_77506_a(Enchantments.field_185305_q, stack);
            int budget = BASE_BLOCKS_PER_TICK + Math.min(MAX_EFFICIENCY_BONUS, Math.max(0, efficiency));
            int processed = 0;

            // Each polled position counts against the budget even when skipped, so one tick never
            // examines more than the budget's worth of positions.
            while (processed < budget && !task.positions.isEmpty()) {
                BlockPos pos = task.positions.pollFirst();
                processed++;
                if (pos == null || !task.world.func_175667_e(pos)) {
                    continue;
                }

                IBlockState state = task.world.func_180495_p(pos);
                // The block may have changed since the area was built, so each position is checked
                // again against the task's mode.
                if (!matchesAreaType(task, pos, state)) {
                    continue;
                }

                PROCESSING.add(playerId);
                try {
                    // Break through the interaction manager, exactly like a normal player break.
                    player.field_71134_c.func_180237_b(pos);
                } finally {
                    PROCESSING.remove(playerId);
                }

                // Stops this tick's loop once the held stack is empty, for example when the sickle
                // broke. The cancel check below then removes the task.
                if (player.func_184614_ca().func_190926_b()) {
                    break;
                }
            }

            // Drops the task once its queue is drained or the last break made it invalid.
            if (task.positions.isEmpty() || shouldCancelTask(task)) {
                iterator.remove();
            }
        }
    }

    /**
     * Cancels the task in any of these cases: the player is null or dead, sneaking, in a different
     * world object, or on another hotbar slot. It also cancels when the player holds an empty
     * stack or any item other than the same ItemSickle instance.
     */
    private static boolean shouldCancelTask(SickleTask task) {
        EntityPlayerMP player = task.player;
        if (player == null || player.field_70128_L) {
            return true;
        }
        if (player.func_70093_af()) {
            return true;
        }
        if (player.func_71121_q() != task.world) {
            return true;
        }
        if (player.field_71071_by.field_70461_c != task.hotbarSlot) {
            return true;
        }
        ItemStack held = player.func_184614_ca();
        if (held.func_190926_b()) {
            return true;
        }
        return held.func_77973_b() != task.sickle;
    }

    /**
     * Leaf mode reads isLeafAreaEnabled again, so turning it off stops leaf breaks that are
     * already queued.
     */
    private static boolean matchesAreaType(SickleTask task, BlockPos pos, IBlockState state) {
        if (task.areaType == AreaType.VEGETATION) {
            return ItemSickle.isVegetationBlock(state);
        }
        return task.sickle.isLeafAreaEnabled() && ItemSickle.isLeafBlock(task.world, pos, state);
    }

    /**
     * Builds a size by size square at the origin's height, aligned with the player's horizontal
     * facing. The origin is skipped because the player's own break removes it, and unloaded or
     * non-vegetation blocks are skipped too. Positions are queued side by side, each side running
     * through all depths.
     */
    private static Deque<BlockPos> createVegetationArea(WorldServer world, EntityPlayerMP player,
            BlockPos origin, int size) {
        Deque<BlockPos> positions = new ArrayDeque<>();
        EnumFacing forward = player.func_174811_aO();
        EnumFacing right = forward.func_176746_e();

        int forwardX = forward.func_82601_c();
        int forwardZ = forward.func_82599_e();
        int rightX = right.func_82601_c();
        int rightZ = right.func_82599_e();

        // Centered on the broken block, oriented along the player's facing.
        int min = -((size - 1) / 2);
        // For size 4, min is -1 and max is 2, so an even square reaches one block further to the
        // right and forward. Size 3 gives -1 to 1 on both axes.
        int max = size / 2;
        for (int side = min; side <= max; side++) {
            for (int depth = min; depth <= max; depth++) {
                // side steps along the facing rotated right, and depth steps along the facing.
                // Facing south (z +1) gives right as west (x -1), so side 1 with depth 2 is the
                // offset (-1, 0, 2).
                int dx = rightX * side + forwardX * depth;
                int dz = rightZ * side + forwardZ * depth;
                BlockPos pos = origin.func_177982_a(dx, 0, dz);
                if (pos.equals(origin) || !world.func_175667_e(pos)) {
                    continue;
                }
                IBlockState state = world.func_180495_p(pos);
                if (ItemSickle.isVegetationBlock(state)) {
                    // Stored as an immutable position because it stays in the queue across ticks.
                    positions.addLast(pos.func_185334_h());
                }
            }
        }
        return positions;
    }

    /**
     * Collects at most eight leaf positions in a 3x3 plane around the origin, with the plane
     * chosen from the player's view. The origin and unloaded or non-leaf positions are skipped.
     */
    private static Deque<BlockPos> createLeafArea(WorldServer world, EntityPlayerMP player, BlockPos origin) {
        Deque<BlockPos> positions = new ArrayDeque<>();
        LeafPlane plane = getLeafPlane(player);

        for (int first = -1; first <= 1; first++) {
            for (int second = -1; second <= 1; second++) {
                BlockPos pos;
                switch (plane) {
                case HORIZONTAL:
                    pos = origin.func_177982_a(first, 0, second);
                    break;
                case X_VERTICAL:
                    pos = origin.func_177982_a(0, first, second);
                    break;
                case Z_VERTICAL:
                default:
                    pos = origin.func_177982_a(first, second, 0);
                    break;
                }
                if (pos.equals(origin) || !world.func_175667_e(pos)) {
                    continue;
                }
                IBlockState state = world.func_180495_p(pos);
                if (ItemSickle.isLeafBlock(world, pos, state)) {
                    positions.addLast(pos.func_185334_h());
                }
            }
        }
        return positions;
    }

    /**
     * A pitch of magnitude 60 degrees or more, looking steeply up or down, gives a horizontal x-z
     * plane. Otherwise the plane stands upright across the facing: facing along X uses the y-z
     * plane, and facing north or south uses the x-y plane.
     */
    private static LeafPlane getLeafPlane(EntityPlayerMP player) {
        if (Math.abs(player.field_70125_A) >= 60.0F) {
            return LeafPlane.HORIZONTAL;
        }
        EnumFacing facing = player.func_174811_aO();
        return facing.func_176740_k() == EnumFacing.Axis.X
                ? LeafPlane.X_VERTICAL
                : LeafPlane.Z_VERTICAL;
    }

    private enum AreaType {
        VEGETATION,
        LEAVES
    }

    private enum LeafPlane {
        HORIZONTAL,
        X_VERTICAL,
        Z_VERTICAL
    }

    /**
     * Holds the world, player, slot and sickle captured at the break, together with the queue of
     * positions still to break. The world, slot and sickle are compared with the player's live
     * state on every tick.
     */
    private static final class SickleTask {
        private final WorldServer world;
        private final EntityPlayerMP player;
        private final int hotbarSlot;
        private final ItemSickle sickle;
        private final AreaType areaType;
        private final Deque<BlockPos> positions;

        private SickleTask(WorldServer world, EntityPlayerMP player, int hotbarSlot, ItemSickle sickle,
                AreaType areaType, Deque<BlockPos> positions) {
            this.world = world;
            this.player = player;
            this.hotbarSlot = hotbarSlot;
            this.sickle = sickle;
            this.areaType = areaType;
            this.positions = positions;
        }
    }
}
