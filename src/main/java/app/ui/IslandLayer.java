/*
 * Places rare mushroom islands in open ocean. A cell whose centre and four diagonal corners are
 * all 0 becomes mushroom island one time in 100 and stays 0 otherwise; every other cell keeps its
 * parent value.
 */
package app.ui;

public class IslandLayer extends GenLayer {
    public IslandLayer(long i, GenLayer k) {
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
                // Only the diagonal corners are tested, so land at an orthogonal neighbour does
                // not block an island.
                int a = parentData[x + 0 + (z + 0) * w2];
                int b = parentData[x + 2 + (z + 0) * w2];
                int c = parentData[x + 0 + (z + 2) * w2];
                int e = parentData[x + 2 + (z + 2) * w2];
                int d = parentData[x + 1 + (z + 1) * w2];
                
                this.initChunkSeed(x + i, z + k);
                if (d == 0 && a == 0 && b == 0 && c == 0 && e == 0) {
                    if (nextInt(100) == 0) {
                        result[x + z * width] = Biome.mushroomIsland.id;
                    }
                    else {
                        result[x + z * width] = 0;
                    }
                }
                else {
                    result[x + z * width] = d;
                }
            }
        }

        return result;
    }
}
