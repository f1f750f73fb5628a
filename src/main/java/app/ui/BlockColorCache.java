/*
 * Caches one int per block position in a fixed box whose minimum corner is set by moveOrigin, with
 * -1 marking an empty slot. A caller reads with get, which remembers the slot it touched, and then
 * may call set to write that same slot without recomputing the index.
 */
package app.ui;

import app.util.GenUtil;

public class BlockColorCache {
    private int sizeX = 18;
    private int sizeY = 128;
    private int sizeZ = 18;
    private int offsetX = 0;
    private int offsetY = 0;
    private int offsetZ = 0;
    /**
     * Indexed as [x][y][z] relative to the offsets; sizes are fixed at construction.
     */
    private int[][][] cache = null;
    private int[] currentRow = null;
    private int currentIndex = 0;

    public BlockColorCache(int dimX, int dimY, int dimZ) {
        this.sizeX = dimX;
        this.sizeY = dimY;
        this.sizeZ = dimZ;
        this.cache = new int[dimX][dimY][dimZ];
        this.reset();
    }

    public void reset() {
        for (int x = 0; x < this.sizeX; x++) {
            int[][] slice = this.cache[x];
            for (int y = 0; y < this.sizeY; y++) {
                int[] line = slice[y];
                for (int z = 0; z < this.sizeZ; z++) {
                    line[z] = -1;
                }
            }
        }
    }

    /**
     * Moving the origin wipes every slot, because old values would otherwise sit at shifted world
     * positions.
     */
    public void moveOrigin(int x, int y, int z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
        this.reset();
    }

    public int get(int x, int y, int z) {
        try {
            this.currentRow = this.cache[x - this.offsetX][y - this.offsetY];
            this.currentIndex = z - this.offsetZ;
            return this.currentRow[this.currentIndex];
        } catch (ArrayIndexOutOfBoundsException e) {
            GenUtil.logBoundsException(e);
            // Clearing the remembered row makes a following set fail inside its own catch instead
            // of writing a stale slot.
            this.currentRow = null;
            return -1;
        }
    }

    /** Stores a value at the index from the last {@link #get get()} call */
    public void set(int value) {
        try {
            this.currentRow[this.currentIndex] = value;
        } catch (Exception e) {
            GenUtil.logFailure(e);
        }
    }
}
