package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockAccess2;
import app.ui.BlockPos;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockRailBase class: rail; its shape says its course.
 */
public class BlockRailBase extends Block {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumRailDirection {
        NORTH_SOUTH, EAST_WEST, ASCENDING_EAST, ASCENDING_WEST, ASCENDING_NORTH, ASCENDING_SOUTH, SOUTH_EAST, SOUTH_WEST, NORTH_WEST, NORTH_EAST;

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumRailDirection fromMeta(int meta) {
            EnumRailDirection[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }

        /** Whether the rail slopes up. */
        public boolean cr() {
            return this.name().startsWith("ASCENDING");
        }
    }

    /** The rail's course. */
    private static final PropertyEnum<EnumRailDirection> SHAPE = PropertyEnum.create("shape", EnumRailDirection.class);

    public BlockRailBase(Material material) {
        super(material);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    /** A flat rail is an eighth of a block high, a sloped one five eighths. */
    @Override
    public void setBlockBoundsBasedOnState(BlockAccess2 world, BlockPos pos) {
        IBlockState state = world.getBlockState(pos);
        boolean sloped = state.getBlock() == this && state.getValue(SHAPE).cr();
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, sloped ? 0.625F : 0.125F, 1.0F);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, SHAPE);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(SHAPE, EnumRailDirection.fromMeta(meta & 15));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(SHAPE).ordinal();
    }

    /** The property holding the rail's shape. */
    public IProperty<EnumRailDirection> cq() {
        return SHAPE;
    }

    /** Whether the state is a rail. */
    public static boolean p(IBlockState state) {
        return state.getBlock() instanceof BlockRailBase;
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return null;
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
