// Stand-in for Minecraft's RayTraceResult: where a ray hit a box, and through which face.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public final Vec3d hitVec;
    public final EnumFacing field_178784_b;

    public RayTraceResult(Vec3d hitVec, EnumFacing sideHit) {
        this.hitVec = hitVec;
        this.field_178784_b = sideHit;
    }
}
