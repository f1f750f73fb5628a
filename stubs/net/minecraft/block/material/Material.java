package net.minecraft.block.material;

/**
 * Stand-in for the host game's block material: the kind of matter a block is made of, telling
 * whether it is liquid, solid, blocks movement, can be replaced when placing and is opaque.
 * The project names most materials by their short names: {@code jM} wood, {@code jN} rock,
 * {@code jS} leaves, {@code jT} plants, {@code jU} vine, {@code jY} sand, {@code jZ} circuits,
 * {@code kb} glass, {@code ke} coral, {@code kl} gourd.
 */
public class Material {
    public static final Material air = new Material(MapColor.iX, false, false, false, true, false);
    public static final Material jM = new Material(MapColor.jg, false, true, true, false, true);
    public static final Material jN = new Material(MapColor.jf, false, true, true, false, true).setRequiresTool();
    public static final Material water = new Material(MapColor.jj, true, false, false, true, false);
    public static final Material lava = new Material(MapColor.je, true, false, false, true, false);
    public static final Material jS = new Material(MapColor.ja, false, true, true, false, false);
    public static final Material jT = new Material(MapColor.ja, false, false, false, false, false);
    public static final Material jU = new Material(MapColor.ja, false, false, false, true, false);
    public static final Material jY = new Material(MapColor.iY, false, true, true, false, true);
    public static final Material jZ = new Material(MapColor.iX, false, false, false, false, false);
    public static final Material kb = new Material(MapColor.iX, false, true, true, false, false);
    public static final Material ke = new Material(MapColor.ja, false, true, true, false, true);
    public static final Material kl = new Material(MapColor.ja, false, true, true, false, true);

    private final MapColor mapColor;
    private final boolean liquid;
    private final boolean solid;
    private final boolean blocksMovement;
    private final boolean replaceable;
    private final boolean opaque;
    private boolean requiresTool;

    public Material(MapColor mapColor, boolean liquid, boolean solid, boolean blocksMovement, boolean replaceable, boolean opaque) {
        this.mapColor = mapColor;
        this.liquid = liquid;
        this.solid = solid;
        this.blocksMovement = blocksMovement;
        this.replaceable = replaceable;
        this.opaque = opaque;
    }

    /** Whether the material is a liquid. */
    public boolean cK() {
        return this.liquid;
    }

    /** Whether the material is solid. */
    public boolean cL() {
        return this.solid;
    }

    /** Whether the material stops entities moving through it. */
    public boolean blocksMovement() {
        return this.blocksMovement;
    }

    /** Whether a block of this material can be replaced by placing another block there. */
    public boolean cT() {
        return this.replaceable;
    }

    /** Whether the material is opaque to light and sight. */
    public boolean cU() {
        return this.opaque;
    }

    private Material setRequiresTool() {
        this.requiresTool = true;
        return this;
    }

    /** Whether blocks of this material drop their items when broken without a fitting tool. */
    public boolean isToolNotRequired() {
        return !this.requiresTool;
    }

    /** The colour blocks of this material show on maps. */
    public MapColor getMaterialMapColor() {
        return this.mapColor;
    }
}
