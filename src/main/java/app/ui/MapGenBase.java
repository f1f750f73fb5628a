/*
 * Runs carveAt for every chunk within range of a target chunk, reseeding the shared random per
 * source chunk so each one replays the same draws for any target; subclasses override carveAt to
 * write into the target's blocks.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

public class MapGenBase
{
    protected int range = 8;
    protected Random random = new Random();
    protected World world;

    public void generate(WorldAccess chunkProvider, World world, int chunkX, int chunkZ, BlockStateStorage data)
    {
        int range = this.range;
        this.world = world;
        GenUtil.setSeed(this.random, world.getSeed());
        long xSeed = GenUtil.nextLong(this.random);
        long zSeed = GenUtil.nextLong(this.random);

        for (int x = chunkX - range; x <= chunkX + range; ++x)
        {
            for (int z = chunkZ - range; z <= chunkZ + range; ++z)
            {
                long xs = (long)x * xSeed;
                long zs = (long)z * zSeed;
                // Mixing both coordinates with the world seed gives each source chunk its own
                // stable seed.
                GenUtil.setSeed(this.random, xs ^ zs ^ world.getSeed());
                this.carveAt(world, x, z, chunkX, chunkZ, data);
            }
        }
    }

    protected void carveAt(World world, int chunkX, int chunkZ, int originX, int originZ, BlockStateStorage data)
    {
    }
}
