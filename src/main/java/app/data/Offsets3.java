/*
 * Holds three public, mutable integer offsets along x, y and z, set together by the constructor.
 */
package app.data;

public class Offsets3 {
    public int xOffset;
    public int yOffset;
    public int zOffset;

    public Offsets3(int xOffset, int yOffset, int zOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.zOffset = zOffset;
    }
}
