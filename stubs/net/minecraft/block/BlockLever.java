package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

import app.ui.BlockAccess2;
import app.ui.BlockPos;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.LivingEntity;
import app.ui.World;

/**
 * Stand-in for the host game's BlockLever class: lever on a wall, floor or ceiling, fixed against
 * the face it was placed on; a right-click flips it, and switched on it powers its neighbours.
 */
public class BlockLever extends Block {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumOrientation {
        DOWN_X, EAST, WEST, SOUTH, NORTH, UP_Z, UP_X, DOWN_Z;

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumOrientation fromMeta(int meta) {
            EnumOrientation[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }
    }

    /** Where the lever is fixed and which way it lies. */
    public static final PropertyEnum<EnumOrientation> eJ = PropertyEnum.create("facing", EnumOrientation.class);
    /** Whether the lever is switched on. */
    private static final PropertyBool POWERED = PropertyBool.create("powered");

    public BlockLever(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, eJ, POWERED);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(eJ, EnumOrientation.fromMeta(meta & 7)).withProperty(POWERED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(eJ).ordinal() | (state.getValue(POWERED) ? 8 : 0);
    }

    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getStateFromMeta(b(side));
    }

    /** Right-clicked: the lever flips, and its neighbours hear of the change in power. */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side, float hitX, float hitY, float hitZ) {
        world.setBlockState(pos, state.withProperty(POWERED, !state.getValue(POWERED)), 3);
        return true;
    }

    @Override
    public int a(BlockAccess2 world, BlockPos pos, IBlockState state, EnumFacing side) {
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** The metadata of a lever fixed against the given side (on the floor: up; under the ceiling: down). */
    public static int b(EnumFacing facing) {
        if (facing == EnumFacing.DOWN) {
            return EnumOrientation.DOWN_X.ordinal();
        } else if (facing == EnumFacing.EAST) {
            return EnumOrientation.EAST.ordinal();
        } else if (facing == EnumFacing.WEST) {
            return EnumOrientation.WEST.ordinal();
        } else if (facing == EnumFacing.SOUTH) {
            return EnumOrientation.SOUTH.ordinal();
        } else if (facing == EnumFacing.NORTH) {
            return EnumOrientation.NORTH.ordinal();
        }
        return EnumOrientation.UP_Z.ordinal();
    }
}
