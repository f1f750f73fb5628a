/*
 * Copies each parent centre value and seeds new land: a cell that is 0, along with its four
 * orthogonal neighbours, becomes 1 half the time.
 */
package app.ui;

public class EdgeLayer extends GenLayer
{
    public EdgeLayer(long i, GenLayer k)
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
                int a = parentData[x + 1 + (z + 1 - 1) * (width + 2)];
                int b = parentData[x + 1 + 1 + (z + 1) * (width + 2)];
                int c = parentData[x + 1 - 1 + (z + 1) * (width + 2)];
                int d = parentData[x + 1 + (z + 1 + 1) * (width + 2)];
                int e = parentData[x + 1 + (z + 1) * w2];
                result[x + z * width] = e;
                this.initChunkSeed(x + i, z + k);
                // Because && stops at the first false test, nextInt(2) runs only when all five
                // cells are zero; any other cell keeps the parent value already written.
                if (e == 0 && a == 0 && b == 0 && c == 0 && d == 0 && nextInt(2) == 0)
                {
                    result[x + z * width] = 1;
                }
            }
        }
        return result;
    }
}
