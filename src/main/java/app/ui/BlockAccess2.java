/*
 * Declares per-position queries on a world: tile entity, light, block state, air, biome, strong
 * power, plus emptiness and world type.
 */
package app.ui;

import net.minecraft.block.state.IBlockState;

public interface BlockAccess2
{
    TileEntity getTileEntity(BlockPos pos);

    int getCombinedLight(BlockPos pos, int lightValue);

    IBlockState getBlockState(BlockPos pos);

    boolean isAirAt(BlockPos pos);

    Biome getBiome(BlockPos pos);

    boolean isEmpty();

    int getStrongPower(BlockPos pos, EnumFacing direction);

    GameType getWorldType();
}
