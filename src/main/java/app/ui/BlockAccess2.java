package app.ui;

import net.minecraft.block.state.IBlockState;

/**
 * Read access to blocks, light, sky visibility, biome, redstone power and world type at positions.
 */
public interface BlockAccess2
{
    TileEntity getChunkAt(BlockPos pos);

    int getLightAt(BlockPos pos, int lightValue);

    IBlockState getBlockState(BlockPos pos);

    boolean canSeeSky(BlockPos pos);

    Biome getBiomeAt(BlockPos pos);

    boolean isClientSide();

    int getStrongPower(BlockPos pos, EnumFacing direction);

    GameType getWorldType();
}
