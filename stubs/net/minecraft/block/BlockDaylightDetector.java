package net.minecraft.block;

import app.ui.TileEntity;
import app.ui.DaylightSensorEntity;
import app.ui.BlockPos;
import app.ui.World;
import net.minecraft.block.state.IBlockState;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockDaylightDetector class: daylight sensor.
 */
public class BlockDaylightDetector extends Block implements ITileEntityProvider {

    public BlockDaylightDetector(Material material) {
        super(material);
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** The redstone power the sensor gives. */
    private static final PropertyInteger POWER = PropertyInteger.create("power", 0, 15);

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, POWER);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(POWER, meta & 15);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(POWER);
    }

    /** Sets the sensor's power from the light at its position. */
    public void updatePower(World world, BlockPos pos) {
        IBlockState state = world.getBlockState(pos);
        int power = Math.max(0, Math.min(15, world.getLightValue(pos)));
        if (state.getBlock() == this && state.getValue(POWER) != power) {
            world.setBlockState(pos, state.withProperty(POWER, power), 3);
        }
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new DaylightSensorEntity();
    }
}
