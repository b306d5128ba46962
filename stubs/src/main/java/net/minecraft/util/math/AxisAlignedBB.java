// Stand-in for Minecraft's AxisAlignedBB: a box that a segment can be traced against.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {
    private final double[] minimum;
    private final double[] maximum;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minimum = new double[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        this.maximum = new double[] {Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public RayTraceResult func_72327_a(Vec3d start, Vec3d end) {
        double[] from = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] to = {end.field_72450_a, end.field_72448_b, end.field_72449_c};
        RayTraceResult closest = null;
        double closestFraction = Double.MAX_VALUE;

        for (EnumFacing side : EnumFacing.values()) {
            int axis = side.func_176740_k().ordinal();
            double plane = side.func_82601_c() + side.func_96559_d() + side.func_82599_e() > 0 ? maximum[axis] : minimum[axis];
            // Only exact equality is skipped here; Minecraft also skips changes whose square is
            // under about 1e-7.
            if (to[axis] == from[axis]) {
                continue;
            }

            double fraction = (plane - from[axis]) / (to[axis] - from[axis]);
            // On ties the first EnumFacing wins; Minecraft tries west, east, down, up, north,
            // south.
            if (fraction < 0.0D || fraction > 1.0D || fraction >= closestFraction) {
                continue;
            }

            double[] hit = new double[3];
            boolean insideFace = true;
            for (int other = 0; other < 3; other++) {
                hit[other] = other == axis ? plane : from[other] + (to[other] - from[other]) * fraction;
                insideFace &= other == axis || (hit[other] >= minimum[other] && hit[other] <= maximum[other]);
            }

            if (insideFace) {
                closestFraction = fraction;
                closest = new RayTraceResult(new Vec3d(hit[0], hit[1], hit[2]), side);
            }
        }

        return closest;
    }
}
