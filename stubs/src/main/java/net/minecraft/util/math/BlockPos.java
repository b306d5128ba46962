// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos {
    private static final long HORIZONTAL_MASK = (1L << 26) - 1L;
    private static final long VERTICAL_MASK = (1L << 12) - 1L;

    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_177958_n() {
        return x;
    }

    public int func_177956_o() {
        return y;
    }

    public int func_177952_p() {
        return z;
    }

    /**
     * A zero offset still makes a new position here; Minecraft returns this.
     */
    public BlockPos func_177982_a(int offsetX, int offsetY, int offsetZ) {
        return new BlockPos(x + offsetX, y + offsetY, z + offsetZ);
    }

    public BlockPos func_177984_a() {
        return func_177982_a(0, 1, 0);
    }

    public BlockPos func_177977_b() {
        return func_177982_a(0, -1, 0);
    }

    public BlockPos func_177972_a(EnumFacing facing) {
        return func_177982_a(facing.func_82601_c(), facing.func_96559_d(), facing.func_82599_e());
    }

    public long func_177986_g() {
        return ((x & HORIZONTAL_MASK) << 38) | ((y & VERTICAL_MASK) << 26) | (z & HORIZONTAL_MASK);
    }

    public double func_177951_i(BlockPos other) {
        double differenceX = x - other.x;
        double differenceY = y - other.y;
        double differenceZ = z - other.z;
        return differenceX * differenceX + differenceY * differenceY + differenceZ * differenceZ;
    }

    public BlockPos func_185334_h() {
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof BlockPos)) {
            return false;
        }

        BlockPos other = (BlockPos) object;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
