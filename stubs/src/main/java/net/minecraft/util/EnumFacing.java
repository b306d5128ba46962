// Stand-in for Minecraft's EnumFacing: the six directions.
package net.minecraft.util;

public enum EnumFacing {
    DOWN(0, -1, 0, Axis.Y),
    UP(0, 1, 0, Axis.Y),
    NORTH(0, 0, -1, Axis.Z),
    SOUTH(0, 0, 1, Axis.Z),
    WEST(-1, 0, 0, Axis.X),
    EAST(1, 0, 0, Axis.X);

    private static final EnumFacing[] HORIZONTALS = {SOUTH, WEST, NORTH, EAST};

    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;
    private final Axis axis;

    EnumFacing(int offsetX, int offsetY, int offsetZ, Axis axis) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.axis = axis;
    }

    public int func_82601_c() {
        return offsetX;
    }

    public int func_96559_d() {
        return offsetY;
    }

    public int func_82599_e() {
        return offsetZ;
    }

    public Axis func_176740_k() {
        return axis;
    }

    public EnumFacing func_176734_d() {
        return values()[ordinal() ^ 1];
    }

    public EnumFacing func_176746_e() {
        switch (this) {
            case NORTH:
                return EAST;
            case EAST:
                return SOUTH;
            case SOUTH:
                return WEST;
            case WEST:
                return NORTH;
            default:
                throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    public static EnumFacing getHorizontal(int index) {
        // Here -1 gives EAST; Minecraft takes the absolute remainder, giving WEST.
        return HORIZONTALS[index & 3];
    }

    public static EnumFacing func_176737_a(float x, float y, float z) {
        EnumFacing closest = NORTH;
        // A zero vector gives DOWN here; Minecraft starts from the smallest positive float and so
        // returns NORTH.
        float closestDot = -Float.MAX_VALUE;

        for (EnumFacing facing : values()) {
            float dot = x * facing.offsetX + y * facing.offsetY + z * facing.offsetZ;
            if (dot > closestDot) {
                closestDot = dot;
                closest = facing;
            }
        }

        return closest;
    }

    public enum Axis {
        X,
        Y,
        Z
    }
}
