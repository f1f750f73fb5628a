package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.LivingEntity;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockStairs class: stairs, upright or upside down.
 */
public class BlockStairs extends Block {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumHalf {
        TOP, BOTTOM;

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumHalf fromMeta(int meta) {
            EnumHalf[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }
    }

    /** Whether the stairs sit on the upper or lower half of the cell. */
    public static final PropertyEnum<EnumHalf> cz = PropertyEnum.create("half", EnumHalf.class);

    public BlockStairs(Material material) {
        super(material);
        this.setDefaultState(this.getDefaultState().withProperty(cz, EnumHalf.BOTTOM));
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, cz);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(cz, (meta & 4) > 0 ? EnumHalf.TOP : EnumHalf.BOTTOM);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(cz) == EnumHalf.TOP ? 4 : 0;
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** Upside down when placed against a ceiling or the upper half of a side. */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        boolean top = side == EnumFacing.DOWN || side != EnumFacing.UP && hitY > 0.5F;
        return this.getStateFromMeta(meta).withProperty(cz, top ? EnumHalf.TOP : EnumHalf.BOTTOM);
    }
}
