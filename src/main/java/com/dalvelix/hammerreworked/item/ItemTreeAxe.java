/*
 * Implements an axe that, when a server-side player who is not sneaking breaks a log, finds the
 * rest of that tree and passes its logs to TreeFellingManager. The break handler runs the normal
 * axe logic first and returns that result on every path, so the tree search only adds a felling on
 * top. findTree seeds log components from the broken block's 26 neighbours, then walks outward
 * through matching logs and natural leaves. That walk shares one block-read budget, one set of
 * classified logs and per-state caches of type keys and leaf checks. Logs are handed over only if
 * natural leaves of the same TreeTypeKey were reached, and are sorted top-down first.
 */
package com.dalvelix.hammerreworked.item;

import com.dalvelix.hammerreworked.config.HammerConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLog;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemTreeAxe extends ItemAxe {
    /**
     * The 26 offsets of the 3x3x3 cube around a block, excluding the centre, so every search step
     * links faces, edges and corners.
     */
    private static final int[][] NEIGHBOUR_OFFSETS = createNeighbourOffsets();

    /**
     * The material's own durability, kept so applyDurabilityMultiplier always scales from this
     * value and repeated calls do not compound.
     */
    private final int baseDurability;

    public ItemTreeAxe(Item.ToolMaterial material, float attackDamage, float attackSpeed) {
        super(material, attackDamage, attackSpeed);
        // Keeps the material durability before it is applied as the maximum damage, so later
        // multipliers have an unchanged base.
        this.baseDurability = material.func_77997_a();
        this.func_77625_d(1);
        this.func_77656_e(this.baseDurability);
        this.setHarvestLevel("axe", material.func_77996_d());
    }

    /**
     * Rescales maximum damage from baseDurability, e.g. base 250 with multiplier 1.5 gives
     * round(375.0) = 375.
     */
    public void applyDurabilityMultiplier(double multiplier) {
        // A zero or negative multiplier is raised to 0.01, so the result cannot become zero or
        // negative through the multiplier.
        double safeMultiplier = Math.max(0.01D, multiplier);
        // Rounding can still reach zero for small bases, e.g. 40 * 0.01 = 0.4 rounds to 0, so the
        // floor of 1 keeps the item damageable.
        int finalDurability = Math.max(1, (int) Math.round(this.baseDurability * safeMultiplier));
        this.func_77656_e(finalDurability);
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World world, IBlockState originalState, BlockPos originalPos,
            EntityLivingBase entity) {
        // The normal break, including the axe's own wear, happens first and unconditionally; every
        // return below passes this value back unchanged.
        boolean normalResult = super.func_179218_a(stack, world, originalState, originalPos, entity);

        // Felling is decided only on the server; the client side returns right after the normal
        // break.
        if (world.field_72995_K) {
            return normalResult;
        }

        if (!(entity instanceof EntityPlayerMP)) {
            return normalResult;
        }

        EntityPlayerMP player = (EntityPlayerMP) entity;
        // A sneaking player breaks just the single block, which gives players a way to avoid
        // felling.
        if (player.func_70093_af()) {
            return normalResult;
        }

        // Blocks broken while the manager reports an internal harvest do not start another search,
        // so a felling cannot trigger nested fellings.
        if (TreeFellingManager.isInternalHarvest()) {
            return normalResult;
        }

        if (!isWoodBlock(world, originalPos, originalState)) {
            return normalResult;
        }

        // The broken block's key decides which logs and leaves count as the same tree; a block
        // without a registry name gets no key and is not felled.
        TreeTypeKey expectedTreeType = TreeTypeKey.fromState(originalState);
        if (expectedTreeType == null) {
            return normalResult;
        }

        TreeSearchResult result = findTree(world, originalPos, expectedTreeType);
        // Without natural leaves of the same type the logs are treated as a build rather than a
        // tree, e.g. a log house, and only the one block breaks.
        if (!result.hasNaturalLeaves()) {
            return normalResult;
        }

        if (result.getLogs().isEmpty()) {
            return normalResult;
        }

        // Sorting happens in place on the result's list, so the manager receives the logs already
        // ordered top-down.
        sortLogsForHarvest(result.getLogs(), originalPos);
        TreeFellingManager.startFelling(player, this, expectedTreeType, result.getLogs(), originalPos);

        return normalResult;
    }

    /**
     * Two phases share one budget: first every matching log touching the broken block is
     * flood-filled, then a breadth-first walk from those logs crosses up to maximumLeafBridge
     * natural leaves to reach further logs.
     */
    private TreeSearchResult findTree(World world, BlockPos originalPos, TreeTypeKey expectedTreeType) {
        // Config values are floored here, e.g. a configured treeMaxLogs of 10 still allows 32
        // logs.
        int maximumVisited = Math.max(256, HammerConfig.treeMaxVisitedBlocks);
        int maximumLogs = Math.max(32, HammerConfig.treeMaxLogs);
        int maximumLeafBridge = Math.max(1, HammerConfig.treeMaxLeafBridge);

        // The budget counts block-state reads across both phases and every component fill, not
        // just the positions taken from the queue.
        SearchBudget budget = new SearchBudget(maximumVisited);
        IdentityHashMap<IBlockState, TreeTypeKey> typeCache = new IdentityHashMap<IBlockState, TreeTypeKey>();
        IdentityHashMap<IBlockState, Boolean> naturalLeafCache = new IdentityHashMap<IBlockState, Boolean>();

        Set<Long> acceptedLogs = new HashSet<Long>();
        // Shared with every collectDirectLogComponent call, so a log belongs to at most one
        // component, including components later rejected as foreign.
        Set<Long> classifiedLogs = new HashSet<Long>();
        List<BlockPos> resultLogs = new ArrayList<BlockPos>();
        ArrayDeque<SearchNode> pending = new ArrayDeque<SearchNode>();
        // Smallest number of leaves crossed to reach each position so far; a position is expanded
        // again only via a shorter leaf path.
        Map<Long, Byte> bestLeafDistance = new HashMap<Long, Byte>();

        for (int[] offset : NEIGHBOUR_OFFSETS) {
            if (!budget.canContinue()) {
                break;
            }

            // The broken block itself is never read; only its neighbours seed the search.
            BlockPos neighbour = originalPos.func_177982_a(offset[0], offset[1], offset[2]);
            if (!isInsideSearchArea(world, originalPos, neighbour) || !world.func_175667_e(neighbour)) {
                continue;
            }

            long neighbourKey = neighbour.func_177986_g();
            // A neighbour already absorbed by an earlier seed's component needs no second fill and
            // costs no read.
            if (classifiedLogs.contains(neighbourKey)) {
                continue;
            }

            IBlockState neighbourState = getStateUsingBudget(world, neighbour, budget);
            if (neighbourState == null) {
                // A null state means the budget is spent, so seeding stops entirely instead of
                // skipping.
                break;
            }

            if (!matchesExpectedWoodType(world, neighbour, neighbourState, expectedTreeType, typeCache)) {
                continue;
            }

            LogComponent initialComponent = collectDirectLogComponent(world, neighbour, originalPos, expectedTreeType,
                    classifiedLogs, typeCache, budget, maximumLogs - resultLogs.size());
            acceptComponent(initialComponent, acceptedLogs, resultLogs, pending, maximumLogs);
        }

        // No matching log touches the broken block, e.g. a lone log, so there is nothing to fell
        // and no leaf search.
        if (resultLogs.isEmpty()) {
            return new TreeSearchResult(resultLogs, false);
        }

        boolean foundNaturalLeaves = false;

        // Ends when the queue drains, the read budget runs out or the log limit is reached,
        // whichever comes first.
        while (!pending.isEmpty() && budget.canContinue() && resultLogs.size() < maximumLogs) {
            SearchNode node = pending.removeFirst();
            BlockPos currentPos = node.getPos();

            if (!isInsideSearchArea(world, originalPos, currentPos)) {
                continue;
            }

            // Revisit a position only when it is reached through fewer leaf blocks than before
            long packedPosition = currentPos.func_177986_g();
            Byte previousDistance = bestLeafDistance.get(packedPosition);
            if (previousDistance != null && previousDistance.byteValue() <= node.getLeafDistance()) {
                continue;
            }
            // Recorded before the loaded check, so an unloaded position is also not retried
            // through an equal or longer path.
            bestLeafDistance.put(packedPosition, node.getLeafDistance());

            if (!world.func_175667_e(currentPos)) {
                continue;
            }

            IBlockState currentState = getStateUsingBudget(world, currentPos, budget);
            if (currentState == null) {
                break;
            }

            if (isLeavesBlock(world, currentPos, currentState)) {
                // Logs enqueue their neighbours at distance 0, so with a bridge of 2 a chain of
                // two leaves between logs is crossed and a third leaf is not.
                if (node.getLeafDistance() >= maximumLeafBridge
                        || !getCachedNaturalLeafState(currentState, naturalLeafCache)) {
                    continue;
                }

                // Leaves must share the wood's key; e.g. minecraft:log with variant oak and
                // minecraft:leaves with variant oak both become (minecraft, "", oak).
                TreeTypeKey leafType = getCachedTreeType(currentState, typeCache);
                if (!expectedTreeType.equals(leafType)) {
                    continue;
                }

                // Only the flag is set; leaves are never added to the result, they just carry the
                // walk toward more logs.
                foundNaturalLeaves = true;

                // Each leaf crossed raises the distance its neighbours are queued with.
                byte nextLeafDistance = (byte) (node.getLeafDistance() + 1);
                addNeighbours(pending, currentPos, nextLeafDistance);
                continue;
            }

            if (!matchesExpectedWoodType(world, currentPos, currentState, expectedTreeType, typeCache)
                    || acceptedLogs.contains(packedPosition)
                    || classifiedLogs.contains(packedPosition)) {
                continue;
            }

            LogComponent candidateComponent = collectDirectLogComponent(world, currentPos, originalPos,
                    expectedTreeType, classifiedLogs, typeCache, budget, maximumLogs - resultLogs.size());

            // A component can be empty when the remaining log cap is zero, the budget ran out or
            // its start was already classified.
            if (candidateComponent.isEmpty() || isForeignRootedComponent(world, candidateComponent, originalPos)) {
                continue;
            }

            acceptComponent(candidateComponent, acceptedLogs, resultLogs, pending, maximumLogs);
        }

        return new TreeSearchResult(resultLogs, foundNaturalLeaves);
    }

    /**
     * Breadth-first fill of logs of the expected type connected to start through the 26
     * neighbours, within the search area. Each log found is added to classifiedLogs at once, which
     * is how later fills skip it.
     */
    private static LogComponent collectDirectLogComponent(World world, BlockPos start, BlockPos originalPos,
            TreeTypeKey expectedTreeType, Set<Long> classifiedLogs, IdentityHashMap<IBlockState, TreeTypeKey> typeCache,
            SearchBudget budget, int maximumComponentLogs) {
        // When the overall log limit is already reached, no reads are spent on a fill.
        if (maximumComponentLogs <= 0) {
            return LogComponent.empty();
        }

        ArrayDeque<BlockPos> pending = new ArrayDeque<BlockPos>();
        Set<Long> localVisited = new HashSet<Long>();
        List<BlockPos> componentLogs = new ArrayList<BlockPos>();
        pending.addLast(start);

        while (!pending.isEmpty() && budget.canContinue() && componentLogs.size() < maximumComponentLogs) {
            BlockPos currentPos = pending.removeFirst();

            if (!isInsideSearchArea(world, originalPos, currentPos)) {
                continue;
            }

            long packedPosition = currentPos.func_177986_g();
            // localVisited stops repeats within this fill; classifiedLogs stops overlap with
            // earlier fills.
            if (!localVisited.add(packedPosition) || classifiedLogs.contains(packedPosition)
                    || !world.func_175667_e(currentPos)) {
                continue;
            }

            IBlockState currentState = getStateUsingBudget(world, currentPos, budget);
            if (currentState == null) {
                // Budget exhausted: the logs gathered so far are still returned as a partial
                // component.
                break;
            }

            if (!matchesExpectedWoodType(world, currentPos, currentState, expectedTreeType, typeCache)) {
                continue;
            }

            componentLogs.add(currentPos.func_185334_h());
            classifiedLogs.add(packedPosition);

            for (int[] offset : NEIGHBOUR_OFFSETS) {
                // Neighbours are queued unfiltered; area, visit and type checks happen when each
                // one is taken from the queue.
                pending.addLast(currentPos.func_177982_a(offset[0], offset[1], offset[2]));
            }
        }

        return new LogComponent(componentLogs);
    }

    // A component away from the cut trunk whose base stands low on solid ground belongs to another tree
    private static boolean isForeignRootedComponent(World world, LogComponent component, BlockPos originalPos) {
        // Floored at 1, so logs directly beside the cut trunk column are always protected from
        // this test.
        int protectedRadius = Math.max(1, HammerConfig.treeRootedTrunkRadius);
        long protectedRadiusSquared = (long) protectedRadius * protectedRadius;

        // Any log of the component within the radius, e.g. radius 2 and a log at dx 1, dz 1 giving
        // 2 <= 4, keeps the component as part of this tree.
        if (component.getMinimumHorizontalDistanceSquared(originalPos) <= protectedRadiusSquared) {
            return false;
        }

        // A component whose lowest log is more than three blocks above the cut is taken as a
        // branch, not a trunk, and is accepted.
        if (component.getMinimumY() > originalPos.func_177956_o() + 3) {
            return false;
        }

        // Only a far, low component resting on solid non-wood, non-leaf ground is rejected.
        return component.hasSupportedBase(world);
    }

    /**
     * Adds the component's logs to the result in order, skipping duplicates, until maximumLogs is
     * reached; a component may be cut off part-way.
     */
    private static void acceptComponent(LogComponent component, Set<Long> acceptedLogs, List<BlockPos> resultLogs,
            ArrayDeque<SearchNode> pending, int maximumLogs) {
        if (component == null || component.isEmpty()) {
            return;
        }

        for (BlockPos logPos : component.getLogs()) {
            if (resultLogs.size() >= maximumLogs) {
                return;
            }

            long packedPosition = logPos.func_177986_g();
            if (!acceptedLogs.add(packedPosition)) {
                continue;
            }

            resultLogs.add(logPos);
            // Each accepted log queues its neighbours with a leaf distance of 0, resetting the
            // bridge count for the walk.
            addNeighbours(pending, logPos, (byte) 0);
        }
    }

    /**
     * Every world read in the search goes through here, so the budget counts reads; null signals
     * the budget is spent and callers break their loops.
     */
    private static IBlockState getStateUsingBudget(World world, BlockPos pos, SearchBudget budget) {
        if (!budget.consume()) {
            return null;
        }

        return world.func_180495_p(pos);
    }

    /**
     * Same test as matchesWoodType but looks up the type key through the per-search cache.
     */
    private static boolean matchesExpectedWoodType(World world, BlockPos pos, IBlockState state,
            TreeTypeKey expectedTreeType, IdentityHashMap<IBlockState, TreeTypeKey> typeCache) {
        if (!isWoodBlock(world, pos, state)) {
            return false;
        }

        TreeTypeKey currentType = getCachedTreeType(state, typeCache);
        return expectedTreeType.equals(currentType);
    }

    /**
     * Uncached version of the wood-type test; a state whose key is null never matches, since
     * equals with null returns false.
     */
    static boolean matchesWoodType(World world, BlockPos pos, IBlockState state, TreeTypeKey expectedTreeType) {
        if (!isWoodBlock(world, pos, state)) {
            return false;
        }

        TreeTypeKey currentType = TreeTypeKey.fromState(state);
        return expectedTreeType.equals(currentType);
    }

    /**
     * Vanilla logs match by class; other blocks match through their own isWood answer.
     */
    static boolean isWoodBlock(World world, BlockPos pos, IBlockState state) {
        Block block = state.func_177230_c();

        if (block instanceof BlockLog) {
            return true;
        }

        return block.isWood(world, pos);
    }

    /**
     * Vanilla leaves match by class; other blocks match through their own isLeaves answer.
     */
    static boolean isLeavesBlock(World world, BlockPos pos, IBlockState state) {
        Block block = state.func_177230_c();

        if (block instanceof BlockLeaves) {
            return true;
        }

        return block.isLeaves(state, world, pos);
    }

    // Leaves count as natural only if a decayable/persistent property exists and marks them as grown
    static boolean isNaturalLeaf(IBlockState state) {
        Boolean decayable = null;
        Boolean persistent = null;

        // Property names are compared in lower case and only Boolean-valued ones are used, e.g.
        // {decayable=true} gives natural, {persistent=true} does not.
        for (IProperty<?> property : state.func_177227_a()) {
            String propertyName = property.func_177701_a().toLowerCase(Locale.ROOT);
            Comparable<?> value = getPropertyValue(state, property);

            if (!(value instanceof Boolean)) {
                continue;
            }

            if ("decayable".equals(propertyName)) {
                decayable = (Boolean) value;
            }

            if ("persistent".equals(propertyName)) {
                persistent = (Boolean) value;
            }
        }

        if (decayable != null && !decayable.booleanValue()) {
            return false;
        }

        if (persistent != null && persistent.booleanValue()) {
            return false;
        }

        // When neither property exists, e.g. a modded leaf without them, the leaf is not treated
        // as natural and cannot carry the walk.
        return decayable != null || persistent != null;
    }

    private static boolean isInsideSearchArea(World world, BlockPos origin, BlockPos target) {
        // Positions below 0 or at or above the world height are outside regardless of config.
        if (target.func_177956_o() < 0 || target.func_177956_o() >= world.func_72800_K()) {
            return false;
        }

        // The area is a box around the broken block, not a sphere; e.g. with radius 8, a log at dx
        // 8, dz 8 is inside.
        int horizontalRadius = Math.max(1, HammerConfig.treeHorizontalRadius);
        int maximumHeight = Math.max(1, HammerConfig.treeMaximumHeight);
        int maximumDepth = Math.max(0, HammerConfig.treeMaximumDepth);

        int differenceX = Math.abs(target.func_177958_n() - origin.func_177958_n());
        int differenceZ = Math.abs(target.func_177952_p() - origin.func_177952_p());
        int differenceY = target.func_177956_o() - origin.func_177956_o();

        if (differenceX > horizontalRadius) {
            return false;
        }

        if (differenceZ > horizontalRadius) {
            return false;
        }

        if (differenceY > maximumHeight) {
            return false;
        }

        // Depth may be zero, in which case nothing below the broken block's level is searched.
        return differenceY >= -maximumDepth;
    }

    private static void addNeighbours(ArrayDeque<SearchNode> pending, BlockPos center, byte leafDistance) {
        for (int[] offset : NEIGHBOUR_OFFSETS) {
            // Every neighbour is queued with the same leaf distance; duplicates are filtered later
            // by bestLeafDistance.
            pending.addLast(new SearchNode(center.func_177982_a(offset[0], offset[1], offset[2]), leafDistance));
        }
    }

    private static int[][] createNeighbourOffsets() {
        // 3 * 3 * 3 - 1 = 26 entries; the loop fills them with x outermost and z innermost,
        // skipping only (0, 0, 0).
        int[][] offsets = new int[26][3];
        int index = 0;

        for (int offsetX = -1; offsetX <= 1; offsetX++) {
            for (int offsetY = -1; offsetY <= 1; offsetY++) {
                for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                    if (offsetX == 0 && offsetY == 0 && offsetZ == 0) {
                        continue;
                    }

                    offsets[index][0] = offsetX;
                    offsets[index][1] = offsetY;
                    offsets[index][2] = offsetZ;
                    index++;
                }
            }
        }

        return offsets;
    }

    private static TreeTypeKey getCachedTreeType(IBlockState state, IdentityHashMap<IBlockState, TreeTypeKey> cache) {
        // containsKey is needed because null keys, for blocks without a registry name, are cached
        // too and get would not tell them apart from a miss.
        if (cache.containsKey(state)) {
            return cache.get(state);
        }

        TreeTypeKey treeType = TreeTypeKey.fromState(state);
        cache.put(state, treeType);
        return treeType;
    }

    /**
     * Keyed by identity like the type cache, so each distinct state instance is classified once
     * per search.
     */
    private static boolean getCachedNaturalLeafState(IBlockState state, IdentityHashMap<IBlockState, Boolean> cache) {
        Boolean cachedValue = cache.get(state);
        // Stored values are never null, so a null from get always means the state was not checked
        // yet.
        if (cachedValue != null) {
            return cachedValue.booleanValue();
        }

        boolean natural = isNaturalLeaf(state);
        cache.put(state, natural);
        return natural;
    }

    /**
     * Highest logs first; within one height, logs farther from the broken block come first, e.g.
     * at y 70 a log at distance squared 9 precedes one at 1.
     */
    private static void sortLogsForHarvest(List<BlockPos> logs, final BlockPos origin) {
        Collections.sort(logs, new Comparator<BlockPos>() {
            @Override
            public int compare(BlockPos first, BlockPos second) {
                int heightComparison = Integer.compare(second.func_177956_o(), first.func_177956_o());
                if (heightComparison != 0) {
                    return heightComparison;
                }

                return Double.compare(second.func_177951_i(origin), first.func_177951_i(origin));
            }
        });
    }

    /**
     * Returns the value as a raw Comparable so callers can test for Boolean or call toString
     * without knowing the property's type.
     */
    static Comparable<?> getPropertyValue(IBlockState state, IProperty<?> property) {
        return state.func_177229_b(property);
    }

    /**
     * Identifies a tree type by registry namespace, the block path with wood and leaf words
     * removed, and a species string; logs and leaves of one tree should produce equal keys.
     */
    static final class TreeTypeKey {
        private final String namespace;
        private final String family;
        private final String species;

        private TreeTypeKey(String namespace, String family, String species) {
            this.namespace = namespace;
            this.family = family;
            this.species = species;
        }

        static TreeTypeKey fromState(IBlockState state) {
            Block block = state.func_177230_c();
            ResourceLocation registryName = block.getRegistryName();

            if (registryName == null) {
                return null;
            }

            // Lower-casing keeps keys equal when registry names differ only in case.
            String namespace = registryName.func_110624_b().toLowerCase(Locale.ROOT);
            String blockPath = registryName.func_110623_a().toLowerCase(Locale.ROOT);
            String family = normalizeBlockFamily(blockPath);
            String species = findSpecies(state);

            return new TreeTypeKey(namespace, family, species);
        }

        /**
         * Returns the first property named variant, type, wood or species with a non-null value,
         * in the state's property order, lower-cased.
         */
        private static String findSpecies(IBlockState state) {
            for (IProperty<?> property : state.func_177227_a()) {
                String propertyName = property.func_177701_a().toLowerCase(Locale.ROOT);

                if (!isSpeciesProperty(propertyName)) {
                    continue;
                }

                Comparable<?> value = getPropertyValue(state, property);
                if (value != null) {
                    return value.toString().toLowerCase(Locale.ROOT);
                }
            }

            // Without a species property, fall back to metadata; logs and leaves keep the variant in the low two bits
            int metadata = state.func_177230_c().func_176201_c(state);
            if (state.func_177230_c() instanceof BlockLog || state.func_177230_c() instanceof BlockLeaves) {
                // For example metadata 13 masks to 13 & 3 = 1, giving species "1".
                metadata &= 3;
            }

            return Integer.toString(metadata);
        }

        /**
         * Names arrive already lower-cased from findSpecies.
         */
        private static boolean isSpeciesProperty(String propertyName) {
            return "variant".equals(propertyName)
                    || "type".equals(propertyName)
                    || "wood".equals(propertyName)
                    || "species".equals(propertyName);
        }

        /**
         * Longer words are removed before their shorter forms, e.g. "leaves" before "leaf", so
         * "leaves" does not leave "ves" behind; "dark_oak_log" becomes "darkoak".
         */
        private static String normalizeBlockFamily(String blockPath) {
            String normalized = blockPath;

            normalized = normalized.replace("leaves", "");
            normalized = normalized.replace("leaf", "");
            normalized = normalized.replace("logs", "");
            normalized = normalized.replace("log", "");
            normalized = normalized.replace("woods", "");
            normalized = normalized.replace("wood", "");
            normalized = normalized.replace("trunk", "");
            normalized = normalized.replace("stem", "");

            StringBuilder result = new StringBuilder();

            // Separators left by the removals, such as underscores, are dropped so "oak_log" and
            // "oak_leaves" both reduce to "oak".
            for (int index = 0; index < normalized.length(); index++) {
                char character = normalized.charAt(index);
                if (Character.isLetterOrDigit(character)) {
                    result.append(character);
                }
            }

            return result.toString();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof TreeTypeKey)) {
                return false;
            }

            TreeTypeKey other = (TreeTypeKey) object;
            // All three fields are never null once built through fromState, so they are compared
            // without null checks.
            return namespace.equals(other.namespace)
                    && family.equals(other.family)
                    && species.equals(other.species);
        }

        @Override
        public int hashCode() {
            return Objects.hash(namespace, family, species);
        }
    }

    /**
     * Counts consumed reads against a fixed maximum; canContinue only checks and consume only
     * increments when under the limit.
     */
    private static final class SearchBudget {
        private final int maximum;
        private int used;

        private SearchBudget(int maximum) {
            this.maximum = maximum;
        }

        private boolean consume() {
            if (used >= maximum) {
                return false;
            }

            used++;
            return true;
        }

        private boolean canContinue() {
            return used < maximum;
        }
    }

    /**
     * A queued position with the number of leaves crossed since the last accepted log.
     */
    private static final class SearchNode {
        private final BlockPos pos;
        private final byte leafDistance;

        private SearchNode(BlockPos pos, byte leafDistance) {
            this.pos = pos;
            this.leafDistance = leafDistance;
        }

        private BlockPos getPos() {
            return pos;
        }

        private byte getLeafDistance() {
            return leafDistance;
        }
    }

    /**
     * A connected group of same-type logs from one fill, with its lowest Y computed once at
     * construction.
     */
    private static final class LogComponent {
        private final List<BlockPos> logs;
        private final int minimumY;

        private LogComponent(List<BlockPos> logs) {
            this.logs = logs;

            // An empty component keeps Integer.MAX_VALUE as its lowest Y.
            int detectedMinimumY = Integer.MAX_VALUE;
            for (BlockPos pos : logs) {
                detectedMinimumY = Math.min(detectedMinimumY, pos.func_177956_o());
            }
            this.minimumY = detectedMinimumY;
        }

        private static LogComponent empty() {
            return new LogComponent(Collections.<BlockPos>emptyList());
        }

        private boolean isEmpty() {
            return logs.isEmpty();
        }

        private List<BlockPos> getLogs() {
            return logs;
        }

        private int getMinimumY() {
            return minimumY;
        }

        /**
         * Squared horizontal distance from the origin to the nearest log, in long arithmetic;
         * Long.MAX_VALUE when there are no logs.
         */
        private long getMinimumHorizontalDistanceSquared(BlockPos origin) {
            long minimumDistance = Long.MAX_VALUE;

            for (BlockPos pos : logs) {
                long differenceX = pos.func_177958_n() - origin.func_177958_n();
                long differenceZ = pos.func_177952_p() - origin.func_177952_p();
                long distance = differenceX * differenceX + differenceZ * differenceZ;
                minimumDistance = Math.min(minimumDistance, distance);
            }

            return minimumDistance;
        }

        /**
         * True when a log in the bottom two layers stands on a loaded, non-air, solid block that
         * is neither wood nor leaves. These reads bypass the search budget.
         */
        private boolean hasSupportedBase(World world) {
            if (logs.isEmpty()) {
                return false;
            }

            for (BlockPos logPos : logs) {
                // Only logs at minimumY or one above are checked, e.g. with minimumY 64 a log at
                // 65 counts but one at 66 does not.
                if (logPos.func_177956_o() > minimumY + 1) {
                    continue;
                }

                BlockPos belowPos = logPos.func_177977_b();
                if (!world.func_175667_e(belowPos)) {
                    continue;
                }

                IBlockState belowState = world.func_180495_p(belowPos);
                if (belowState.func_177230_c().isAir(belowState, world, belowPos)) {
                    continue;
                }

                // Wood or leaves below do not count as ground, so a branch resting on the same or
                // another tree is not treated as rooted.
                if (isWoodBlock(world, belowPos, belowState) || isLeavesBlock(world, belowPos, belowState)) {
                    continue;
                }

                if (belowState.func_185904_a().func_76220_a()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Carries the collected logs and whether natural leaves of the expected type were reached.
     */
    private static final class TreeSearchResult {
        private final List<BlockPos> logs;
        private final boolean naturalLeaves;

        private TreeSearchResult(List<BlockPos> logs, boolean naturalLeaves) {
            this.logs = logs;
            this.naturalLeaves = naturalLeaves;
        }

        private List<BlockPos> getLogs() {
            return logs;
        }

        private boolean hasNaturalLeaves() {
            return naturalLeaves;
        }
    }
}
