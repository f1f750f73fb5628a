/*
 * Removes single-cell noise: each cell takes a value its opposite neighbours agree on, read from a
 * parent window one cell larger on each side.
 */
package app.ui;

public class SmoothLayer extends GenLayer {
    public SmoothLayer(long i, GenLayer k) {
        super(i);
        this.parent = k;
    }

    @Override
    public int[] getInts(int i, int k, int width, int depth) {
        int x2 = i - 1;
        int z2 = k - 1;
        int w2 = width + 2;
        int d2 = depth + 2;
        int[] parentData = this.parent.getInts(x2, z2, w2, d2);
        int[] result = IntArrayCache.allocIntArray(width * depth);

        for (int z = 0; z < depth; ++z) {
            for (int x = 0; x < width; ++x) {
                int west = parentData[x + 0 + (z + 1) * w2];
                int east = parentData[x + 2 + (z + 1) * w2];
                int north = parentData[x + 1 + (z + 0) * w2];
                int south = parentData[x + 1 + (z + 2) * w2];
                int center = parentData[x + 1 + (z + 1) * w2];
                
                // When both pairs agree, one is chosen with even odds. This is the only branch
                // that seeds or draws.
                if (west == east && north == south) {
                    this.initChunkSeed(x + i, z + k);
                    if (nextInt(2) == 0) {
                        center = west;
                    }
                    else {
                        center = north;
                    }
                }
                else {
                    // Here at most one pair agrees, so at most one of these tests sets center.
                    // With west 2, east 5, north 3 and south 4, the centre is kept.
                    if (west == east) {
                        center = west;
                    }

                    if (north == south) {
                        center = north;
                    }
                }

                result[x + z * width] = center;
            }
        }

        return result;
    }
}
