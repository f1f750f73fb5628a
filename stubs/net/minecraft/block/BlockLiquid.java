package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.SortMode;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockLiquid class: water or lava; the level is 0 for a source and rises as the liquid flows away.
 */
public abstract class BlockLiquid extends Block {

    /** The liquid level: 0 is a source, 1 to 7 flowing, 8 and up falling. */
    public static final PropertyInteger LEVEL = PropertyInteger.create("level", 0, 15);

    protected BlockLiquid(Material material) {
        super(material);
        this.tickRandomly = true;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, LEVEL);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(LEVEL, meta & 15);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(LEVEL);
    }

    /** How much of the cell is empty above liquid of the given level (1/9 for a source). */
    public static float A(int level) {
        if (level >= 8) {
            level = 0;
        }
        return (float) (level + 1) / 9.0F;
    }

    @Override
    public boolean a(IBlockState state, boolean hitIfLiquid) {
        return hitIfLiquid && state.getValue(LEVEL) == 0;
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return null;
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public SortMode aX() {
        return this.material == Material.water ? SortMode.TRANSLUCENT : SortMode.SOLID;
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }
}
