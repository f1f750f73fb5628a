/*
 * An immutable point whose three coordinates are fixed at construction. The class also carries a
 * static description string, read from YarrowProvider5 when the class loads.
 */
package app.ui;

import app.bridge2.YarrowProvider5;

public class PositionImpl implements Positionable {
    protected final double posX;
    protected final double posY;
    protected final double posZ;
    /**
     * This field is public and not final, so any code can reassign it.
     */
    public static String description = YarrowProvider5.readText();

    public PositionImpl(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    @Override
    public double getX() {
        return this.posX;
    }

    @Override
    public double getY() {
        return this.posY;
    }

    @Override
    public double getZ() {
        return this.posZ;
    }
}
