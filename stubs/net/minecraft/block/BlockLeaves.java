package net.minecraft.block;

import app.ui.RenderLayer;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;

/**
 * Stand-in for the host game's BlockLeaves class: leaves of a tree; decay when no log is near.
 */
public abstract class BlockLeaves extends BlockLeavesBase {

    /** Whether the leaves may decay at all (false for leaves placed by players). */
    public static final PropertyBool eB = PropertyBool.create("decayable");
    /** Whether the leaves still have to look for a log nearby. */
    public static final PropertyBool eC = PropertyBool.create("check_decay");

    protected BlockLeaves() {
        super(Material.jS);
        this.tickRandomly = true;
        this.lightOpacity = 1;
    }

    @Override
    public RenderLayer aX() {
        return RenderLayer.CUTOUT_MIPPED;
    }
}
