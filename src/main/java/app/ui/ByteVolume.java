/*
 * Keeps a fixed-size 3D grid of bytes addressed by outside coordinates minus an offset, with -1
 * marking unset cells. getByte translates the coordinates and remembers the addressed row and
 * index so that setCurrent can write there without recomputing. Changing the offset clears the
 * grid, because old contents would map to other coordinates.
 */
package app.ui;

import app.util.GenUtil;

public class ByteVolume {
    private int sizeX = 18;
    private int sizeY = 128;
    private int sizeZ = 18;
    private int offsetX = 0;
    private int offsetY = 0;
    private int offsetZ = 0;
    private byte[][][] data = (byte[][][])null;
    private byte[] currentRow = null;
    private int currentIndex = 0;

    public ByteVolume(int var1, int var2, int var3) {
        this.sizeX = var1;
        this.sizeY = var2;
        this.sizeZ = var3;
        this.data = new byte[var1][var2][var3];
        this.reset();
    }

    public void reset() {
        for(int var1 = 0; var1 < this.sizeX; ++var1) {
            byte[][] var2 = this.data[var1];

            for(int var3 = 0; var3 < this.sizeY; ++var3) {
                byte[] var4 = var2[var3];

                for(int var5 = 0; var5 < this.sizeZ; ++var5) {
                    var4[var5] = -1;
                }
            }
        }

    }

    public void setOffset(int var1, int var2, int var3) {
        this.offsetX = var1;
        this.offsetY = var2;
        this.offsetZ = var3;
        this.reset();
    }

    // Also remembers the looked-up cell so setCurrent can write to it.
    public byte getByte(int var1, int var2, int var3) {
        try {
            // For example, with offset (16,0,16), getByte(17,5,20) reads data[1][5][4].
            this.currentRow = this.data[var1 - this.offsetX][var2 - this.offsetY];
            this.currentIndex = var3 - this.offsetZ;
            return this.currentRow[this.currentIndex];
        } catch (ArrayIndexOutOfBoundsException var5) {
            // Out-of-range coordinates, including those below the offset, return -1 just like an
            // unset cell. They also drop the remembered row, so a following setCurrent lands in
            // its catch instead of writing to an earlier cell.
            GenUtil.printBoundsError(var5);
            this.currentRow = null;
            return -1;
        }
    }

    public void setCurrent(byte var1) {
        try {
            this.currentRow[this.currentIndex] = var1;
        } catch (Exception var3) {
            GenUtil.printError(var3);
        }

    }
}
