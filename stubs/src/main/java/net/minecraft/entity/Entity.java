// Stand-in for Minecraft's Entity: position, motion, rotation and the world it is in.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class Entity {
    private final UUID uniqueId = UUID.randomUUID();
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float rotationYaw;
    public float field_70125_A;
    public boolean field_70128_L;
    public int field_71093_bK;
    protected float eyeHeight;
    private boolean sneaking;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    public UUID func_110124_au() {
        return uniqueId;
    }

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        this.rotationYaw = yaw;
        this.field_70125_A = pitch;
    }

    /**
     * Defaults to 0 here; Minecraft's Entity returns 0.85 times its height.
     */
    public float func_70047_e() {
        return eyeHeight;
    }

    public Vec3d func_70040_Z() {
        double yaw = Math.toRadians(-rotationYaw) - Math.PI;
        double pitch = Math.toRadians(-field_70125_A);
        double horizontal = -Math.cos(pitch);
        return new Vec3d(Math.sin(yaw) * horizontal, Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    public EnumFacing func_174811_aO() {
        // Omits Minecraft's & 3 mask on the floored value, so negative yaws depend on how
        // getHorizontal wraps the index.
        return EnumFacing.getHorizontal((int) Math.floor(rotationYaw * 4.0F / 360.0F + 0.5D));
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }
}
