package app.ui;

/**
 * Something that works as a hopper: an inventory at a point of a world that pulls in the items
 * above it.
 */
public interface HopperHolder extends Inventory {
    World getWorld();

    double getXPos();

    double getYPos();

    double getZPos();
}
