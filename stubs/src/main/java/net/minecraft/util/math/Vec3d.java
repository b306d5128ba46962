// Stand-in for Minecraft's Vec3d: an immutable vector.
package net.minecraft.util.math;

public class Vec3d {
    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    public double func_72438_d(Vec3d other) {
        double differenceX = other.field_72450_a - field_72450_a;
        double differenceY = other.field_72448_b - field_72448_b;
        double differenceZ = other.field_72449_c - field_72449_c;
        return Math.sqrt(differenceX * differenceX + differenceY * differenceY + differenceZ * differenceZ);
    }

    public Vec3d func_72441_c(double x, double y, double z) {
        return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }
}
