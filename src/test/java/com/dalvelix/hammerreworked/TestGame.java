/*
 * Loads the mod for one test in its own temporary game directory and captures everything it
 * prints. It then hands the test a single world to build in and query. start writes any config
 * lines, points System.out at a buffer while Loader.load runs, and keeps that text as log; server
 * is start on Side.SERVER. The remaining methods all act on the one world field: player places a
 * tool holder, fill and count walk inclusive boxes, tick advances time and dropped sums item
 * entities.
 */
package com.dalvelix.hammerreworked;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/** Starts the mod on the stand-in as a new game does, and builds the world and the player of a test. */
public final class TestGame {
    public final Loader loader;
    public final String log;
    public final File gameDirectory;
    /**
     * Created per instance, so every TestGame begins with an empty world that no other test
     * shares.
     */
    public final WorldServer world = new WorldServer();

    private TestGame(Loader loader, String log, File gameDirectory) {
        this.loader = loader;
        this.log = log;
        this.gameDirectory = gameDirectory;
    }

    public static TestGame start(Side side, String... configLines) throws Exception {
        File gameDirectory = Files.createTempDirectory("hammerreworked").toFile();
        // With no lines no file is written, which lets a test inspect the file the mod creates on
        // its own.
        if (configLines.length > 0) {
            File config = new File(gameDirectory, "config/hammerreworked.cfg");
            // A new temporary directory has no config folder, so it must be created before
            // Files.write.
            config.getParentFile().mkdirs();
            Files.write(config.toPath(), Arrays.asList(configLines), StandardCharsets.UTF_8);
        }

        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Autoflush with UTF-8, so that output such as "inició" decodes exactly when
        // toString("UTF-8") reads it back.
        System.setOut(new PrintStream(output, true, "UTF-8"));
        try {
            Loader loader = Loader.load(HammerReworked.class, side, gameDirectory);
            return new TestGame(loader, output.toString("UTF-8"), gameDirectory);
        } finally {
            System.setOut(console);
        }
    }

    public static TestGame server(String... configLines) throws Exception {
        return start(Side.SERVER, configLines);
    }

    /**
     * Looks up MODID:name. Tests pass an unknown name's result to assertNotNull rather than
     * relying on an exception.
     */
    public Item item(String name) {
        return loader.getItemRegistry().getValue(new ResourceLocation(HammerReworked.MODID, name));
    }

    public EntityPlayerMP player(String tool, double x, double y, double z, float yaw, float pitch) {
        EntityPlayerMP player = new EntityPlayerMP(world);
        player.setLocationAndAngles(x, y, z, yaw, pitch);
        // The tool goes into slot 0 of field_71071_by; tests that set field_70461_c to 1 move off
        // this slot.
        player.field_71071_by.setInventorySlotContents(0, new ItemStack(item(tool)));
        world.func_72838_d(player);
        return player;
    }

    public void fill(IBlockState state, int x1, int y1, int z1, int x2, int y2, int z2) {
        // Both corners are inclusive: (-2,63,3) to (2,67,6) covers 5 × 5 × 4 = 100 positions.
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    world.setBlockState(new BlockPos(x, y, z), state);
                }
            }
        }
    }

    public int count(Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        int count = 0;
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    // Only the block is compared, not the full state, so every variant counts; a
                    // birch log counts as Blocks.LOG.
                    count += world.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == block ? 1 : 0;
                }
            }
        }
        return count;
    }

    public IBlockState state(int x, int y, int z) {
        return world.func_180495_p(new BlockPos(x, y, z));
    }

    public void tick(int times) {
        for (int tick = 0; tick < times; tick++) {
            world.tick();
        }
    }

    public int dropped(Item item) {
        int count = 0;
        for (Entity entity : world.getEntities()) {
            if (entity instanceof EntityItem && ((EntityItem) entity).getItem().func_77973_b() == item) {
                // Adds the value func_190916_E gives for each matching stack rather than one per
                // entity.
                count += ((EntityItem) entity).getItem().func_190916_E();
            }
        }
        return count;
    }
}
