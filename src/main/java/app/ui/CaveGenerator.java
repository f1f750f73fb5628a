/*
 * Carves cave tunnels into one chunk's block storage. MapGenBase.generate calls carveAt once per
 * nearby source chunk with a freshly seeded random. carveAt occasionally picks a start point and
 * shape there and hands them to addTunnel, which walks the tunnel segment by segment and hollows
 * out ellipsoids of stone, dirt and grass that fall inside the target chunk. addTunnel seeds its
 * own Random from one draw, so a tunnel spanning several chunks follows the same path whichever
 * chunk is being generated. wallScale is scratch state refilled at the start of every addTunnel
 * call.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

public class CaveGenerator extends MapGenBase
{
   /**
    * Per-layer horizontal shrink factors for the current tunnel, indexed by y; only the first 256
    * entries are filled and read.
    */
   private float[] wallScale = new float[1024];

   protected void addTunnel(long seed, int chunkX, int chunkZ, BlockStateStorage data, double x, double y, double z, float radius, float yaw, float pitch, int startSegment, int endSegment, double yScale)
   {
      Random random = new Random(seed);
      double centerX = (double)(chunkX * 16 + 8);
      double centerZ = (double)(chunkZ * 16 + 8);
      float yawDelta = 0.0F;
      float pitchDelta = 0.0F;

      // With no end given and range 8, i is 112 and the end is 112 minus a random draw bounded by
      // 28, so tunnels run roughly 85 to 112 segments.
      if (endSegment <= 0)
      {
         int i = this.range * 16 - 16;
         endSegment = i - GenUtil.nextInt(random, i / 4);
      }

      boolean isRoom = false;

      // A start of -1 marks a room: carving begins at the midpoint, no segments are randomly
      // skipped, and the loop stops after the first segment that reaches the carving step.
      if (startSegment == -1)
      {
         startSegment = endSegment / 2;
         isRoom = true;
      }

      float scale = 1.0F;

      // Each layer keeps the scale of the layer below or re-rolls it on a one-in-three draw,
      // giving runs of equal values between 1 and 4 that pull the wall in at those heights.
      for (int i = 0; i < 256; ++i)
      {
         if (i == 0 || GenUtil.nextInt(random, 3) == 0)
         {
            scale = 1.0F + GenUtil.nextFloat(random) * GenUtil.nextFloat(random) * 1.0F;
         }

         this.wallScale[i] = scale * scale;
      }

      for (; startSegment < endSegment; ++startSegment)
      {
         // The radius follows a sine arc over the tunnel's length: 1.5 at both ends and 1.5 plus
         // radius at the midpoint, so segment 50 of 100 with radius 4 gives 5.5.
         double horizontalRadius = 1.5D + (double)(MathUtil.sin((float)startSegment * (float)Math.PI / (float)endSegment) * radius * 1.0F);
         double verticalRadius = horizontalRadius * yScale;
         // Both radii are then scaled by independent random factors in [0.75, 1.0).
         horizontalRadius = horizontalRadius * (GenUtil.nextFloat(random) * 0.25D + 0.75D);
         verticalRadius = verticalRadius * (GenUtil.nextFloat(random) * 0.25D + 0.75D);
         float pitchCos = MathUtil.cos(pitch);
         float pitchSin = MathUtil.sin(pitch);
         x = x + (double)(MathUtil.cos(yaw) * pitchCos);
         y = y + (double)pitchSin;
         z = z + (double)(MathUtil.sin(yaw) * pitchCos);
         // Pitch decays toward level and the deltas are damped and then nudged by fresh random
         // amounts, so the direction drifts smoothly instead of jumping.
         pitch = pitch * 0.7F;
         pitch = pitch + pitchDelta * 0.05F;
         yaw = yaw + yawDelta * 0.05F;
         pitchDelta = pitchDelta * 0.8F;
         yawDelta = yawDelta * 0.5F;
         // These draws happen before any skip or return, so the path is identical for every target
         // chunk that replays this seed.
         pitchDelta = pitchDelta + (GenUtil.nextFloat(random) - GenUtil.nextFloat(random)) * GenUtil.nextFloat(random) * 2.0F;
         yawDelta = yawDelta + (GenUtil.nextFloat(random) - GenUtil.nextFloat(random)) * GenUtil.nextFloat(random) * 4.0F;

         // Ordinary tunnels leave about one segment in four uncarved while still moving along the
         // path.
         if (!isRoom && GenUtil.nextInt(random, 4) == 0)
         {
            continue;
         }

         double dx = x - centerX;
         double dz = z - centerZ;
         double remaining = (double)(endSegment - startSegment);
         double maxDist = (double)(radius + 2.0F + 16.0F);

         // Stop once even the remaining segments could not bring the tunnel back within radius+18
         // of the chunk centre: with radius 4, dx=60, dz=0 and 20 segments left, 3600-400 exceeds
         // 484 and the tunnel ends.
         if (dx * dx + dz * dz - remaining * remaining > maxDist * maxDist)
         {
            return;
         }

         // Skip segments lying wholly outside the target chunk plus a margin of 16 and twice the
         // radius.
         if (x < centerX - 16.0D - horizontalRadius * 2.0D || z < centerZ - 16.0D - horizontalRadius * 2.0D || x > centerX + 16.0D + horizontalRadius * 2.0D || z > centerZ + 16.0D + horizontalRadius * 2.0D)
         {
            continue;
         }

         // Convert to chunk-local bounds padded by one block, then clamp x and z to 0–16 as
         // exclusive upper ends and y to 1–248.
         int xMin = MathUtil.floor(x - horizontalRadius) - chunkX * 16 - 1;
         int xMax = MathUtil.floor(x + horizontalRadius) - chunkX * 16 + 1;
         int yMin = MathUtil.floor(y - verticalRadius) - 1;
         int yMax = MathUtil.floor(y + verticalRadius) + 1;
         int zMin = MathUtil.floor(z - horizontalRadius) - chunkZ * 16 - 1;
         int zMax = MathUtil.floor(z + horizontalRadius) - chunkZ * 16 + 1;

         if (xMin < 0)
         {
            xMin = 0;
         }

         if (xMax > 16)
         {
            xMax = 16;
         }

         if (yMin < 1)
         {
            yMin = 1;
         }

         if (yMax > 248)
         {
            yMax = 248;
         }

         if (zMin < 0)
         {
            zMin = 0;
         }

         if (zMax > 16)
         {
            zMax = 16;
         }

         boolean hasLiquid = false;

         // Any still or flowing water on the box's outer faces, including one layer above and
         // below, drops this whole segment so the cave does not cut into water.
         for (int bx = xMin; !hasLiquid && bx < xMax; ++bx)
         {
            for (int bz = zMin; !hasLiquid && bz < zMax; ++bz)
            {
               for (int by = yMax + 1; !hasLiquid && by >= yMin - 1; --by)
               {
                  if (by < 0 || by >= 256)
                  {
                     continue;
                  }

                  IBlockState state = data.getBlockState(bx, by, bz);

                  if (state.getBlock() == Blocks2.flowingWaterBlock || state.getBlock() == Blocks2.stillWaterBlock)
                  {
                     hasLiquid = true;
                  }

                  // Inside the box only the bottom layer needs checking, so skip down to it
                  if (by != yMin - 1 && bx != xMin && bx != xMax - 1 && bz != zMin && bz != zMax - 1)
                  {
                     by = yMin;
                  }
               }
            }
         }

         if (hasLiquid)
         {
            continue;
         }

         BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

         for (int bx = xMin; bx < xMax; ++bx)
         {
            // nx and nz are the block centre's offset from the tunnel point in units of the
            // horizontal radius.
            double nx = ((double)(bx + chunkX * 16) + 0.5D - x) / horizontalRadius;

            for (int bz = zMin; bz < zMax; ++bz)
            {
               double nz = ((double)(bz + chunkZ * 16) + 0.5D - z) / horizontalRadius;
               // foundGrass is reset per column and stays set for the rest of the column once
               // grass is met.
               boolean foundGrass = false;

               if (nx * nx + nz * nz < 1.0D)
               {
                  // Walk the column top down from yMax to yMin+1; the shape test uses layer by-1
                  // while the read and write use by.
                  for (int by = yMax; by > yMin; --by)
                  {
                     double ny = ((double)(by - 1) + 0.5D - y) / verticalRadius;

                     // The wall scale narrows the horizontal reach at this layer, and dividing ny²
                     // by 6 stretches the shape vertically by a factor of √6.
                     if ((nx * nx + nz * nz) * (double)this.wallScale[by - 1] + ny * ny / 6.0D < 1.0D)
                     {
                        IBlockState state = data.getBlockState(bx, by, bz);

                        if (state.getBlock() == Blocks2.grassBlock)
                        {
                           foundGrass = true;
                        }

                        if (state.getBlock() == Blocks2.stoneBlock || state.getBlock() == Blocks2.dirtBlock || state.getBlock() == Blocks2.grassBlock)
                        {
                           // Blocks where by-1 is below 10, that is by up to 10, become flowing
                           // lava instead of air.
                           if (by - 1 < 10)
                           {
                              data.setBlockState(bx, by, bz, Blocks2.flowingLavaBlock.getDefaultState());
                           }
                           else
                           {
                              data.setBlockState(bx, by, bz, Blocks2.airBlock.getDefaultState());

                              // After grass was carved higher in this column, dirt now exposed
                              // under the hole gets the biome's top block, looked up at the
                              // column's world x and z.
                              if (foundGrass && data.getBlockState(bx, by - 1, bz).getBlock() == Blocks2.dirtBlock)
                              {
                                 pos.set(bx + chunkX * 16, 0, bz + chunkZ * 16);
                                 data.setBlockState(bx, by - 1, bz, this.world.getBiome(pos).topBlock);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // Rooms carve a single segment.
         if (isRoom)
         {
            break;
         }
      }
   }

   @Override
   protected void carveAt(World world, int chunkX, int chunkZ, int originX, int originZ, BlockStateStorage data)
   {
      // Only about one source chunk in fifty starts a tunnel; the order of draws here fixes every
      // cave for a seed, so reordering them changes all generated caves.
      if (GenUtil.nextInt(this.random, 50) != 0)
      {
         return;
      }

      double x = (double)(chunkX * 16 + GenUtil.nextInt(this.random, 16));
      // The nested bound skews heights low: y falls in 20 to 66, and an inner draw of 0 limits it
      // to 20–27.
      double y = (double)(GenUtil.nextInt(this.random, GenUtil.nextInt(this.random, 40) + 8) + 20);
      double z = (double)(chunkZ * 16 + GenUtil.nextInt(this.random, 16));
      int count = 1;

      for (int i = 0; i < count; ++i)
      {
         float yaw = GenUtil.nextFloat(this.random) * ((float)Math.PI * 2F);
         float pitch = (GenUtil.nextFloat(this.random) - 0.5F) * 2.0F / 8.0F;
         // Radius lies in [0, 6).
         float radius = (GenUtil.nextFloat(this.random) * 2.0F + GenUtil.nextFloat(this.random)) * 2.0F;
         // The tunnel starts in the source chunk but receives the target chunk's coordinates, so
         // it carves only there; end 0 lets addTunnel choose the length and start 0 makes an
         // ordinary tunnel, not a room.
         this.addTunnel(GenUtil.nextLong(this.random), originX, originZ, data, x, y, z, radius, yaw, pitch, 0, 0, 3.0D);
      }
   }
}
