package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

import app.ui.EnumFacing;

/**
 * Stand-in for the host game's BlockLever class: lever on a wall, floor or ceiling.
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
