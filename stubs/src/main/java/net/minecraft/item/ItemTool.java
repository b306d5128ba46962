// Stand-in for Minecraft's ItemTool: efficiency on the blocks its tool classes suit, one use per hard block.
package net.minecraft.item;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemTool extends Item {
    protected float field_77864_a;
    protected float attackDamage;
    protected float attackSpeed;
    protected Item.ToolMaterial toolMaterial;
    private final Set<Block> effectiveBlocks;

    protected ItemTool(float attackDamage, float attackSpeed, Item.ToolMaterial material, Set<Block> effectiveBlocks) {
        this.toolMaterial = material;
        this.effectiveBlocks = effectiveBlocks;
        this.field_77864_a = material.getEfficiency();
        this.attackDamage = attackDamage + material.getAttackDamage();
        this.attackSpeed = attackSpeed;
        // No creative tab is set here, unlike Minecraft's ItemTool, which puts every tool in the
        // Tools tab.
        this.func_77625_d(1);
        this.func_77656_e(material.func_77997_a());
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        for (String type : getToolClasses(stack)) {
            if (state.func_177230_c().isToolEffective(type, state)) {
                return field_77864_a;
            }
        }

        return effectiveBlocks.contains(state.func_177230_c()) ? field_77864_a : 1.0F;
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) {
        if (!world.field_72995_K && state.func_185887_b(world, pos) != 0.0F) {
            stack.func_77972_a(1, entity);
        }

        return true;
    }
}
