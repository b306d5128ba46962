// Stand-in for Forge's ForgeHooks: whether a held tool suits a block and can harvest it.
package net.minecraftforge.common;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class ForgeHooks {
    private ForgeHooks() {
    }

    public static boolean isToolEffective(World world, BlockPos pos, ItemStack stack) {
        IBlockState state = world.func_180495_p(pos);
        if (stack.func_190926_b()) {
            return false;
        }

        for (String type : stack.func_77973_b().getToolClasses(stack)) {
            if (state.func_177230_c().isToolEffective(type, state)) {
                return true;
            }
        }
        return false;
    }

    public static boolean canHarvestBlock(Block block, EntityPlayer player, World world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        if (state.func_185904_a().isToolNotRequired()) {
            return true;
        }

        ItemStack stack = player.func_184614_ca();
        String tool = block.getHarvestTool(state);
        // Gives false here; Forge falls back to the player's own canHarvestBlock, as it also does
        // for a negative tool level.
        if (stack.func_190926_b() || tool == null) {
            return false;
        }

        return stack.func_77973_b().getHarvestLevel(stack, tool) >= block.getHarvestLevel(state);
    }
}
