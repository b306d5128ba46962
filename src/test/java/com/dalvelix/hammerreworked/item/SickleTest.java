/*
 * Tests the sickle in a server world. Right clicks go through processRightClickBlock and breaking
 * goes through func_180237_b plus ticks. Harvesting a 3×3 of crops replants them, gathers their
 * drops and costs one damage per plant. Right clicks also cut sugar-cane-like columns and till the
 * top of ground blocks. Breaking clears plants or leaves by tool tier and facing. Some tests swap
 * the world's Random so that drop counts are fixed, and the last test checks the speed, harvest
 * and enchantment rules on the item directly.
 */
package com.dalvelix.hammerreworked.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvelix.hammerreworked.TestGame;

import java.util.Random;

import net.minecraft.block.BlockCocoa;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockNetherWart;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

public class SickleTest {
    private static final IBlockState RIPE_WHEAT = ((BlockCrops) Blocks.WHEAT).func_185528_e(7);
    private static final IBlockState GRASS = Blocks.field_150349_c.func_176223_P();

    /** A world whose rolls all land high: every chance of an extra drop is taken. */
    private static TestGame luckyGame() throws Exception {
        TestGame game = TestGame.server();
        // nextDouble always returns 0.0 and nextInt(bound) always returns bound - 1, so the drop
        // counts asserted below do not vary between runs.
        game.world.field_73012_v = new Random() {
            @Override
            public double nextDouble() {
                return 0.0D;
            }

            @Override
            public int nextInt(int bound) {
                return bound - 1;
            }
        };
        return game;
    }

    private static EnumActionResult rightClick(EntityPlayerMP player, int x, int y, int z, EnumFacing face) {
        // Always uses the main hand and hit coordinates 0.5, 1.0, 0.5, whichever face is given.
        return player.field_71134_c.processRightClickBlock(EnumHand.MAIN_HAND, new BlockPos(x, y, z), face, 0.5F, 1.0F, 0.5F);
    }

    private static EntityPlayerMP wheatField(TestGame game, String sickle) {
        // field_150458_ak lies under a 5×5 of age-7 wheat centred on the origin, with one age-3
        // plant at (1,64,1). The player at z -3.5 stands outside the field.
        game.fill(Blocks.field_150458_ak.func_176223_P(), -2, 63, -2, 2, 63, 2);
        game.fill(RIPE_WHEAT, -2, 64, -2, 2, 64, 2);
        game.fill(((BlockCrops) Blocks.WHEAT).func_185528_e(3), 1, 64, 1, 1, 64, 1);
        return game.player(sickle, 0.5D, 64.0D, -3.5D, 0.0F, 30.0F);
    }

    @Test
    public void rightClickingRipeWheatHarvestsAndReplantsTheArea() throws Exception {
        TestGame game = luckyGame();
        EntityPlayerMP player = wheatField(game, "iron_sickle");

        assertEquals(EnumActionResult.SUCCESS, rightClick(player, 0, 64, 0, EnumFacing.UP));

        // All nine positions of the 3×3 still hold wheat: eight replanted plus the unripe plant,
        // which is left as it was.
        assertEquals(8, game.count(Blocks.WHEAT, -1, 64, -1, 1, 64, 1) - 1);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                assertEquals(x == 1 && z == 1 ? 3 : 0, (int) game.state(x, 64, z).func_177229_b(BlockCrops.AGE));
            }
        }
        // (2,64,0) lies outside the 3×3 and stays ripe.
        assertEquals(RIPE_WHEAT, game.state(2, 64, 0));
        // 16 wheat from 8 ripe plants is 2 each under the fixed rolls, and no seeds are left on
        // the ground.
        assertEquals(16, game.dropped(Items.WHEAT));
        assertEquals(0, game.dropped(Items.WHEAT_SEEDS));
        for (Entity entity : game.world.getEntities()) {
            if (entity instanceof EntityItem) {
                // Every drop lands in the clicked block's cell rather than at its own plant.
                assertEquals(new BlockPos(0, 64, 0), new BlockPos((int) Math.floor(entity.field_70165_t), (int) Math.floor(entity.field_70163_u), (int) Math.floor(entity.field_70161_v)));
            }
        }
        // Damage 8 is one per harvested plant; the unripe one costs nothing.
        assertEquals(8, player.func_184614_ca().getItemDamage());

        game = luckyGame();
        EntityPlayerMP sneaking = wheatField(game, "iron_sickle");
        sneaking.setSneaking(true);
        rightClick(sneaking, 0, 64, 0, EnumFacing.UP);
        // Sneaking harvests only the clicked plant, giving its 2 wheat.
        assertEquals(2, game.dropped(Items.WHEAT));
    }

    @Test
    public void netherWartAndCocoaAreReplantedToo() throws Exception {
        TestGame game = luckyGame();
        // Sets nether wart's field_176486_a to 3 and cocoa's field_176501_a to 2. After one click
        // on (0,64,0), both read 0 and each gives 2 items, so cocoa one block away is inside the
        // area.
        game.fill(Blocks.NETHER_WART.func_176223_P().func_177226_a(BlockNetherWart.field_176486_a, 3), 0, 64, 0, 0, 64, 0);
        game.fill(Blocks.COCOA.func_176223_P().func_177226_a(BlockCocoa.field_176501_a, 2), 1, 64, 0, 1, 64, 0);
        EntityPlayerMP player = game.player("iron_sickle", 0.5D, 64.0D, -3.5D, 0.0F, 30.0F);

        rightClick(player, 0, 64, 0, EnumFacing.UP);

        assertEquals(0, (int) game.state(0, 64, 0).func_177229_b(BlockNetherWart.field_176486_a));
        assertEquals(0, (int) game.state(1, 64, 0).func_177229_b(BlockCocoa.field_176501_a));
        assertEquals(2, game.dropped(Items.NETHER_WART));
        assertEquals(2, game.dropped(Items.DYE));
    }

    @Test
    public void rightClickingSugarCaneCutsEachColumnAboveItsLowestBlock() throws Exception {
        TestGame game = TestGame.server();
        game.fill(Blocks.SAND.func_176223_P(), -3, 63, -1, 3, 63, 1);
        // Columns three high of field_150436_aH at x -1..1 and at x 3, standing on SAND.
        game.fill(Blocks.field_150436_aH.func_176223_P(), -1, 64, 0, 1, 66, 0);
        game.fill(Blocks.field_150436_aH.func_176223_P(), 3, 64, 0, 3, 66, 0);
        EntityPlayerMP player = game.player("iron_sickle", 0.5D, 64.0D, -2.5D, 0.0F, 0.0F);

        rightClick(player, 0, 65, 0, EnumFacing.NORTH);

        // Each column at x -1..1 keeps only its y 64 block and gives 2 drops, 6 in all. The column
        // at x 3 lies outside the 3×3 and keeps all 3.
        assertEquals(3, game.count(Blocks.field_150436_aH, -1, 64, 0, 1, 66, 0));
        assertEquals(3, game.count(Blocks.field_150436_aH, -1, 64, 0, 1, 64, 0));
        assertEquals(3, game.count(Blocks.field_150436_aH, 3, 64, 0, 3, 66, 0));
        assertEquals(6, game.dropped(Items.REEDS));
        for (Entity entity : game.world.getEntities()) {
            if (entity instanceof EntityItem) {
                // The drops are placed at z -2.5, the player's z, not at the cane.
                assertEquals(-2.5D, entity.field_70161_v, 0.0D);
            }
        }
    }

    @Test
    public void rightClickingTheTopOfGrassOrDirtTillsTheThreeByThree() throws Exception {
        TestGame game = TestGame.server();
        game.fill(GRASS, -2, 63, -2, 2, 63, 2);
        game.fill(Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT), -1, 63, -1, -1, 63, -1);
        game.fill(Blocks.field_150346_d.func_176223_P(), 0, 63, 1, 0, 63, 1);
        game.fill(Blocks.STONE.func_176223_P(), 1, 64, 1, 1, 64, 1);
        EntityPlayerMP player = game.player("iron_sickle", 0.5D, 64.0D, -3.5D, 0.0F, 30.0F);

        // Clicking the underside returns PASS and tills nothing.
        assertEquals(EnumActionResult.PASS, rightClick(player, 0, 63, 0, EnumFacing.DOWN));
        assertEquals(0, game.count(Blocks.field_150458_ak, -2, 63, -2, 2, 63, 2));
        player.setSneaking(true);
        // While sneaking only the clicked block is tilled.
        rightClick(player, 2, 63, 2, EnumFacing.UP);
        assertEquals(1, game.count(Blocks.field_150458_ak, -2, 63, -2, 2, 63, 2));
        player.setSneaking(false);
        rightClick(player, 0, 63, 0, EnumFacing.UP);

        // 7 of 9 are tilled, because two are skipped: the coarse variant at (-1,63,-1) becomes
        // default field_150346_d, and (1,63,1) keeps field_150349_c with stone on top. 16
        // remaining field_150349_c is 23 after the two overrides, minus 6 tilled here and 1 at
        // (2,2).
        assertEquals(7, game.count(Blocks.field_150458_ak, -1, 63, -1, 1, 63, 1));
        assertEquals(Blocks.field_150346_d.func_176223_P(), game.state(-1, 63, -1));
        assertEquals(GRASS, game.state(1, 63, 1));
        assertEquals(16, game.count(Blocks.field_150349_c, -2, 63, -2, 2, 63, 2));
    }

    @Test
    public void breakingTallGrassClearsTheAreaTheWayThePlayerFacesOverTicks() throws Exception {
        TestGame game = TestGame.server();
        game.fill(GRASS, -3, 63, -3, 3, 63, 3);
        game.fill(Blocks.TALLGRASS.func_176223_P(), -3, 64, -3, 3, 64, 3);
        game.fill(Blocks.SAPLING.func_176223_P(), 1, 64, 1, 1, 64, 1);
        game.fill(RIPE_WHEAT, -1, 64, 2, -1, 64, 2);
        EntityPlayerMP player = game.player("stone_sickle", 0.5D, 64.0D, -3.5D, 0.0F, 30.0F);

        // The player at z -3.5 faces +z. The 4×4 at x -2..1, z -1..2 held 14 tall grass, with the
        // sapling and the wheat filling the other two positions.
        player.field_71134_c.func_180237_b(new BlockPos(0, 64, 0));
        game.tick(1);
        assertEquals(5, game.count(Blocks.TALLGRASS, -2, 64, -1, 1, 64, 2));
        game.tick(1);

        assertEquals(0, game.count(Blocks.TALLGRASS, -2, 64, -1, 1, 64, 2));
        // The 7×7 started with 47 tall grass and 33 remain, so exactly those 14 went, 9 on the
        // first tick and 5 on the second.
        assertEquals(49 - 16, game.count(Blocks.TALLGRASS, -3, 64, -3, 3, 64, 3));
        assertEquals(Blocks.SAPLING, game.state(1, 64, 1).func_177230_c());
        assertEquals(RIPE_WHEAT, game.state(-1, 64, 2));
    }

    @Test
    public void breakingLeavesClearsTheirThreeByThreeFromIronUp() throws Exception {
        for (String sickle : new String[] {"iron_sickle", "wooden_sickle"}) {
            TestGame game = TestGame.server();
            game.fill(Blocks.LEAVES.func_176223_P(), -2, 64, 0, 2, 68, 1);
            EntityPlayerMP player = game.player(sickle, 0.5D, 64.0D, -3.5D, 0.0F, 0.0F);

            player.field_71134_c.func_180237_b(new BlockPos(0, 66, 0));
            game.tick(2);

            // Leaves fill 5 × 5 × 2 = 50 positions. Iron clears the 3×3 facing the player in z =
            // 0, leaving 41. Wooden only breaks the clicked block, leaving 8 of that 3×3 and 49
            // overall.
            assertEquals(sickle, sickle.startsWith("iron") ? 0 : 8, game.count(Blocks.LEAVES, -1, 65, 0, 1, 67, 0));
            assertEquals(sickle, sickle.startsWith("iron") ? 41 : 49, game.count(Blocks.LEAVES, -2, 64, 0, 2, 68, 1));
        }
    }

    @Test
    public void fortuneSpeedHarvestAndEnchantmentsFollowTheSicklesRules() throws Exception {
        TestGame game = luckyGame();
        EntityPlayerMP player = wheatField(game, "iron_sickle");
        player.func_184614_ca().addEnchantment(Enchantments.field_185308_t, 3);
        rightClick(player, 0, 64, 0, EnumFacing.UP);
        // field_185308_t at level 3 raises each plant's drop from 2 to 2 + 3, so 8 × 5 = 40 wheat.
        assertEquals(8 * (2 + 3), game.dropped(Items.WHEAT));

        ItemSickle iron = (ItemSickle) game.item("iron_sickle");
        ItemSickle wooden = (ItemSickle) game.item("wooden_sickle");
        ItemStack stack = new ItemStack(iron);
        IBlockState leaves = Blocks.LEAVES.func_176223_P();
        for (IBlockState state : new IBlockState[] {RIPE_WHEAT, Blocks.TALLGRASS.func_176223_P(), Blocks.field_150436_aH.func_176223_P(), leaves}) {
            // func_150893_a gives 6.0 for iron on wheat, tall grass, field_150436_aH and leaves,
            // and 1.0 for stone or for wooden on leaves; func_150897_b follows the same split.
            assertEquals(String.valueOf(state), 6.0F, iron.func_150893_a(stack, state), 0.0F);
            assertTrue(String.valueOf(state), iron.func_150897_b(state));
        }
        assertEquals(1.0F, wooden.func_150893_a(new ItemStack(wooden), leaves), 0.0F);
        assertFalse(wooden.func_150897_b(leaves));
        assertEquals(1.0F, iron.func_150893_a(stack, Blocks.STONE.func_176223_P()), 0.0F);
        assertFalse(iron.func_150897_b(Blocks.STONE.func_176223_P()));

        // All five enchantments must be accepted at the table on an iron sickle.
        for (Enchantment enchantment : new Enchantment[] {Enchantments.field_185305_q, Enchantments.field_185307_s, Enchantments.field_185308_t, Enchantments.field_185306_r, Enchantments.field_185296_A}) {
            assertTrue(String.valueOf(enchantment), iron.canApplyAtEnchantingTable(stack, enchantment));
        }
    }
}
