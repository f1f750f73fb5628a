package app.ui;

import app.util.GenUtil;
import net.minecraft.block.material.MapColor;

/**
 * The sixteen colours of wool, stained glass and dyes. The metadata is the block variant (white
 * 0 .. black 15); the dye damage is the dye item's damage, which runs the other way.
 */
public enum DyeColor {
    WHITE(8),
    ORANGE(15),
    MAGENTA(16),
    LIGHT_BLUE(17),
    YELLOW(18),
    LIME(19),
    PINK(20),
    GRAY(21),
    SILVER(22),
    CYAN(23),
    PURPLE(24),
    BLUE(25),
    BROWN(26),
    GREEN(27),
    RED(28),
    BLACK(29);

    private final int mapColorId;

    DyeColor(int mapColorId) {
        this.mapColorId = mapColorId;
    }

    public int getMetadata() {
        return this.ordinal();
    }

    public int getDyeDamage() {
        return 15 - this.ordinal();
    }

    /**
     * The lower-case constant name, as block state and model files write it.
     */
    public String getName() {
        return GenUtil.normalizeKey(this.name());
    }

    public String getUnlocalizedName() {
        return this.getName();
    }

    public MapColor getMapColor() {
        return MapColor.mapColorArray[this.mapColorId];
    }

    /**
     * The colour of the given block metadata; any int is folded into range.
     */
    public static DyeColor byMetadata(int meta) {
        return values()[meta & 15];
    }

    /**
     * The colour of the given dye item damage; any int is folded into range.
     */
    public static DyeColor byDyeDamage(int damage) {
        return values()[15 - (damage & 15)];
    }
}
