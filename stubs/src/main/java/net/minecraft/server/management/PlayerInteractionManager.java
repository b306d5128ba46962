// Stand-in for Minecraft's PlayerInteractionManager: a player breaking blocks and using items on them, as in survival.
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class PlayerInteractionManager {
    private final EntityPlayerMP player;

    public PlayerInteractionManager(EntityPlayerMP player) {
        this.player = player;
    }

    public boolean func_180237_b(BlockPos pos) {
        World world = player.field_70170_p;
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (block.isAir(state, world, pos)) {
            return false;
        }

        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, player))) {
            return false;
        }

        ItemStack stack = player.func_184614_ca();
        boolean canHarvest = ForgeHooks.canHarvestBlock(block, player, world, pos);
        int fortune = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack);
        // The item's onBlockDestroyed runs in creative mode too here; Minecraft calls it only
        // outside creative.
        if (!stack.func_190926_b()) {
            stack.func_77973_b().func_179218_a(stack, world, state, pos, player);
        }

        world.func_175698_g(pos);
        // Drops come from getDrops and spawn at the block centre; Minecraft's harvestBlock also
        // handles silk touch, experience and scattered drops.
        if (canHarvest && !player.field_71075_bZ.field_75098_d) {
            NonNullList<ItemStack> drops = NonNullList.func_191196_a();
            block.getDrops(drops, world, pos, state, fortune);
            for (ItemStack drop : drops) {
                world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, drop));
            }
        }

        return true;
    }

    public EnumActionResult processRightClickBlock(EnumHand hand, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) {
            return EnumActionResult.PASS;
        }

        // The item is used without first activating the block, as Minecraft would.
        return stack.func_77973_b().func_180614_a(player, player.field_70170_p, pos, hand, facing, hitX, hitY, hitZ);
    }
}
