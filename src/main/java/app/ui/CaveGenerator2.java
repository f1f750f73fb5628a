/*
 * Carves tunnels into a chunk's block storage by turning netherrack, dirt and grass into air along
 * random walks. carveAt decides, for one source chunk, how many start points to use and launches
 * tunnels from each into the chunk being generated; carveTunnel walks a seeded path step by step,
 * each step carving an ellipsoid whose size follows a sine over the path. Paths split once into
 * two thinner side branches, stop early when they can no longer reach the target chunk, and skip
 * any step whose box touches lava. addTunnelStart carves a single wide blob at the middle of a
 * path.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

public class CaveGenerator2 extends MapGenBase
{
    protected void addTunnelStart(long seed, int chunkX, int chunkZ, BlockStateStorage primer, double x, double y, double z)
    {
        // Passing -1 for both steps makes carveTunnel pick a length and start halfway, carving
        // once with radius 1 to 7 and half the vertical size.
        this.carveTunnel(seed, chunkX, chunkZ, primer, x, y, z, 1.0F + GenUtil.nextFloat(this.random) * 6.0F, 0.0F, 0.0F, -1, -1, 0.5);
    }

    protected void carveTunnel(long seed, int chunkX, int chunkZ, BlockStateStorage primer, double x, double y, double z, float radius, float yaw, float pitch, int startStep, int endStep, double verticalScale)
    {
        // Centre of the chunk being carved in world coordinates; the distance and bound checks
        // measure from here.
        double d0 = (double)(chunkX * 16 + 8);
        double d1 = (double)(chunkZ * 16 + 8);
        // f and f1 are yaw and pitch drift rates, decayed each step and added at a tenth of their
        // value.
        float f = 0.0F;
        float f1 = 0.0F;
        // Seeding a private generator means the same tunnel is walked identically each time it is
        // carved into a different target chunk.
        Random random = new Random(seed);

        if (endStep <= 0)
        {
            // Path length depends on range: with range 8, i is 112 and endStep falls between 85
            // and 112.
            int i = this.range * 16 - 16;
            endStep = i - GenUtil.nextInt(random, i / 4);
        }

        boolean flag2 = false;

        if (startStep == -1)
        {
            // The blob case begins at the middle step, where the sine makes the tunnel widest, and
            // flag2 marks it so only one step is carved.
            startStep = endStep / 2;
            flag2 = true;
        }

        // The branching step lies between a quarter and three quarters of the path: endStep 100
        // gives 25 to 74.
        int k1 = GenUtil.nextInt(random, endStep / 2) + endStep / 4;
        // One tunnel in six keeps its pitch longer (times 0.92 per step rather than 0.7), giving
        // steeper paths.
        boolean flag3 = GenUtil.nextInt(random, 6) == 0;

        for (; startStep < endStep; ++startStep)
        {
            // Horizontal radius swells along the path as 1.5 + sin(pi * step / endStep) * radius;
            // at the midpoint of a radius-4 tunnel that is 5.5, and with verticalScale 0.5 the
            // vertical radius is 2.75.
            double d2 = 1.5 + (double)(MathUtil.sin(startStep * (float)Math.PI / endStep) * radius * 1.0F);
            double d3 = d2 * verticalScale;
            float cos = MathUtil.cos(pitch);
            float sin = MathUtil.sin(pitch);
            x += (double)(MathUtil.cos(yaw) * cos);
            y += (double)sin;
            z += (double)(MathUtil.sin(yaw) * cos);

            if (flag3)
            {
                pitch *= 0.92F;
            }
            else
            {
                pitch *= 0.7F;
            }

            pitch += f1 * 0.1F;
            yaw += f * 0.1F;
            f1 *= 0.9F;
            f *= 0.75F;
            f1 += (GenUtil.nextFloat(random) - GenUtil.nextFloat(random)) * GenUtil.nextFloat(random) * 2.0F;
            f += (GenUtil.nextFloat(random) - GenUtil.nextFloat(random)) * GenUtil.nextFloat(random) * 4.0F;

            // Split into two side branches at the chosen step
            if (!flag2 && startStep == k1 && radius > 1.0F)
            {
                // Only non-blob tunnels wider than radius 1 split; both branches continue from
                // this step to the same end at right angles left and right, with a third of the
                // pitch, radius 0.5 to 1 and full vertical scale, and the parent stops here.
                this.carveTunnel(GenUtil.nextLong(random), chunkX, chunkZ, primer, x, y, z, GenUtil.nextFloat(random) * 0.5F + 0.5F, yaw - ((float)Math.PI / 2F), pitch / 3.0F, startStep, endStep, 1.0);
                this.carveTunnel(GenUtil.nextLong(random), chunkX, chunkZ, primer, x, y, z, GenUtil.nextFloat(random) * 0.5F + 0.5F, yaw + ((float)Math.PI / 2F), pitch / 3.0F, startStep, endStep, 1.0);
                return;
            }

            // Ordinary tunnels skip carving on about one step in four; the blob always carves.
            if (flag2 || GenUtil.nextInt(random, 4) != 0)
            {
                double d4 = x - d0;
                double d5 = z - d1;
                double d6 = endStep - startStep;
                double d7 = radius + 2.0F + 16.0F;

                // Stops the walk when even the remaining steps cannot bring it back: 10 steps left
                // with radius 2 gives a limit of 20, so at 40 blocks from centre 1600 - 100 > 400
                // ends the tunnel.
                if (d4 * d4 + d5 * d5 - d6 * d6 > d7 * d7)
                {
                    return;
                }

                // Carves only when within one chunk plus twice the radius of the target centre.
                if (x >= d0 - 16.0 - d2 * 2.0 && z >= d1 - 16.0 - d2 * 2.0 && x <= d0 + 16.0 + d2 * 2.0 && z <= d1 + 16.0 + d2 * 2.0)
                {
                    // Box bounds are converted to chunk-local coordinates and padded by one block,
                    // then clamped to 0-16 horizontally and 1-120 vertically.
                    int minX = MathUtil.floor(x - d2) - chunkX * 16 - 1;
                    int maxX = MathUtil.floor(x + d2) - chunkX * 16 + 1;
                    int minY = MathUtil.floor(y - d3) - 1;
                    int maxY = MathUtil.floor(y + d3) + 1;
                    int minZ = MathUtil.floor(z - d2) - chunkZ * 16 - 1;
                    int maxZ = MathUtil.floor(z + d2) - chunkZ * 16 + 1;

                    if (minX < 0)
                    {
                        minX = 0;
                    }

                    if (maxX > 16)
                    {
                        maxX = 16;
                    }

                    if (minY < 1)
                    {
                        minY = 1;
                    }

                    if (maxY > 120)
                    {
                        maxY = 120;
                    }

                    if (minZ < 0)
                    {
                        minZ = 0;
                    }

                    if (maxZ > 16)
                    {
                        maxZ = 16;
                    }

                    boolean hasLiquid = false;

                    // Look for lava in the box; only the box's shell is scanned
                    for (int i2 = minX; !hasLiquid && i2 < maxX; ++i2)
                    {
                        for (int k2 = minZ; !hasLiquid && k2 < maxZ; ++k2)
                        {
                            for (int i3 = maxY + 1; !hasLiquid && i3 >= minY - 1; --i3)
                            {
                                // The scan runs one block above and below the box, so reads are
                                // limited to heights 0-127.
                                if (i3 >= 0 && i3 < 128)
                                {
                                    IBlockState state = primer.getBlockState(i2, i3, k2);

                                    if (state.getBlock() == Blocks2.flowingLavaBlock || state.getBlock() == Blocks2.stillLavaBlock)
                                    {
                                        hasLiquid = true;
                                    }

                                    // For inner columns the jump to minY makes the next pass read
                                    // only the layer below the box, so each inner column checks
                                    // just its top and bottom cells.
                                    if (i3 != minY - 1 && i2 != minX && i2 != maxX - 1 && k2 != minZ && k2 != maxZ - 1)
                                    {
                                        i3 = minY;
                                    }
                                }
                            }
                        }
                    }

                    // A box touching lava skips this step's carving but lets the walk go on.
                    if (hasLiquid)
                    {
                        continue;
                    }

                    for (int j2 = minX; j2 < maxX; ++j2)
                    {
                        // Distances are divided by the radii so the ellipsoid test compares
                        // against 1; block centres are offset by 0.5.
                        double d11 = ((double)(j2 + chunkX * 16) + 0.5 - x) / d2;

                        for (int i4 = minZ; i4 < maxZ; ++i4)
                        {
                            double d10 = ((double)(i4 + chunkZ * 16) + 0.5 - z) / d2;

                            for (int j4 = maxY; j4 > minY; --j4)
                            {
                                double d9 = ((double)(j4 - 1) + 0.5 - y) / d3;

                                // Cells whose normalised height is -0.7 or below are left in
                                // place, giving the carved space a flat floor.
                                if (d9 > -0.7 && d11 * d11 + d9 * d9 + d10 * d10 < 1.0)
                                {
                                    IBlockState state = primer.getBlockState(j2, j4, i4);

                                    if (state.getBlock() == Blocks2.netherrackBlock || state.getBlock() == Blocks2.dirtBlock || state.getBlock() == Blocks2.grassBlock)
                                    {
                                        primer.setBlockState(j2, j4, i4, Blocks2.airBlock.getDefaultState());
                                    }
                                }
                            }
                        }
                    }

                    // The blob ends after its first carved step; if lava blocked it, the walk
                    // continues and tries the next step.
                    if (flag2)
                    {
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void carveAt(World worldIn, int chunkX, int chunkZ, int mainChunkX, int mainChunkZ, BlockStateStorage primer)
    {
        // Nested bounds skew the count toward 0, with at most 9, and it is then zeroed four times
        // in five.
        int i = GenUtil.nextInt(this.random, GenUtil.nextInt(this.random, GenUtil.nextInt(this.random, 10) + 1) + 1);

        if (GenUtil.nextInt(this.random, 5) != 0)
        {
            i = 0;
        }

        for (int j = 0; j < i; ++j)
        {
            // Start points are drawn inside the source chunk at any height 0-127, while carving
            // targets mainChunkX and mainChunkZ, so tunnels from neighbouring chunks reach into
            // the generated one.
            double d0 = (double)(chunkX * 16 + GenUtil.nextInt(this.random, 16));
            double d1 = (double)GenUtil.nextInt(this.random, 128);
            double d2 = (double)(chunkZ * 16 + GenUtil.nextInt(this.random, 16));

            int k = 1;

            // A quarter of start points get a blob first plus up to three extra tunnels, so k
            // ranges from 1 to 4.
            if (GenUtil.nextInt(this.random, 4) == 0)
            {
                this.addTunnelStart(GenUtil.nextLong(random), mainChunkX, mainChunkZ, primer, d0, d1, d2);
                k += GenUtil.nextInt(this.random, 4);
            }

            for (int l = 0; l < k; ++l)
            {
                float f = GenUtil.nextFloat(random) * (float)Math.PI * 2.0F;
                // Headings are uniform around the circle, pitch stays within plus or minus 0.125
                // and the doubled radius lies in 0 to 6; endStep 0 lets carveTunnel choose the
                // length.
                float pitch = (GenUtil.nextFloat(random) - 0.5F) * 2.0F / 8.0F;
                float radius = GenUtil.nextFloat(random) * 2.0F + GenUtil.nextFloat(this.random);
                this.carveTunnel(GenUtil.nextLong(random), mainChunkX, mainChunkZ, primer, d0, d1, d2, radius * 2.0F, f, pitch, 0, 0, 0.5);
            }
        }
    }
}
