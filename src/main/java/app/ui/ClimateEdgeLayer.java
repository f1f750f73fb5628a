package app.ui;

/**
 * Gen layer: climate zone edges. One pass turns a hot zone (1) beside a cold (3) or icy (4) one
 * warm (2); another turns an icy zone beside a hot or warm one cold; the last marks one land cell
 * in 13 with a rare variant flag in bits 8-11, which the biome layer reads.
 */
public class ClimateEdgeLayer extends GenLayer
{
    /** Hot beside cold or icy becomes warm. */
    public static final int COOL_WARM = 0;
    /** Icy beside hot or warm becomes cold. */
    public static final int HEAT_ICE = 1;
    /** Rare variant flags. */
    public static final int SPECIAL = 2;

    private final int mode;

    public ClimateEdgeLayer(long i, GenLayer k, int mode)
    {
        super(i);
        this.parent = k;
        this.mode = mode;
    }

    @Override
    public int[] getInts(int i, int k, int width, int depth)
    {
        int w2 = width + 2;
        int[] parentData = this.parent.getInts(i - 1, k - 1, w2, depth + 2);
        int[] result = IntArrayCache.allocIntArray(width * depth);

        for (int z = 0; z < depth; ++z)
        {
            for (int x = 0; x < width; ++x)
            {
                this.initChunkSeed(x + i, z + k);
                int e = parentData[x + 1 + (z + 1) * w2];
                int a = parentData[x + 1 + z * w2];
                int b = parentData[x + 2 + (z + 1) * w2];
                int c = parentData[x + (z + 1) * w2];
                int d = parentData[x + 1 + (z + 2) * w2];

                if (this.mode == COOL_WARM && e == 1 && (a == 3 || a == 4 || b == 3 || b == 4 || c == 3 || c == 4 || d == 3 || d == 4))
                {
                    e = 2;
                }
                else if (this.mode == HEAT_ICE && e == 4 && (a == 1 || a == 2 || b == 1 || b == 2 || c == 1 || c == 2 || d == 1 || d == 2))
                {
                    e = 3;
                }
                else if (this.mode == SPECIAL && e != 0 && this.nextInt(13) == 0)
                {
                    e |= 1 + this.nextInt(15) << 8 & 3840;
                }

                result[x + z * width] = e;
            }
        }

        return result;
    }
}
