/*
 * Assigns a climate code to each land cell of the parent (any non-zero centre) and leaves 0 cells
 * as 0.
 */
package app.ui;

public class RareBiomeLayer extends GenLayer {
    public RareBiomeLayer(long i, GenLayer k) {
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
                int d = parentData[x + 1 + (z + 1) * w2];
                this.initChunkSeed(x + i, z + k);
                if (d == 0) {
                    result[x + z * width] = 0;
                }
                else {
                    // Roll 0 gives 4, roll 1 gives 3 and rolls 2 to 5 give 1, so land splits 1/6,
                    // 1/6 and 4/6. Code 2 is not produced by this layer.
                    int roll = nextInt(6);
                    if (roll == 0) {
                        result[x + z * width] = 4;
                    }
                    else if (roll <= 1) {
                        result[x + z * width] = 3;
                    }
                    else {
                        result[x + z * width] = 1;
                    }
                }
            }
        }

        return result;
    }
}
