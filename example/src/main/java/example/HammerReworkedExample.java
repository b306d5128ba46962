// The example: plays the game's part on the stand-in (stubs/) to start the mod and break a wall with an iron hammer.
package example;

import com.dalvelix.hammerreworked.HammerReworked;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Holds only the static entry point below.
 */
public final class HammerReworkedExample {
    private HammerReworkedExample() {
    }

    /**
     * Runs one scripted session: find the mod's iron hammer, list its creative tab, build a stone
     * wall, arm and place a player, start a break, tick until no new entities appear, then report
     * drops, the wall's shape and the hammer's durability.
     */
    public static void main(String[] arguments) throws Exception {
        Loader game = Loader.load(HammerReworked.class, Side.CLIENT, new File("run"));
        Item ironHammer = game.getItemRegistry().getValue(new ResourceLocation(HammerReworked.MODID, "iron_hammer"));

        CreativeTabs tab = ironHammer.getCreativeTab();
        NonNullList<ItemStack> tabItems = NonNullList.func_191196_a();
        // Adds one stack per registered item whose tab is this same tab object, in registry
        // iteration order.
        tab.displayAllRelevantItems(tabItems, game.getItemRegistry());
        System.out.println("Creative tab \"" + I18n.translateToLocal(tab.getTranslatedTabLabel()) + "\", icon " + tab.func_78016_d().getDisplayName() + ":");
        for (ItemStack stack : tabItems) {
            // The uses column is the item's maximum damage, which is zero when none was set.
            System.out.printf("  %-18s %5d uses%n", stack.getDisplayName(), stack.func_77973_b().func_77612_l());
        }

        WorldServer world = new WorldServer();
        // x -2..2, y 64..67 and z 3..4 make a 5 by 4 by 2 wall of 40 stone blocks in their base
        // state.
        for (int x = -2; x <= 2; x++) {
            for (int y = 64; y <= 67; y++) {
                for (int z = 3; z <= 4; z++) {
                    world.setBlockState(new BlockPos(x, y, z), Blocks.STONE.func_176223_P());
                }
            }
        }

        EntityPlayerMP player = new EntityPlayerMP(world);
        // Yaw and pitch 0 give the look vector (0, 0, 1), so the player faces +z, toward the
        // wall's front layer at z = 3.
        player.setLocationAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        // The inventory treats slot 0 as the main-hand item while its selected index keeps its
        // default of 0.
        player.field_71071_by.setInventorySlotContents(0, new ItemStack(ironHammer));
        world.func_72838_d(player);

        BlockPos target = new BlockPos(0, 65, 3);
        System.out.println("\nA player looking south at a stone wall two blocks thick breaks " + target + " with an iron hammer.");
        player.field_71134_c.func_180237_b(target);
        // broken starts at -1 so at least one tick runs; the loop ends at the first tick that adds
        // no entity, reading each new entity as one broken block.
        for (int tick = 1, broken = -1; broken != 0; tick++) {
            int before = world.getEntities().size();
            world.tick();
            broken = world.getEntities().size() - before;
            System.out.println("  tick " + tick + ": " + broken + " more blocks broken");
        }

        // A TreeMap prints the totals sorted by registry name.
        Map<String, Integer> drops = new TreeMap<String, Integer>();
        for (Entity entity : world.getEntities()) {
            if (entity instanceof EntityItem) {
                ItemStack drop = ((EntityItem) entity).getItem();
                drops.merge(drop.func_77973_b().getRegistryName().toString(), drop.func_190916_E(), Integer::sum);
            }
        }

        // Rows go from y = 67 down so the grid reads top to bottom; front is the z = 3 layer the
        // player faces, back is z = 4.
        for (int y = 67; y >= 64; y--) {
            StringBuilder front = new StringBuilder();
            StringBuilder back = new StringBuilder();
            for (int x = -2; x <= 2; x++) {
                front.append(world.func_175623_d(new BlockPos(x, y, 3)) ? '.' : '#');
                back.append(world.func_175623_d(new BlockPos(x, y, 4)) ? '.' : '#');
            }
            System.out.println("  y=" + y + "  front " + front + "   back " + back);
        }
        ItemStack hammer = player.func_184614_ca();
        System.out.println("Dropped: " + drops);
        System.out.println("Iron hammer: " + (ironHammer.func_77612_l() - hammer.getItemDamage()) + " of " + ironHammer.func_77612_l() + " uses left");
    }
}
