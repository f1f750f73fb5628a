/*
 * A block-backed world position that also exposes its block position, its metadata value and its
 * tile entity.
 */
package app.ui;

public interface DispenseSource extends PositionedWorldEntity {
    @Override
    double getX();

    @Override
    double getY();

    @Override
    double getZ();

    BlockPos getBlockPosition();

    int getMeta();

    <T extends TileEntity> T getTileEntity();
}
