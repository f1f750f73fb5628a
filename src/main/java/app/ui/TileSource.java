/*
 * Declares a world plus x, y and z centre coordinates.
 */
package app.ui;

public interface TileSource extends PositionedWorldEntity {
    World getWorld();

    double getCenterX();

    double getCenterY();

    double getCenterZ();
}
