/*
 * Implements a sickle whose use acts on an area centred on the clicked block: sugar cane columns
 * are cut down to their bottom block, tillable ground is converted, and mature crops are harvested
 * and set back to age zero. The use handler picks one of these paths, in that order, from the
 * clicked block's state. When the world flag is set, each path only swings the hand and returns.
 * Otherwise it does the block work, stops once the held stack turns empty, and charges one damage
 * per changed block unless the player's capability flag is set. Crop drops are scaled by a
 * configurable multiplier plus a random bonus from the level read into fortuneLevel, minus one
 * replanting item. Public static classifiers for crops, vegetation and leaves also drive the
 * tool's speed and harvest overrides.
 */
package com.dalvelix.hammerreworked.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockCocoa;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockNetherWart;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Area sizes and the drop multiplier are fixed per instance at construction; only the maximum
 * damage can change later, through applyDurabilityMultiplier.
 */
public class ItemSickle extends ItemTool {

    /**
     * Empty, so the superclass gets no block list of its own; every block this tool favours comes
     * from the overrides near the end.
     */
    private static final Set<Block> EFFECTIVE_BLOCKS = Collections.emptySet();
    /**
     * Radius 1 gives a 3 by 3 square; tillArea drops it to 0, the clicked block only, when the
     * player check there is true.
     */
    private static final int TILLING_RADIUS = 1;
    /**
     * How far above and below the clicked cane's base height each neighbouring column is searched,
     * so cane on ground up to four blocks higher or lower still joins the harvest.
     */
    private static final int SUGAR_CANE_VERTICAL_SEARCH = 4;

    /**
     * Kept unscaled so repeated calls to applyDurabilityMultiplier scale from the material value
     * rather than compounding.
     */
    private final int baseDurability;
    private final int cropAreaSize;
    private final int vegetationAreaSize;
    private final double cropDropMultiplier;
    private final boolean leafAreaEnabled;

    public ItemSickle(Item.ToolMaterial material, float attackDamage, float attackSpeed, int cropAreaSize, int vegetationAreaSize, double cropDropMultiplier, boolean leafAreaEnabled) {
        super(attackDamage, attackSpeed, material, EFFECTIVE_BLOCKS);

        this.baseDurability = material.func_77997_a();
        // Sizes are clamped to at least 1 and the multiplier to at least 1.0, so area loops always
        // include the clicked block and scaling never lowers a drop count.
        this.cropAreaSize = Math.max(1, cropAreaSize);
        this.vegetationAreaSize = Math.max(1, vegetationAreaSize);
        this.cropDropMultiplier = Math.max(1.0D, cropDropMultiplier);
        this.leafAreaEnabled = leafAreaEnabled;

        func_77625_d(1);
        func_77656_e(baseDurability);
        // Harvest level is registered under both the "sickle" and "hoe" tool classes with the
        // material's level.
        setHarvestLevel("sickle", material.func_77996_d());
        setHarvestLevel("hoe", material.func_77996_d());
    }

    /**
     * Multipliers below 0.01, including zero and negatives, are raised to 0.01; the result is
     * rounded and kept at least 1. For example a base of 250 with 1.5 gives 375, while 0 gives
     * round(2.5) = 3.
     */
    public void applyDurabilityMultiplier(double multiplier) {
        double safeMultiplier = Math.max(0.01D, multiplier);
        int durability = Math.max(1, (int) Math.round(baseDurability * safeMultiplier));
        func_77656_e(durability);
    }

    /**
     * Dispatches on the clicked block: sugar cane first, then ground that isPotentiallyTillable
     * accepts, then mature crops; anything else returns PASS. The sugar cane and tilling paths
     * take over completely and return their own result.
     */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos clickedPosition, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack sickleStack = player.func_184586_b(hand);
        IBlockState clickedState = world.func_180495_p(clickedPosition);

        if (isSugarCaneBlock(clickedState)) {
            return harvestSugarCaneArea(player, world, clickedPosition, sickleStack, hand);
        }

        if (isPotentiallyTillable(clickedState)) {
            return tillArea(player, world, clickedPosition, sickleStack, hand, facing);
        }

        if (!isMatureCrop(clickedState)) {
            return EnumActionResult.PASS;
        }

        // On this branch the hand is only swung and SUCCESS returned with no block changed, so the
        // area work below runs only where the flag is false.
        if (world.field_72995_K) {
            player.func_184609_a(hand);
            return EnumActionResult.SUCCESS;
        }

        // Radius is half the area size rounded down: size 3 gives radius 1 and a 3 by 3 square,
        // size 4 gives radius 2 and a 5 by 5 square, and when the player check is true only the
        // clicked block is tried.
        int areaSize = player.func_70093_af() ? 1 : cropAreaSize;
        int radius = areaSize / 2;
        int harvestedCrops = 0;
        int fortuneLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, sickleStack);
        // One drop point for the whole area, so every crop's items appear at the clicked block
        // rather than where each crop stood.
        BlockPos dropPosition = clickedPosition.func_185334_h();

        areaLoop:
        for (int offsetX = -radius; offsetX <= radius; offsetX++) {
            for (int offsetZ = -radius; offsetZ <= radius; offsetZ++) {
                // Checked before each position so harvesting stops once damage taken along the way
                // leaves the held stack empty.
                if (sickleStack.func_190926_b()) {
                    break areaLoop;
                }

                BlockPos cropPosition = clickedPosition.func_177982_a(offsetX, 0, offsetZ);
                // Positions failing the world checks or the player's edit check are skipped, so
                // one refused block does not cancel the rest of the area.
                if (!world.func_175667_e(cropPosition) || !world.func_175660_a(player, cropPosition)) {
                    continue;
                }

                if (!player.func_175151_a(cropPosition, EnumFacing.UP, sickleStack)) {
                    continue;
                }

                IBlockState cropState = world.func_180495_p(cropPosition);
                if (!isMatureCrop(cropState)) {
                    continue;
                }

                // Damage is charged only when the block was actually reset, so immature crops or a
                // failed state change cost nothing.
                boolean harvested = harvestAndReplant(world, cropPosition, cropState, dropPosition, fortuneLevel);
                if (!harvested) {
                    continue;
                }

                harvestedCrops++;
                if (!player.field_71075_bZ.field_75098_d) {
                    sickleStack.func_77972_a(1, player);
                }
            }
        }

        // PASS when nothing changed, so a click that matched only unharvestable positions falls
        // through like an unhandled use.
        if (harvestedCrops <= 0) {
            return EnumActionResult.PASS;
        }

        // The effect uses the clicked block's original state id and plays once at the click, not
        // per harvested crop.
        world.func_175718_b(2001, clickedPosition, Block.func_176210_f(clickedState));
        player.func_184609_a(hand);
        return EnumActionResult.SUCCESS;
    }

    /**
     * Cuts every cane column in the area down to its bottom block, which is left in place. Columns
     * are matched around the clicked cane's base height rather than the clicked Y, so stalks of
     * different heights on uneven ground are found alike.
     */
    private EnumActionResult harvestSugarCaneArea(EntityPlayer player, World world, BlockPos clickedPosition, ItemStack sickleStack, EnumHand hand) {
        int areaSize = player.func_70093_af() ? 1 : cropAreaSize;
        int radius = areaSize / 2;

        // This branch only predicts whether anything would be cut, using the same column search as
        // the loop below, so the swing shows only when some column has cane to cut.
        if (world.field_72995_K) {
            boolean harvestable = hasHarvestableSugarCaneInArea(world, clickedPosition, radius);
            if (!harvestable) {
                return EnumActionResult.PASS;
            }

            player.func_184609_a(hand);
            return EnumActionResult.SUCCESS;
        }

        // The clicked cane's base height is the reference every other column is searched around.
        BlockPos clickedBase = findSugarCaneBase(world, clickedPosition);
        int referenceBaseY = clickedBase.func_177956_o();
        int totalHarvestedBlocks = 0;

        areaLoop:
        for (int offsetX = -radius; offsetX <= radius; offsetX++) {
            for (int offsetZ = -radius; offsetZ <= radius; offsetZ++) {
                if (sickleStack.func_190926_b()) {
                    break areaLoop;
                }

                int columnX = clickedPosition.func_177958_n() + offsetX;
                int columnZ = clickedPosition.func_177952_p() + offsetZ;
                BlockPos columnReference = findSugarCaneInColumn(world, columnX, columnZ, referenceBaseY);
                if (columnReference == null) {
                    continue;
                }

                // Re-finding the base per column keeps the bottom block as the one never cut, even
                // when the search hit the cane partway up.
                BlockPos columnBase = findSugarCaneBase(world, columnReference);
                int harvestedFromColumn = harvestSugarCaneColumn(player, world, columnBase, sickleStack);
                totalHarvestedBlocks += harvestedFromColumn;
            }
        }

        if (totalHarvestedBlocks <= 0) {
            return EnumActionResult.PASS;
        }

        // The effect uses the cane block's default state rather than the clicked state, because
        // the clicked block may already have been removed.
        world.func_175718_b(2001, clickedPosition, Block.func_176210_f(Blocks.field_150436_aH.func_176223_P()));
        player.func_184609_a(hand);
        return EnumActionResult.SUCCESS;
    }

    /**
     * Returns true as soon as one column has cane directly above its base, i.e. at least two
     * blocks tall; a lone cane block counts as nothing to harvest.
     */
    private static boolean hasHarvestableSugarCaneInArea(World world, BlockPos clickedPosition, int radius) {
        BlockPos clickedBase = findSugarCaneBase(world, clickedPosition);
        int referenceBaseY = clickedBase.func_177956_o();

        for (int offsetX = -radius; offsetX <= radius; offsetX++) {
            for (int offsetZ = -radius; offsetZ <= radius; offsetZ++) {
                int columnX = clickedPosition.func_177958_n() + offsetX;
                int columnZ = clickedPosition.func_177952_p() + offsetZ;
                BlockPos reference = findSugarCaneInColumn(world, columnX, columnZ, referenceBaseY);
                if (reference == null) {
                    continue;
                }

                BlockPos base = findSugarCaneBase(world, reference);
                BlockPos firstHarvestable = base.func_177984_a();
                if (!world.func_175667_e(firstHarvestable)) {
                    continue;
                }

                if (isSugarCaneBlock(world.func_180495_p(firstHarvestable))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Searches outward from referenceY in the order +0, +1, -1, +2, -2 up to ±4, returning the
     * first cane found, so the nearest height wins and the upper one wins a tie. Heights outside 0
     * to 255 are skipped; null means no cane in reach.
     */
    private static BlockPos findSugarCaneInColumn(World world, int x, int z, int referenceY) {
        for (int distance = 0; distance <= SUGAR_CANE_VERTICAL_SEARCH; distance++) {
            int upperY = referenceY + distance;
            if (upperY >= 0 && upperY < 256) {
                BlockPos upperPosition = new BlockPos(x, upperY, z);
                if (world.func_175667_e(upperPosition) && isSugarCaneBlock(world.func_180495_p(upperPosition))) {
                    return upperPosition;
                }
            }

            // At distance 0 the lower probe would repeat the upper one.
            if (distance == 0) {
                continue;
            }

            int lowerY = referenceY - distance;
            if (lowerY < 0 || lowerY >= 256) {
                continue;
            }

            BlockPos lowerPosition = new BlockPos(x, lowerY, z);
            if (world.func_175667_e(lowerPosition) && isSugarCaneBlock(world.func_180495_p(lowerPosition))) {
                return lowerPosition;
            }
        }

        return null;
    }

    /**
     * Walks down while the block below passes the world check and is cane, stopping at height 0; a
     * non-cane start is returned as its own base.
     */
    private static BlockPos findSugarCaneBase(World world, BlockPos position) {
        BlockPos base = position.func_185334_h();

        while (base.func_177956_o() > 0) {
            BlockPos below = base.func_177977_b();
            if (!world.func_175667_e(below)) {
                break;
            }

            IBlockState belowState = world.func_180495_p(below);
            if (!isSugarCaneBlock(belowState)) {
                break;
            }

            base = below;
        }

        return base;
    }

    /**
     * Collects the cane above the base and checks every block's permissions before removing any,
     * so one refused block leaves the whole column standing and returns 0.
     */
    private int harvestSugarCaneColumn(EntityPlayer player, World world, BlockPos columnBase, ItemStack sickleStack) {
        List<BlockPos> harvestablePositions = new ArrayList<BlockPos>();
        BlockPos cursor = columnBase.func_177984_a();

        while (cursor.func_177956_o() < 256 && world.func_175667_e(cursor) && isSugarCaneBlock(world.func_180495_p(cursor))) {
            harvestablePositions.add(cursor.func_185334_h());
            cursor = cursor.func_177984_a();
        }

        if (harvestablePositions.isEmpty()) {
            return 0;
        }

        for (BlockPos position : harvestablePositions) {
            if (!world.func_175660_a(player, position)) {
                return 0;
            }

            if (!player.func_175151_a(position, EnumFacing.UP, sickleStack)) {
                return 0;
            }
        }

        // Reversed so removal runs from the top down while the blocks beneath are still in place.
        Collections.reverse(harvestablePositions);
        int harvestedBlocks = 0;

        for (BlockPos position : harvestablePositions) {
            if (sickleStack.func_190926_b()) {
                break;
            }

            IBlockState caneState = world.func_180495_p(position);
            // State is re-read because earlier removals may have changed this position before its
            // turn.
            if (!isSugarCaneBlock(caneState)) {
                continue;
            }

            NonNullList<ItemStack> drops = NonNullList.func_191196_a();
            // Drops are gathered before removal with bonus level 0; neither the enchantment level
            // nor cropDropMultiplier is applied to cane.
            caneState.func_177230_c().getDrops(drops, world, position, caneState, 0);

            boolean removed = world.func_175698_g(position);
            if (!removed) {
                continue;
            }

            harvestedBlocks++;

            for (ItemStack drop : drops) {
                if (drop.func_190926_b()) {
                    continue;
                }

                // Cane items spawn at the player rather than at the column, and each removed block
                // costs one damage as in the crop path.
                spawnDropAtPlayer(world, player, drop, drop.func_190916_E());
            }

            if (!player.field_71075_bZ.field_75098_d) {
                sickleStack.func_77972_a(1, player);
            }
        }

        return harvestedBlocks;
    }

    /**
     * Clicks on the DOWN face are refused. The early branch tests only the block above the clicked
     * one, while the loop tests every target in the square, so the swing can show even if some
     * targets fail.
     */
    private EnumActionResult tillArea(EntityPlayer player, World world, BlockPos clickedPosition, ItemStack sickleStack, EnumHand hand, EnumFacing clickedFace) {
        if (clickedFace == EnumFacing.DOWN) {
            return EnumActionResult.PASS;
        }

        if (world.field_72995_K) {
            if (world.func_175623_d(clickedPosition.func_177984_a())) {
                player.func_184609_a(hand);
                return EnumActionResult.SUCCESS;
            }

            return EnumActionResult.PASS;
        }

        // Radius 0 when the player check is true, otherwise TILLING_RADIUS, giving 1 or 9 target
        // positions.
        int radius = player.func_70093_af() ? 0 : TILLING_RADIUS;
        int tilledBlocks = 0;

        areaLoop:
        for (int offsetX = -radius; offsetX <= radius; offsetX++) {
            for (int offsetZ = -radius; offsetZ <= radius; offsetZ++) {
                if (sickleStack.func_190926_b()) {
                    break areaLoop;
                }

                BlockPos targetPosition = clickedPosition.func_177982_a(offsetX, 0, offsetZ);
                BlockPos abovePosition = targetPosition.func_177984_a();

                if (!world.func_175667_e(targetPosition) || !world.func_175667_e(abovePosition)) {
                    continue;
                }

                if (!world.func_175623_d(abovePosition)) {
                    continue;
                }

                if (!world.func_175660_a(player, targetPosition)) {
                    continue;
                }

                if (!player.func_175151_a(targetPosition, EnumFacing.UP, sickleStack)) {
                    continue;
                }

                IBlockState currentState = world.func_180495_p(targetPosition);
                IBlockState tilledState = getTilledState(currentState);
                // Null covers targets in the square that are not tillable, such as other blocks or
                // dirt of another variant.
                if (tilledState == null) {
                    continue;
                }

                boolean changed = world.func_180501_a(targetPosition, tilledState, 11);
                if (!changed) {
                    continue;
                }

                // Damage and the count rise only when the set call reports a change.
                tilledBlocks++;
                if (!player.field_71075_bZ.field_75098_d) {
                    sickleStack.func_77972_a(1, player);
                }
            }
        }

        if (tilledBlocks <= 0) {
            return EnumActionResult.PASS;
        }

        // One sound for the whole square, played at the clicked block.
        world.func_184133_a(null, clickedPosition, SoundEvents.field_187693_cj, SoundCategory.BLOCKS, 1.0F, 1.0F);
        player.func_184609_a(hand);
        return EnumActionResult.SUCCESS;
    }

    /**
     * Must accept exactly the blocks getTilledState maps to a non-null state; a block passing here
     * sends the use to tillArea, which returns PASS instead of trying the crop path.
     */
    private static boolean isPotentiallyTillable(IBlockState state) {
        Block block = state.func_177230_c();

        if (block == Blocks.field_150349_c || block == Blocks.field_185774_da) {
            return true;
        }

        if (block != Blocks.field_150346_d) {
            return false;
        }

        // Dirt variants other than DIRT and COARSE_DIRT are not tillable and fall through to the
        // crop check.
        BlockDirt.DirtType dirtType = state.func_177229_b(BlockDirt.field_176386_a);
        return dirtType == BlockDirt.DirtType.DIRT || dirtType == BlockDirt.DirtType.COARSE_DIRT;
    }

    private static IBlockState getTilledState(IBlockState currentState) {
        Block block = currentState.func_177230_c();

        if (block == Blocks.field_150349_c || block == Blocks.field_185774_da) {
            return Blocks.field_150458_ak.func_176223_P();
        }

        if (block != Blocks.field_150346_d) {
            return null;
        }

        BlockDirt.DirtType dirtType = currentState.func_177229_b(BlockDirt.field_176386_a);
        if (dirtType == BlockDirt.DirtType.DIRT) {
            return Blocks.field_150458_ak.func_176223_P();
        }

        // COARSE_DIRT maps to the dirt block's default state, a different target from the one
        // plain dirt gets.
        if (dirtType == BlockDirt.DirtType.COARSE_DIRT) {
            return Blocks.field_150346_d.func_176223_P();
        }

        return null;
    }

    /**
     * Returns false with the world untouched for blocks with no replant state, and also when
     * setting the young state fails; in that case no items are spawned.
     */
    private boolean harvestAndReplant(World world, BlockPos cropPosition, IBlockState matureState, BlockPos dropPosition, int fortuneLevel) {
        IBlockState replantedState = getReplantedState(matureState);
        if (replantedState == null) {
            return false;
        }

        Block cropBlock = matureState.func_177230_c();
        NonNullList<ItemStack> drops = NonNullList.func_191196_a();
        // Drops come from the mature state before it is replaced, with bonus level 0; the
        // enchantment level is applied later in calculateFinalCount.
        cropBlock.getDrops(drops, world, cropPosition, matureState, 0);

        ItemStack replantItem = cropBlock.func_185473_a(world, cropPosition, matureState);
        // One item matching replantItem is taken as the replanting cost, e.g. a matching stack of
        // 3 becomes 2; nothing is removed when no drop matches.
        removeOneReplantItem(drops, replantItem);

        boolean replanted = world.func_180501_a(cropPosition, replantedState, 3);
        if (!replanted) {
            return false;
        }

        for (ItemStack drop : drops) {
            if (drop.func_190926_b()) {
                continue;
            }

            // Each drop stack is scaled separately, so the minimum of 1 and the random bonus apply
            // per stack.
            int finalCount = calculateFinalCount(world, drop.func_190916_E(), fortuneLevel);
            spawnDrop(world, dropPosition, drop, finalCount);
        }
        return true;
    }

    /**
     * Scales by cropDropMultiplier, adds one more with probability equal to the fractional part,
     * then adds a uniform 0 to min(fortuneLevel, 10). E.g. 3 items at 1.5 give 4.5: 4, or 5 half
     * the time, plus 0 to 3 at level 3. Any positive count yields at least 1.
     */
    private int calculateFinalCount(World world, int originalCount, int fortuneLevel) {
        if (originalCount <= 0) {
            return 0;
        }

        double multiplied = originalCount * cropDropMultiplier;
        int result = (int) Math.floor(multiplied);

        double decimal = multiplied - result;
        if (decimal > 0.0D && world.field_73012_v.nextDouble() < decimal) {
            result++;
        }

        int cappedFortune = Math.min(10, Math.max(0, fortuneLevel));
        if (cappedFortune > 0) {
            result += world.field_73012_v.nextInt(cappedFortune + 1);
        }

        return Math.max(1, result);
    }

    /**
     * Splits totalCount into stacks no larger than the item's maximum, e.g. 150 with a maximum of
     * 64 spawns 64, 64 and 22; zero or negative spawns nothing. Items start at the block's centre,
     * slightly above its base, moving only upward.
     */
    private static void spawnDrop(World world, BlockPos position, ItemStack originalStack, int totalCount) {
        int maximumStackSize = Math.max(1, originalStack.func_77976_d());
        int remaining = totalCount;

        while (remaining > 0) {
            int amount = Math.min(remaining, maximumStackSize);
            ItemStack spawnedStack = originalStack.func_77946_l();
            spawnedStack.func_190920_e(amount);

            EntityItem entityItem = new EntityItem(
                    world,
                    position.func_177958_n() + 0.5D,
                    position.func_177956_o() + 0.35D,
                    position.func_177952_p() + 0.5D,
                    spawnedStack);
            entityItem.field_70159_w = 0.0D;
            entityItem.field_70181_x = 0.05D;
            entityItem.field_70179_y = 0.0D;
            entityItem.func_174869_p();
            world.func_72838_d(entityItem);

            remaining -= amount;
        }
    }

    /**
     * Same splitting as spawnDrop, but at the player's position, and with a different call made on
     * each entity before it is added.
     */
    private static void spawnDropAtPlayer(World world, EntityPlayer player, ItemStack originalStack, int totalCount) {
        int maximumStackSize = Math.max(1, originalStack.func_77976_d());
        int remaining = totalCount;

        while (remaining > 0) {
            int amount = Math.min(remaining, maximumStackSize);
            ItemStack spawnedStack = originalStack.func_77946_l();
            spawnedStack.func_190920_e(amount);

            EntityItem entityItem = new EntityItem(
                    world,
                    player.field_70165_t,
                    player.field_70163_u + 0.25D,
                    player.field_70161_v,
                    spawnedStack);
            entityItem.field_70159_w = 0.0D;
            entityItem.field_70181_x = 0.05D;
            entityItem.field_70179_y = 0.0D;
            entityItem.func_174868_q();
            world.func_72838_d(entityItem);

            remaining -= amount;
        }
    }

    /**
     * Only the first non-empty drop passing both comparisons loses one item; a null or empty
     * replantItem leaves the list unchanged.
     */
    private static void removeOneReplantItem(NonNullList<ItemStack> drops, ItemStack replantItem) {
        if (replantItem == null || replantItem.func_190926_b()) {
            return;
        }

        for (ItemStack drop : drops) {
            if (drop.func_190926_b()) {
                continue;
            }

            if (!ItemStack.func_179545_c(drop, replantItem)) {
                continue;
            }

            if (ItemStack.func_77970_a(drop, replantItem)) {
                drop.func_190918_g(1);
                return;
            }
        }
    }

    public static boolean isSugarCaneBlock(IBlockState state) {
        return state.func_177230_c() == Blocks.field_150436_aH;
    }

    /**
     * Sugar cane counts as a crop here, which keeps it out of isVegetationBlock, but isMatureCrop
     * never accepts it.
     */
    public static boolean isCropBlock(IBlockState state) {
        Block block = state.func_177230_c();

        return block instanceof BlockCrops
                || block instanceof BlockNetherWart
                || block instanceof BlockCocoa
                || isSugarCaneBlock(state);
    }

    /**
     * Nether wart is mature at age 3 or more and cocoa at 2 or more; other BlockCrops use their
     * own check, and anything else, sugar cane included, is not mature.
     */
    public static boolean isMatureCrop(IBlockState state) {
        Block block = state.func_177230_c();

        if (block instanceof BlockCrops) {
            return ((BlockCrops) block).func_185525_y(state);
        }

        if (block instanceof BlockNetherWart) {
            return state.func_177229_b(BlockNetherWart.field_176486_a) >= 3;
        }

        if (block instanceof BlockCocoa) {
            return state.func_177229_b(BlockCocoa.field_176501_a) >= 2;
        }

        return false;
    }

    /**
     * Nether wart and cocoa keep the rest of their state with the age property set to 0;
     * BlockCrops use their own method with 0; anything else returns null and is not harvested.
     */
    private static IBlockState getReplantedState(IBlockState matureState) {
        Block block = matureState.func_177230_c();

        if (block instanceof BlockCrops) {
            return ((BlockCrops) block).func_185528_e(0);
        }

        if (block instanceof BlockNetherWart) {
            return matureState.func_177226_a(BlockNetherWart.field_176486_a, 0);
        }

        if (block instanceof BlockCocoa) {
            return matureState.func_177226_a(BlockCocoa.field_176501_a, 0);
        }

        return null;
    }

    /**
     * Crops, saplings and the material the leaf overrides test are excluded first; the rest counts
     * if it has one of three materials or is a BlockBush.
     */
    public static boolean isVegetationBlock(IBlockState state) {
        if (isCropBlock(state)) {
            return false;
        }

        Block block = state.func_177230_c();
        if (block instanceof BlockSapling) {
            return false;
        }

        if (state.func_185904_a() == Material.field_151584_j) {
            return false;
        }

        Material material = state.func_185904_a();

        return material == Material.field_151585_k
                || material == Material.field_151582_l
                || material == Material.field_151569_G
                || block instanceof BlockBush;
    }

    /**
     * BlockLeaves passes directly; other blocks are asked through isLeaves with their world
     * position.
     */
    public static boolean isLeafBlock(World world, BlockPos position, IBlockState state) {
        Block block = state.func_177230_c();

        if (block instanceof BlockLeaves) {
            return true;
        }

        return block.isLeaves(state, world, position);
    }

    /**
     * Returns field_77864_a for crops, vegetation and, when leafAreaEnabled, blocks of the
     * excluded material; other states go to the superclass, which has an empty block set.
     */
    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        if (isCropBlock(state) || isVegetationBlock(state)) {
            return field_77864_a;
        }

        if (leafAreaEnabled && state.func_185904_a() == Material.field_151584_j) {
            return field_77864_a;
        }

        return super.func_150893_a(stack, state);
    }

    /**
     * Mirrors the previous override's three cases, returning true instead of the speed value.
     */
    @Override
    public boolean func_150897_b(IBlockState state) {
        if (isCropBlock(state) || isVegetationBlock(state)) {
            return true;
        }

        if (leafAreaEnabled && state.func_185904_a() == Material.field_151584_j) {
            return true;
        }

        return super.func_150897_b(state);
    }

    /**
     * Five enchantments are allowed in addition to what the superclass accepts; one of them is the
     * one whose level feeds fortuneLevel.
     */
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        if (enchantment == Enchantments.field_185305_q
                || enchantment == Enchantments.field_185307_s
                || enchantment == Enchantments.field_185308_t
                || enchantment == Enchantments.field_185306_r
                || enchantment == Enchantments.field_185296_A) {
            return true;
        }

        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    public int getCropAreaSize() {
        return cropAreaSize;
    }

    public int getVegetationAreaSize() {
        return vegetationAreaSize;
    }

    public double getCropDropMultiplier() {
        return cropDropMultiplier;
    }

    public boolean isLeafAreaEnabled() {
        return leafAreaEnabled;
    }

    /**
     * 3 when leafAreaEnabled, otherwise 1, independent of the configured crop and vegetation
     * sizes.
     */
    public int getLeafAreaSize() {
        return leafAreaEnabled ? 3 : 1;
    }
}
