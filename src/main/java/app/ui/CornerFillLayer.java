/*
 * Blurs the land/ocean boundary using the four diagonal corners of each cell, read from a parent
 * window one cell larger on each side. Ocean cells (0) next to land may turn into land, and land
 * cells next to ocean may erode. The value 4 survives both changes.
 */
package app.ui;

public class CornerFillLayer extends GenLayer
{
    public CornerFillLayer(long i, GenLayer k)
    {
        super(i);
        this.parent = k;
    }

    @Override
    public int[] getInts(int i, int k, int width, int depth)
    {
        int x2 = i - 1;
        int z2 = k - 1;
        int w2 = width + 2;
        int d2 = depth + 2;
        int[] parentData = this.parent.getInts(x2, z2, w2, d2);
        int[] result = IntArrayCache.allocIntArray(width * depth);
        for (int z = 0; z < depth; ++z)
        {
            for (int x = 0; x < width; ++x)
            {
                int a = parentData[x + 0 + (z + 0) * w2];
                int b = parentData[x + 2 + (z + 0) * w2];
                int c = parentData[x + 0 + (z + 2) * w2];
                int e = parentData[x + 2 + (z + 2) * w2];
                int d = parentData[x + 1 + (z + 1) * w2];
                this.initChunkSeed(x + i, z + k);
                if (d == 0 && (a != 0 || b != 0 || c != 0 || e != 0))
                {
                    // pick one non-zero corner uniformly (reservoir sampling)
                    int j = 1;
                    int bi = 1;
                    // j advances only for non-zero corners, so the k-th non-zero corner replaces
                    // bi with odds 1/k. With a and c non-zero, a is always taken (nextInt(1)) and
                    // c then wins half the time, giving each 1/2.
                    if (a != 0 && nextInt(j++) == 0)
                    {
                        bi = a;
                    }
                    if (b != 0 && nextInt(j++) == 0)
                    {
                        bi = b;
                    }
                    if (c != 0 && nextInt(j++) == 0)
                    {
                        bi = c;
                    }
                    if (e != 0 && nextInt(j++) == 0)
                    {
                        bi = e;
                    }
                    // One time in three the ocean cell takes the chosen corner; otherwise it stays
                    // 0 unless that corner was 4.
                    if (nextInt(3) == 0)
                    {
                        result[x + z * width] = bi;
                    }
                    else if (bi == 4)
                    {
                        result[x + z * width] = 4;
                    }
                    else
                    {
                        result[x + z * width] = 0;
                    }
                }
                else if (d > 0 && (a == 0 || b == 0 || c == 0 || e == 0))
                {
                    // A land cell with an ocean corner erodes to 0 one time in five, except that 4
                    // stays 4.
                    if (nextInt(5) == 0)
                    {
                        if (d == 4)
                        {
                            result[x + z * width] = 4;
                        }
                        else
                        {
                            result[x + z * width] = 0;
                        }
                    }
                    else
                    {
                        result[x + z * width] = d;
                    }
                }
                else
                {
                    result[x + z * width] = d;
                }
            }
        }

        return result;
    }
}
