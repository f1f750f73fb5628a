package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.LivingEntity;
import app.ui.World;
import net.minecraft.block.state.IBlockState;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;

/**
 * Stand-in for the host game's BlockLog class: log of a tree; lies along an axis.
 */
public abstract class BlockLog extends BlockRotatedPillar {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumAxis {
        X, Y, Z, NONE;

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumAxis fromMeta(int meta) {
            EnumAxis[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }
    }

    /** Along which axis the log lies. */
    public static final PropertyEnum<EnumAxis> LOG_AXIS = PropertyEnum.create("axis", EnumAxis.class);

    protected BlockLog() {
        super(Material.jM);
        this.setDefaultState(this.getDefaultState().withProperty(LOG_AXIS, EnumAxis.Y));
    }

    /** The axis saved in metadata bits 2 and 3: Y 0, X 4, Z 8, none 12. */
    protected static EnumAxis axisFromMeta(int meta) {
        switch (meta & 12) {
            case 4:
                return EnumAxis.X;
            case 8:
                return EnumAxis.Z;
            case 12:
                return EnumAxis.NONE;
            default:
                return EnumAxis.Y;
        }
    }

    protected static int axisToMeta(EnumAxis axis) {
        return axis == EnumAxis.X ? 4 : axis == EnumAxis.Z ? 8 : axis == EnumAxis.NONE ? 12 : 0;
    }

    /** Taken away, it marks the leaves around to check for decay. */
    @Override
    public void breakBlock(World world, BlockPos pos, IBlockState state) {
        BlockLeaves.markToCheck(world, pos);
    }

    /** Lies along the axis of the side it was placed against. */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getStateFromMeta(meta).withProperty(LOG_AXIS, EnumAxis.valueOf(side.getAxis().name()));
    }
}
