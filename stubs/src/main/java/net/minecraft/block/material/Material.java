// Stand-in for Minecraft's Material: whether a block is solid and whether it needs a tool to drop.
package net.minecraft.block.material;

/**
 * Keeps only solidity and tool need; Minecraft's Material also carries map colour, flammability,
 * replaceability and push behaviour.
 */
public class Material {
    public static final Material AIR = new Material(false, false);
    public static final Material ROCK = new Material(true, true);
    public static final Material GROUND = new Material(true, false);
    public static final Material GRASS = new Material(true, false);
    public static final Material SAND = new Material(true, false);
    public static final Material WOOD = new Material(true, false);
    public static final Material field_151584_j = new Material(true, false);
    public static final Material field_151585_k = new Material(false, false);
    public static final Material field_151582_l = new Material(false, false);
    public static final Material field_151569_G = new Material(true, true);

    private final boolean solid;
    private final boolean toolRequired;

    public Material(boolean solid, boolean toolRequired) {
        this.solid = solid;
        this.toolRequired = toolRequired;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean isToolNotRequired() {
        return !toolRequired;
    }
}
