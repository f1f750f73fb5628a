/*
 * Keeps a fixed, wrapping 3D grid of 16-block cells around a horizontal position. The constructor
 * sizes the grid from a radius and fills it through the factory, recenter moves cell positions as
 * the viewpoint moves, and markDirty and getChunk find cells by taking cell coordinates modulo the
 * grid size. That lookup works because the cell in column l always holds an x equal to 16*l plus a
 * multiple of 16*sizeX, and likewise for z: initChunks starts that way and wrapCoordinate only
 * subtracts whole spans.
 */
package app.ui;

public class ChunkGrid
{
    protected final WorldRenderer world;
    protected final World chunkProvider;
    protected int sizeY;
    protected int sizeX;
    protected int sizeZ;
    public Cell[] chunks;
    private static final String classId = "CL_00002531";

    public ChunkGrid(World chunkProvider, int deltaPositionIn, WorldRenderer renderGlobalIn, ChunkFactory provider)
    {
        this.world = renderGlobalIn;
        this.chunkProvider = chunkProvider;
        this.setSize(deltaPositionIn);
        this.initChunks(provider);
    }

    protected void initChunks(ChunkFactory provider)
    {
        // Cells are stored x fastest, then y, then z, as index (z * sizeY + y) * sizeX + x; the
        // running id j follows the loop order instead, so ids and indices differ.
        int i = this.sizeX * this.sizeY * this.sizeZ;
        this.chunks = new Cell[i];
        int j = 0;

        for (int k = 0; k < this.sizeX; ++k)
        {
            for (int l = 0; l < this.sizeY; ++l)
            {
                for (int i1 = 0; i1 < this.sizeZ; ++i1)
                {
                    int j1 = (i1 * this.sizeY + l) * this.sizeX + k;
                    BlockPos blockpos = new BlockPos(k * 16, l * 16, i1 * 16);
                    this.chunks[j1] = provider.create(this.chunkProvider, this.world, blockpos, j++);
                }
            }
        }
    }

    public void tickChunks()
    {
        Cell[] cells = this.chunks;
        int i = cells.length;

        for (int j = 0; j < i; ++j)
        {
            Cell cell = cells[j];
            // Releases each cell's GL resources; the cells stay in the array.
            cell.deleteGlResources();
        }
    }

    protected void setSize(int deltaSize)
    {
        // A radius of 8 gives 17 cells across x and z; height is always 16 cells.
        int i = deltaSize * 2 + 1;
        this.sizeX = i;
        this.sizeY = 16;
        this.sizeZ = i;
    }

    public void recenter(double px, double pz)
    {
        int i = MathUtil.floor(px) - 8;
        int j = MathUtil.floor(pz) - 8;
        int k = this.sizeX * 16;

        for (int l = 0; l < this.sizeX; ++l)
        {
            int i1 = this.wrapCoordinate(i, k, l);

            for (int j1 = 0; j1 < this.sizeZ; ++j1)
            {
                int k1 = this.wrapCoordinate(j, k, j1);

                for (int l1 = 0; l1 < this.sizeY; ++l1)
                {
                    int i2 = l1 * 16;
                    Cell cell = this.chunks[(j1 * this.sizeY + l1) * this.sizeX + l];
                    BlockPos blockpos = cell.getChunkPosition();

                    if (blockpos.getX() != i1 || blockpos.getY() != i2 || blockpos.getZ() != k1)
                    {
                        BlockPos newPos = new BlockPos(i1, i2, k1);

                        if (!newPos.equals(cell.getChunkPosition()))
                        {
                            cell.setPosition(newPos);
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks a column's x or z so it lies within half a span of the viewpoint by subtracting whole
     * spans from index*16. With sizeX 17 the span is 272; for px 8 (offset 0), column 16 gives i
     * 256, j 392, 392/272 = 1, so 256 - 272 = -16, just behind the viewer.
     */
    private int wrapCoordinate(int deltaSizeIn, int sizeIn, int index)
    {
        int i = index * 16;
        int j = i - deltaSizeIn + sizeIn / 2;

        if (j < 0)
        {
            // Integer division truncates toward zero, so negative j is lowered first to make the
            // division round down.
            j -= sizeIn - 1;
        }

        return i - j / sizeIn * sizeIn;
    }

    public void markDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
    {
        // floorDiv rounds down, so block -1 is cell -1, not 0; the modulo steps below then wrap it
        // into the grid, e.g. -1 becomes 16 when sizeX is 17.
        int i = MathUtil.floorDiv(minX, 16);
        int j = MathUtil.floorDiv(minY, 16);
        int k = MathUtil.floorDiv(minZ, 16);
        int l = MathUtil.floorDiv(maxX, 16);
        int i1 = MathUtil.floorDiv(maxY, 16);
        int j1 = MathUtil.floorDiv(maxZ, 16);

        for (int k1 = i; k1 <= l; ++k1)
        {
            int l1 = k1 % this.sizeX;

            if (l1 < 0)
            {
                l1 += this.sizeX;
            }

            for (int i2 = j; i2 <= i1; ++i2)
            {
                // Unlike getChunk, y wraps too, so out-of-range heights still mark a cell.
                int j2 = i2 % this.sizeY;

                if (j2 < 0)
                {
                    j2 += this.sizeY;
                }

                for (int k2 = k; k2 <= j1; ++k2)
                {
                    int l2 = k2 % this.sizeZ;

                    if (l2 < 0)
                    {
                        l2 += this.sizeZ;
                    }

                    int i3 = (l2 * this.sizeY + j2) * this.sizeX + l1;
                    Cell cell = this.chunks[i3];
                    cell.setNeedsUpdate(true);
                }
            }
        }
    }

    public Cell getChunk(BlockPos pos)
    {
        // Shifting right by 4 divides by 16 rounding down, negative coordinates included.
        int i = pos.getX() >> 4;
        int j = pos.getY() >> 4;
        int k = pos.getZ() >> 4;

        // Heights outside the grid give null; x and z wrap, so they always find a cell.
        if (j >= 0 && j < this.sizeY)
        {
            i = i % this.sizeX;

            if (i < 0)
            {
                i += this.sizeX;
            }

            k = k % this.sizeZ;

            if (k < 0)
            {
                k += this.sizeZ;
            }

            int l = (k * this.sizeY + j) * this.sizeX + i;
            return this.chunks[l];
        }
        else
        {
            return null;
        }
    }
}
