// Stand-in for Minecraft's World: blocks kept by position (air elsewhere), its entities and its random.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World {
    public final boolean field_72995_K;
    public Random field_73012_v = new Random();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
    protected final List<Entity> entities = new ArrayList<Entity>();

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    public int func_72800_K() {
        return 256;
    }

    public boolean func_175667_e(BlockPos pos) {
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < func_72800_K();
    }

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.func_176223_P() : state;
    }

    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        // The flags are ignored: no neighbour updates, client sync or light updates happen, as
        // they would in Minecraft's World.
        if (!func_175667_e(pos) || func_180495_p(pos) == state) {
            return false;
        }

        if (state.func_177230_c() == Blocks.AIR) {
            blocks.remove(pos);
        } else {
            blocks.put(pos.func_185334_h(), state);
        }
        return true;
    }

    public boolean setBlockState(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    public boolean func_175698_g(BlockPos pos) {
        return setBlockState(pos, Blocks.AIR.func_176223_P());
    }

    public boolean func_175623_d(BlockPos pos) {
        IBlockState state = func_180495_p(pos);
        return state.func_177230_c().isAir(state, this, pos);
    }

    public boolean func_175660_a(EntityPlayer player, BlockPos pos) {
        return true;
    }

    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) {
            return false;
        }

        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return Collections.unmodifiableList(entities);
    }

    /**
     * Empty here; Minecraft's World passes the effect on to its listeners.
     */
    public void func_175718_b(int type, BlockPos pos, int data) {
    }

    /**
     * Empty here; Minecraft's World plays or sends the sound to nearby players.
     */
    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }
}
