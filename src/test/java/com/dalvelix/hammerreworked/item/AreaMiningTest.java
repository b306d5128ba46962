/*
 * Tests the area-breaking tools in a server world. Each test builds blocks with TestGame.fill,
 * places a player holding a tool, and calls func_180237_b through field_71134_c on one block. It
 * then ticks the world and counts what is left. The counts show that the area follows the player's
 * facing, spreads over ticks and reaches four layers for emerald. They also show that blocks are
 * filtered by tool kind, that sneaking, a slot change or logging out stops the area, and that
 * areaMaximumBlocksPerUse caps it.
 */
package com.dalvelix.hammerreworked.item;

import static org.junit.Assert.assertEquals;

import com.dalvelix.hammerreworked.TestGame;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

public class AreaMiningTest {
    private static final IBlockState STONE = Blocks.STONE.func_176223_P();

    /** A wall from z = 3 to z = 6, x -2..2, y 63..67, before a player at the origin looking south. */
    private static EntityPlayerMP wall(TestGame game, IBlockState state, String tool) {
        // x -2..2, y 63..67, z 3..6 gives 100 blocks. The player stands at (0.5, 64, 0.5) with yaw
        // 0 and pitch 0, so the first layer hit is z = 3.
        game.fill(state, -2, 63, 3, 2, 67, 6);
        return game.player(tool, 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
    }

    @Test
    public void anIronHammerTakesTheThreeByThreeOfTheWallOverTicks() throws Exception {
        TestGame game = TestGame.server();
        EntityPlayerMP player = wall(game, STONE, "iron_hammer");
        Item hammer = game.item("iron_hammer");

        player.field_71134_c.func_180237_b(new BlockPos(0, 65, 3));
        // 99 right after the call shows the clicked block goes at once while the rest of the area
        // waits for a tick.
        assertEquals(99, game.count(Blocks.STONE, -2, 63, 3, 2, 67, 6));
        game.tick(1);

        assertEquals(0, game.count(Blocks.STONE, -1, 64, 3, 1, 66, 3));
        // One tick clears the other 8 of the 3×3 around (0,65,3): 100 - 9 = 91, matched by 9 stone
        // dropped and 9 damage, one per block.
        assertEquals(91, game.count(Blocks.STONE, -2, 63, 3, 2, 67, 6));
        assertEquals(9, game.dropped(Item.getItemFromBlock(Blocks.STONE)));
        assertEquals(9, player.func_184614_ca().getItemDamage());
        assertEquals(hammer, player.func_184614_ca().func_77973_b());
    }

    @Test
    public void lookingStraightDownTheAreaIsFlat() throws Exception {
        TestGame game = TestGame.server();
        game.fill(STONE, -2, 62, -2, 2, 64, 2);
        // Pitch 90 faces down, so the area lies in the y = 64 layer: 25 - 9 = 16 stay there, and
        // the 50 blocks in y 62..63 are untouched.
        EntityPlayerMP player = game.player("iron_hammer", 0.5D, 65.0D, 0.5D, 0.0F, 90.0F);

        player.field_71134_c.func_180237_b(new BlockPos(0, 64, 0));
        game.tick(2);

        assertEquals(16, game.count(Blocks.STONE, -2, 64, -2, 2, 64, 2));
        assertEquals(50, game.count(Blocks.STONE, -2, 62, -2, 2, 63, 2));
    }

    @Test
    public void anEmeraldHammerGoesFourDeepAtMostEightBlocksATick() throws Exception {
        TestGame game = TestGame.server();
        EntityPlayerMP player = wall(game, STONE, "emerald_hammer");

        player.field_71134_c.func_180237_b(new BlockPos(0, 65, 3));
        game.tick(1);
        // Even for emerald the first tick only takes the 3×3 of the front layer.
        assertEquals(100 - 9, game.count(Blocks.STONE, -2, 63, 3, 2, 67, 6));
        game.tick(4);

        assertEquals(0, game.count(Blocks.STONE, -1, 64, 3, 1, 66, 6));
        // The other 27 blocks, the 3×3 of z = 4..6, need four more ticks, which agrees with at
        // most eight per tick (27 / 8 rounds up to 4).
        assertEquals(100 - 36, game.count(Blocks.STONE, -2, 63, 3, 2, 67, 6));
    }

    @Test
    public void anExcavatorTakesDirtGrassAndSandButNotStone() throws Exception {
        TestGame game = TestGame.server();
        // In the front 3×3 the top row is field_150349_c, the bottom row is SAND at x -1..0 and
        // STONE at x 1, and the middle is field_150346_d; only that stone should remain.
        EntityPlayerMP player = wall(game, Blocks.field_150346_d.func_176223_P(), "iron_excavator");
        game.fill(Blocks.field_150349_c.func_176223_P(), -1, 66, 3, 1, 66, 3);
        game.fill(Blocks.SAND.func_176223_P(), -1, 64, 3, 0, 64, 3);
        game.fill(STONE, 1, 64, 3, 1, 64, 3);

        player.field_71134_c.func_180237_b(new BlockPos(0, 65, 3));
        game.tick(2);

        for (Block block : new Block[] {Blocks.field_150346_d, Blocks.field_150349_c, Blocks.SAND}) {
            assertEquals(0, game.count(block, -1, 64, 3, 1, 66, 3));
        }
        assertEquals(1, game.count(Blocks.STONE, -1, 64, 3, 1, 66, 3));
    }

    @Test
    public void blocksTheHammerCannotOrShouldNotTakeStay() throws Exception {
        TestGame game = TestGame.server();
        EntityPlayerMP player = wall(game, STONE, "iron_hammer");
        // The top row becomes obsidian, bedrock and a chest, and the bottom right becomes
        // field_150346_d. Afterwards no stone of the 3×3 remains, while 4 of its 9 positions are
        // not air, so those four stay.
        game.fill(Blocks.OBSIDIAN.func_176223_P(), -1, 66, 3, -1, 66, 3);
        game.fill(Blocks.BEDROCK.func_176223_P(), 0, 66, 3, 0, 66, 3);
        game.fill(Blocks.CHEST.func_176223_P(), 1, 66, 3, 1, 66, 3);
        game.fill(Blocks.field_150346_d.func_176223_P(), 1, 64, 3, 1, 64, 3);

        player.field_71134_c.func_180237_b(new BlockPos(0, 65, 3));
        game.tick(2);

        assertEquals(0, game.count(Blocks.STONE, -1, 64, 3, 1, 66, 3));
        assertEquals(4, 9 - game.count(Blocks.AIR, -1, 64, 3, 1, 66, 3));
    }

    @Test
    public void sneakingASlotChangeOrLeavingKeepsTheAreaToTheOneBlock() throws Exception {
        TestGame game = TestGame.server();
        // Each case gets a fresh game, and each must end with only the clicked block turned to
        // air, 1 of 9.
        EntityPlayerMP sneaking = wall(game, STONE, "iron_hammer");
        sneaking.setSneaking(true);
        sneaking.field_71134_c.func_180237_b(new BlockPos(0, 65, 3));
        game.tick(2);
        assertEquals(1, game.count(Blocks.AIR, -1, 64, 3, 1, 66, 3));

        game = TestGame.server();
        EntityPlayerMP switching = wall(game, STONE, "iron_hammer");
        switching.field_71134_c.func_180237_b(new BlockPos(0, 65, 3));
        // Moves the selection off slot 0, where TestGame put the hammer.
        switching.field_71071_by.field_70461_c = 1;
        game.tick(2);
        assertEquals(1, game.count(Blocks.AIR, -1, 64, 3, 1, 66, 3));

        game = TestGame.server();
        EntityPlayerMP leaving = wall(game, STONE, "iron_hammer");
        leaving.field_71134_c.func_180237_b(new BlockPos(0, 65, 3));
        // The same player object leaves and rejoins the world before the pending area would be
        // broken.
        game.world.logOut(leaving);
        game.world.func_72838_d(leaving);
        game.tick(2);
        assertEquals(1, game.count(Blocks.AIR, -1, 64, 3, 1, 66, 3));
    }

    @Test
    public void aUseNeverTakesMoreThanTheMaximumBlocks() throws Exception {
        // A bare line with no category block is still expected to apply. It caps emerald's
        // 36-block area at 5 air blocks, the clicked one included.
        TestGame game = TestGame.server("I:areaMaximumBlocksPerUse=5");
        EntityPlayerMP player = wall(game, STONE, "emerald_hammer");

        player.field_71134_c.func_180237_b(new BlockPos(0, 65, 3));
        game.tick(6);

        assertEquals(5, game.count(Blocks.AIR, -2, 63, 3, 2, 67, 6));
    }
}
