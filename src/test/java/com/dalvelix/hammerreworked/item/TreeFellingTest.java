/*
 * Tests the tree axe on a built oak in a server world. Each oak has ten trunk logs, one branch and
 * leaves around the top, and each test cuts its lowest log through func_180237_b and ticks. The
 * counts show the whole connected trunk going from the top down, all drops and damage counted per
 * log, and leaves kept except with emerald. Felling needs grown leaves and does not happen while
 * sneaking, after a slot change or after moving to another world. A second oak and birch logs
 * touching the trunk are left standing.
 */
package com.dalvelix.hammerreworked.item;

import static org.junit.Assert.assertEquals;

import com.dalvelix.hammerreworked.TestGame;

import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLog;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

import org.junit.Test;

public class TreeFellingTest {
    private static final IBlockState OAK_LOG = Blocks.LOG.func_176223_P();
    private static final IBlockState GROWN_LEAVES = Blocks.LEAVES.func_176223_P();
    private static final IBlockState PLACED_LEAVES = GROWN_LEAVES.func_177226_a(BlockLeaves.DECAYABLE, false);

    /** An oak standing on dirt at x: a trunk of ten logs from y 64, a branch, and leaves around its top. */
    private static void oak(TestGame game, int x, IBlockState leaves) {
        // The leaves box is 5 × 5 × 4 = 100. Four logs overwrite it (trunk y 71..73 and the branch
        // at y 72), so 96 leaves remain around 11 logs.
        game.fill(Blocks.field_150346_d.func_176223_P(), x - 3, 63, -3, x + 3, 63, 3);
        game.fill(leaves, x - 2, 71, -2, x + 2, 74, 2);
        game.fill(OAK_LOG, x, 64, 0, x, 73, 0);
        game.fill(OAK_LOG, x + 1, 72, 0, x + 1, 72, 0);
    }

    private static EntityPlayerMP cutOak(TestGame game, String axe) {
        // Yaw 90 from x 2.5 faces -x, toward the trunk at x 0; the cut starts on the bottom log at
        // y 64.
        EntityPlayerMP player = game.player(axe, 2.5D, 64.0D, 0.5D, 90.0F, 0.0F);
        player.field_71134_c.func_180237_b(new BlockPos(0, 64, 0));
        return player;
    }

    @Test
    public void aTreeAxeFellsTheWholeTreeHighestFirstAndLeavesTheLeaves() throws Exception {
        TestGame game = TestGame.server();
        oak(game, 0, GROWN_LEAVES);
        EntityPlayerMP player = cutOak(game, "iron_tree_axe");

        game.tick(1);
        // After one tick only y 65 and 66 remain. The clicked log at 64 went at once, and y 67..73
        // and the branch went from the top, 9 of 11.
        assertEquals(2, game.count(Blocks.LOG, -1, 64, -1, 1, 73, 1));
        assertEquals(2, game.count(Blocks.LOG, 0, 65, 0, 0, 66, 0));
        game.tick(1);

        assertEquals(0, game.count(Blocks.LOG, -1, 64, -1, 1, 73, 1));
        // 11 drops and 11 damage, one per log, branch included.
        assertEquals(11, game.dropped(Item.getItemFromBlock(Blocks.LOG)));
        assertEquals(11, player.func_184614_ca().getItemDamage());
        assertEquals(96, game.count(Blocks.LEAVES, -2, 71, -2, 2, 74, 2));
    }

    @Test
    public void theEmeraldAxeTakesTheLeavesAndGathersTheDropsAtTheCutLog() throws Exception {
        TestGame game = TestGame.server();
        oak(game, 0, GROWN_LEAVES);
        cutOak(game, "emerald_tree_axe");

        game.tick(1);
        // Emerald takes 16 leaves on the first tick, 96 - 16 = 80.
        assertEquals(96 - 16, game.count(Blocks.LEAVES, -2, 71, -2, 2, 74, 2));
        game.tick(10);

        assertEquals(0, game.count(Blocks.LOG, -1, 64, -1, 1, 73, 1));
        assertEquals(0, game.count(Blocks.LEAVES, -2, 71, -2, 2, 74, 2));
        for (Entity entity : game.world.getEntities()) {
            if (entity instanceof EntityItem) {
                // All drops gather at the centre of the cut log, (0.5, 64, 0.5).
                assertEquals(0.5D, entity.field_70165_t, 0.0D);
                assertEquals(64.0D, Math.floor(entity.field_70163_u), 0.0D);
                assertEquals(0.5D, entity.field_70161_v, 0.0D);
            }
        }
    }

    @Test
    public void onlyOneLogGoesWithoutGrownLeavesWhileSneakingOrAfterASlotOrDimensionChange() throws Exception {
        // In each case only the clicked log goes, leaving 10 of 11. The three cases are no leaves,
        // leaves with DECAYABLE false, and grown leaves while sneaking.
        for (IBlockState leaves : new IBlockState[] {Blocks.AIR.func_176223_P(), PLACED_LEAVES, GROWN_LEAVES}) {
            TestGame game = TestGame.server();
            oak(game, 0, leaves);
            EntityPlayerMP player = game.player("iron_tree_axe", 2.5D, 64.0D, 0.5D, 90.0F, 0.0F);
            player.setSneaking(leaves == GROWN_LEAVES);
            player.field_71134_c.func_180237_b(new BlockPos(0, 64, 0));
            game.tick(3);
            assertEquals(String.valueOf(leaves), 10, game.count(Blocks.LOG, -1, 64, -1, 1, 73, 1));
        }

        TestGame game = TestGame.server();
        oak(game, 0, GROWN_LEAVES);
        EntityPlayerMP player = cutOak(game, "iron_tree_axe");
        player.field_71071_by.field_70461_c = 1;
        game.tick(3);
        assertEquals(10, game.count(Blocks.LOG, -1, 64, -1, 1, 73, 1));

        game = TestGame.server();
        oak(game, 0, GROWN_LEAVES);
        player = cutOak(game, "iron_tree_axe");
        WorldServer nether = new WorldServer();
        // The other world holds a log at the same coordinates; it must survive the player arriving
        // with the pending fell, and the first tree keeps 10 logs.
        nether.setBlockState(new BlockPos(0, 73, 0), OAK_LOG);
        player.field_71093_bK = -1;
        player.field_70170_p = nether;
        nether.func_72838_d(player);
        nether.tick();
        assertEquals(OAK_LOG, nether.func_180495_p(new BlockPos(0, 73, 0)));
        assertEquals(10, game.count(Blocks.LOG, -1, 64, -1, 1, 73, 1));
    }

    @Test
    public void aNeighbouringOakAndBirchLogsStay() throws Exception {
        TestGame game = TestGame.server();
        oak(game, 5, GROWN_LEAVES);
        oak(game, 0, GROWN_LEAVES);
        // Three birch logs touch the trunk at x -1, and a second oak stands at x 5 with its branch
        // at x 6.
        game.fill(Blocks.LOG.func_176223_P().func_177226_a(BlockLog.VARIANT, BlockLog.EnumType.BIRCH), -1, 66, 0, -1, 68, 0);
        cutOak(game, "iron_tree_axe");

        game.tick(5);

        // The cut oak loses all 11 logs, the neighbour keeps all 11 and the birch keeps its 3.
        assertEquals(0, game.count(Blocks.LOG, 0, 64, 0, 1, 73, 0));
        assertEquals(11, game.count(Blocks.LOG, 5, 64, 0, 6, 73, 0));
        assertEquals(3, game.count(Blocks.LOG, -1, 66, 0, -1, 68, 0));
    }
}
