/*
 * Refines biome borders using a parent window one cell larger on each side. Each centre cell is
 * checked by a fixed chain of rules that compare it with its four orthogonal neighbours. Hills,
 * mesa plateaus and mega taiga get edge biomes where their neighbours differ. A desert touching
 * ice plains, and a swamp touching cold, dry or jungle biomes, is replaced by a transition biome.
 * Any other cell copies the parent centre.
 */
package app.ui;

public class BiomeEdgeLayer2 extends GenLayer
{
    public BiomeEdgeLayer2(long i, GenLayer k)
    {
        super(i);
        this.parent = k;
    }

    @Override
    public int[] getInts(int i, int k, int width, int depth)
    {
        // The window's border keeps all four neighbours of every output cell inside the array:
        // cell (x, z) has its centre at (x + 1) + (z + 1) * (width + 2), so with width 4, output
        // cell (0, 0) reads parent index 7.
        int[] parentData = this.parent.getInts(i - 1, k - 1, width + 2, depth + 2);
        int[] result = IntArrayCache.allocIntArray(width * depth);
        for (int z = 0; z < depth; ++z)
        {
            for (int x = 0; x < width; ++x)
            {
                this.initChunkSeed(x + i, z + k);
                int middle = parentData[x + 1 + (z + 1) * (width + 2)];
                // Each helper writes the cell and returns true as soon as the centre matches its
                // biome, which ends the chain. At most one helper writes a cell, and the desert
                // and swampland rules see only cells that none of them claimed.
                if(!this.trySetEdge(parentData, result, x, z, width, middle, Biome.extremeHills.id, Biome.extremeHillsEdge.id) && !this.trySetEdgeMatch(parentData, result, x, z, width, middle, Biome.mesaPlateauF.id, Biome.mesa.id) && !this.trySetEdgeMatch(parentData, result, x, z, width, middle, Biome.mesaPlateau.id, Biome.mesa.id) && !this.trySetEdgeMatch(parentData, result, x, z, width, middle, Biome.megaTaiga.id, Biome.taiga.id))
                {
                    if (middle == Biome.desert.id)
                    {
                        // a, b, c and d are the north (z - 1), east (x + 1), west (x - 1) and
                        // south (z + 1) neighbours, the same layout the helpers use.
                        int a = parentData[x + 1 + (z + 1 - 1) * (width + 2)];
                        int b = parentData[x + 1 + 1 + (z + 1) * (width + 2)];
                        int c = parentData[x + 1 - 1 + (z + 1) * (width + 2)];
                        int d = parentData[x + 1 + (z + 1 + 1) * (width + 2)];
                        if (a == Biome.icePlains.id || b == Biome.icePlains.id || c == Biome.icePlains.id || d == Biome.icePlains.id)
                        {
                            result[x + z * width] = Biome.extremeHillsPlus.id;
                        }
                        else
                        {
                            result[x + z * width] = middle;
                        }
                    }
                    else if (middle == Biome.swampland.id)
                    {
                        int a = parentData[x + 1 + (z + 1 - 1) * (width + 2)];
                        int b = parentData[x + 1 + 1 + (z + 1) * (width + 2)];
                        int c = parentData[x + 1 - 1 + (z + 1) * (width + 2)];
                        int d = parentData[x + 1 + (z + 1 + 1) * (width + 2)];
                        // Cold or dry neighbours take priority, so a swamp touching desert, cold
                        // taiga or ice plains becomes plains even if a jungle also borders it.
                        if (a == Biome.desert.id || b == Biome.desert.id || c == Biome.desert.id || d == Biome.desert.id || a == Biome.coldTaiga.id || b == Biome.coldTaiga.id || c == Biome.coldTaiga.id || d == Biome.coldTaiga.id || a == Biome.icePlains.id || b == Biome.icePlains.id || c == Biome.icePlains.id || d == Biome.icePlains.id)
                        {
                            result[x + z * width] = Biome.plains.id;
                        }
                        else if (a == Biome.jungle.id || d == Biome.jungle.id || b == Biome.jungle.id || c == Biome.jungle.id)
                        {
                            result[x + z * width] = Biome.jungleEdge.id;
                        }
                        else
                        {
                            result[x + z * width] = middle;
                        }
                    }
                    else
                    {
                        result[x + z * width] = middle;
                    }
                }
            }
        }
        return result;
    }
    /**
     * Handles a centre that isSameBiome with from. It keeps the centre only when all four
     * neighbours are areCompatible with from and writes to otherwise; with no match it returns
     * false without writing.
     */
    private boolean trySetEdge(int[] areaA, int[] areaResult, int x, int z, int width, int otherBiome, int from, int to)
    {
        if (!this.isSameBiome(otherBiome, from))
        {
            return false;
        }
        int a = areaA[x + 1 + (z + 1 - 1) * (width + 2)];
        int b = areaA[x + 1 + 1 + (z + 1) * (width + 2)];
        int c = areaA[x + 1 - 1 + (z + 1) * (width + 2)];
        int d = areaA[x + 1 + (z + 1 + 1) * (width + 2)];
        if (this.areCompatible(a, from) && this.areCompatible(b, from) && this.areCompatible(c, from) && this.areCompatible(d, from))
        {
            areaResult[x + z * width] = otherBiome;
        }
        else
        {
            areaResult[x + z * width] = to;
        }
        return true;
    }
    
    /**
     * Stricter form: the centre must equal from exactly and every neighbour must pass isSameBiome.
     * For example, a mesa plateau bordering anything else becomes plain mesa.
     */
    private boolean trySetEdgeMatch(int[] areaA, int[] areaResult, int x, int z, int width, int otherBiome, int from, int to)
    {
        if (otherBiome != from)
        {
            return false;
        }
        int a = areaA[x + 1 + (z + 1 - 1) * (width + 2)];
        int b = areaA[x + 1 + 1 + (z + 1) * (width + 2)];
        int c = areaA[x + 1 - 1 + (z + 1) * (width + 2)];
        int d = areaA[x + 1 + (z + 1 + 1) * (width + 2)];
        if (this.isSameBiome(a, from) && this.isSameBiome(b, from) && this.isSameBiome(c, from) && this.isSameBiome(d, from))
        {
            areaResult[x + z * width] = otherBiome;
        }
        else
        {
            areaResult[x + z * width] = to;
        }
        return true;
    }

    /**
     * Ids are compatible when isSameBiome says so, or when both resolve to biomes whose
     * temperature categories are equal or either is MEDIUM. A null lookup fails, so COLD beside
     * MEDIUM passes and COLD beside WARM fails.
     */
    private boolean areCompatible(int biomeA, int biomeB)
    {
        if (this.isSameBiome(biomeA, biomeB))
        {
            return true;
        }
        Biome a = Biome.getBiome(biomeA);
        Biome b = Biome.getBiome(biomeB);
        if (a != null && b != null)
        {
            Biome.TempCategory enumA = a.getTempCategory();
            Biome.TempCategory enumB = b.getTempCategory();
            return enumA == enumB || enumA == Biome.TempCategory.MEDIUM || enumB == Biome.TempCategory.MEDIUM;
        }
        return false;
    }
}
