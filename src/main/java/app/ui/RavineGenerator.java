/*
 * Carves ravine tunnels into a chunk's block storage during terrain generation. carveAt rolls how
 * many ravines start in a nearby chunk and where, then calls carveTunnel, and sometimes
 * startTunnel for a flattened room first; each call walks a wandering path step by step and
 * hollows an ellipsoid around it. A full tunnel may fork into two thinner tunnels through
 * recursive calls that share the same primer. canCarveOver decides which existing blocks may be
 * hollowed.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.BlockSand;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

public class RavineGenerator extends MapGenBase {

   /**
    * Carves a flattened room at the given point: a tunnel that never forks and stops after its first carved step.
    */
   protected void startTunnel(long seed, int chunkX, int chunkZ, BlockStateStorage primer, double x, double y, double z) {
      // Passing -1 as the start step makes carveTunnel start at the midpoint and stop after one
      // carve; -1 as the length makes it compute one, and yScale 0.5 halves the height; thickness
      // lies from 1 up to 7.
      this.carveTunnel(seed, chunkX, chunkZ, primer, x, y, z, 1f + GenUtil.nextFloat(this.random) * 6f, 0f, 0f, -1, -1, 0.5d);
   }

   /**
    * Carves a tunnel step by step into the chunk's primer. A full tunnel forks once into two thinner branches and stops;
    * it also stops as soon as it runs too far from the chunk to reach it again.
    */
   protected void carveTunnel(long seed, int chunkX, int chunkZ, BlockStateStorage primer, double x, double y, double z, float thickness, float yaw, float pitch, int bottomCurveOffset, int topCurveOffset, double yScale) {
      // Centre of the target chunk in block coordinates; every distance test below measures from
      // here.
      double centerX = chunkX * 16 + 8;
      double centerZ = chunkZ * 16 + 8;
      float yawVelocity = 0f;
      float pitchVelocity = 0f;
      // A private Random built from the seed, so a tunnel's path depends only on its seed, not on
      // this.random.
      Random rand = new Random(seed);
      int i;

      if (topCurveOffset <= 0) {
         // With range 8, i is 112 and the length becomes 112 - nextInt(rand, 28).
         i = this.range * 16 - 16;
         topCurveOffset = i - GenUtil.nextInt(rand, i / 4);
      }

      boolean forkOnly = false;
      if (bottomCurveOffset == -1) {
         // Starting at half the length puts the single step where sin gives its largest value.
         bottomCurveOffset = topCurveOffset / 2;
         forkOnly = true;
      }

      // The fork step lies at length / 4 plus nextInt(rand, length / 2); with length 100 that is
      // 25 plus nextInt(rand, 50).
      int branchPoint = GenUtil.nextInt(rand, topCurveOffset / 2) + topCurveOffset / 4;
      // In about one tunnel in six the pitch decays by 0.92 instead of 0.7 per step.
      boolean decayRate = GenUtil.nextInt(rand, 6) == 0;

      for (; (bottomCurveOffset < topCurveOffset); ++bottomCurveOffset) {
         // With thickness 2 at the midpoint step, sin is 1 and the size is 1.5 + 2 = 3.5; at the
         // ends it falls back to 1.5.
         double horizontalSize = 1.5d + (MathUtil.sin((float)bottomCurveOffset * (float)Math.PI / (float)topCurveOffset) * thickness * 1f);
         double verticalSize = horizontalSize * yScale;
         float curvePitch = MathUtil.cos(pitch);
         float pitchBob = MathUtil.sin(pitch);
         // The position moves one block per step along yaw and pitch.
         x += MathUtil.cos(yaw) * curvePitch;
         y += pitchBob;
         z += MathUtil.sin(yaw) * curvePitch;

         if (decayRate) {
            pitch *= 0.92f;
         } else {
            pitch *= 0.7f;
         }
         pitch += pitchVelocity * 0.1f;
         yaw += yawVelocity * 0.1f;
         pitchVelocity *= 0.9f;
         yawVelocity *= 0.75f;
         // The velocities shrink each step and gain random jitter, giving the tunnel its wandering
         // turns.
         pitchVelocity += (GenUtil.nextFloat(rand) - GenUtil.nextFloat(rand)) * GenUtil.nextFloat(rand) * 2f;
         yawVelocity += (GenUtil.nextFloat(rand) - GenUtil.nextFloat(rand)) * GenUtil.nextFloat(rand) * 4f;

         // The fork starts two tunnels at right angles to the current yaw, each at the current
         // step and with its own seed from rand; the parent then returns and carves no further.
         if (!forkOnly && bottomCurveOffset == branchPoint && thickness > 1f && topCurveOffset > 0) {
            this.carveTunnel(GenUtil.nextLong(rand), chunkX, chunkZ, primer, x, y, z, GenUtil.nextFloat(rand) * 0.5f + 0.5f, yaw - ((float)Math.PI / 2f), pitch / 3f, bottomCurveOffset, topCurveOffset, 1d);
            this.carveTunnel(GenUtil.nextLong(rand), chunkX, chunkZ, primer, x, y, z, GenUtil.nextFloat(rand) * 0.5f + 0.5f, yaw + ((float)Math.PI / 2f), pitch / 3f, bottomCurveOffset, topCurveOffset, 1d);
            return;
         }

         // Outside single-room mode, one step in four moves the tunnel without carving.
         if (forkOnly || GenUtil.nextInt(rand, 4) != 0) {
            double distFromCenterX = x - centerX;
            double distFromCenterZ = z - centerZ;
            double remainingSteps = topCurveOffset - bottomCurveOffset;
            double maxTravelDist = thickness + 2f + 16f;

            // The tunnel ends when its squared horizontal distance from the centre, less the
            // squared steps left, exceeds (thickness + 18) squared: with thickness 2, 30 steps
            // left and a distance of 40, 1600 - 900 = 700 is more than 400, so it returns.
            if (distFromCenterX * distFromCenterX + distFromCenterZ * distFromCenterZ - remainingSteps * remainingSteps > maxTravelDist * maxTravelDist) {
               return;
            }

            // Carving only happens while the position is within 16 plus twice the size of the
            // centre on both x and z.
            if (x >= centerX - 16d - horizontalSize * 2d && z >= centerZ - 16d - horizontalSize * 2d && x <= centerX + 16d + horizontalSize * 2d && z <= centerZ + 16d + horizontalSize * 2d) {
               // minZ/maxZ hold the local x range, minX/maxX the y range and minY/maxY the local z
               // range, each widened by one block.
               int minZ = MathUtil.floor(x - horizontalSize) - chunkX * 16 - 1;
               int maxZ = MathUtil.floor(x + horizontalSize) - chunkX * 16 + 1;
               int minX = MathUtil.floor(y - verticalSize) - 1;
               int maxX = MathUtil.floor(y + verticalSize) + 1;
               int minY = MathUtil.floor(z - horizontalSize) - chunkZ * 16 - 1;
               int maxY = MathUtil.floor(z + horizontalSize) - chunkZ * 16 + 1;

               // The ranges are clamped to the chunk: x and z to 0..16, y to 1..248.
               if (minZ < 0) {
                  minZ = 0;
               }

               if (maxZ > 16) {
                  maxZ = 16;
               }

               if (minX < 1) {
                  minX = 1;
               }

               if (maxX > 248) {
                  maxX = 248;
               }

               if (minY < 0) {
                  minY = 0;
               }

               if (maxY > 16) {
                  maxY = 16;
               }

               boolean flag2 = false;

               // The scan stops at the first flowing or still water found in the box and its top
               // and bottom layers, and then nothing is carved at this step.
               for (int curX = minZ; !flag2 && curX < maxZ; ++curX) {
                  for (int curZ = minY; !flag2 && curZ < maxY; ++curZ) {
                     for (int curY = maxX + 1; !flag2 && curY >= minX - 1; --curY) {
                        if (curY >= 0 && curY < 256) {
                           IBlockState iblockstate = primer.getBlockState(curX, curY, curZ);

                           if (iblockstate.getBlock() == Blocks2.flowingWaterBlock || iblockstate.getBlock() == Blocks2.stillWaterBlock) {
                              flag2 = true;
                           }

                           // Inside the box only the top and bottom layers need checking.
                           if (curY != minX - 1 && curX != minZ && curX != maxZ - 1 && curZ != minY && curZ != maxY - 1) {
                              // The loop's decrement follows this jump, so the next y checked is
                              // minX - 1.
                              curY = minX;
                           }
                        }
                     }
                  }
               }

               if (!flag2) {
                  BlockPos.MutableBlockPos biomePosCursor = new BlockPos.MutableBlockPos();

                  for (int curX = minZ; curX < maxZ; ++curX) {
                     // Distances are normalised by the size, so values below 1 lie inside the
                     // ellipsoid.
                     double xUnitDist = ((curX + chunkX * 16 + 0.5d - x) / horizontalSize);

                     for (int curZ = minY; curZ < maxY; ++curZ) {
                        double zUnitDist = ((curZ + chunkZ * 16 + 0.5d - z) / horizontalSize);
                        boolean hasGrassAbove = false;

                        if (xUnitDist * xUnitDist + zUnitDist * zUnitDist < 1d) {
                           // The loop walks each column top-down, testing the block at curY but
                           // measuring from curY - 1.
                           for (int curY = maxX; curY > minX; --curY) {
                              double yUnitDist = ((curY - 1 + 0.5d - y) / verticalSize);

                              // Blocks with yUnitDist at or below -0.7 are never carved, which
                              // leaves a flat floor.
                              if (yUnitDist > -0.7d && xUnitDist * xUnitDist + yUnitDist * yUnitDist + zUnitDist * zUnitDist < 1d) {
                                 IBlockState existingState = primer.getBlockState(curX, curY, curZ);
                                 IBlockState blockAboveState = (IBlockState) GenUtil.orDefault(primer.getBlockState(curX, curY + 1, curZ), Blocks2.airBlock.getDefaultState());

                                 // Once set, the flag holds for the lower blocks of this column.
                                 if (existingState.getBlock() == Blocks2.grassBlock || existingState.getBlock() == Blocks2.myceliumBlock) {
                                    hasGrassAbove = true;
                                 }

                                 if (canCarveOver(existingState, blockAboveState)) {
                                    // Blocks whose curY - 1 is below 10 become still lava instead
                                    // of air.
                                    if (curY - 1 < 10) {
                                       primer.setBlockState(curX, curY, curZ, Blocks2.stillLavaBlock.getDefaultState());
                                    } else {
                                       primer.setBlockState(curX, curY, curZ, Blocks2.airBlock.getDefaultState());

                                       // Sand left above a carved block is replaced by sandstone,
                                       // or by red sandstone for red sand.
                                       if (blockAboveState.getBlock() == Blocks2.sandBlock) {
                                          primer.setBlockState(curX, curY + 1, curZ, blockAboveState.getValue(BlockSand.VARIANT) == BlockSand.EnumType.RED_SAND ? Blocks2.redSandstoneBlock.getDefaultState() : Blocks2.sandstoneBlock.getDefaultState());
                                       }

                                       // In a column that held grass or mycelium, dirt exposed
                                       // below the cut takes the biome's top block, looked up at y
                                       // 0.
                                       if (hasGrassAbove && primer.getBlockState(curX, curY - 1, curZ).getBlock() == Blocks2.dirtBlock) {
                                          biomePosCursor.set(curX + chunkX * 16, 0, curZ + chunkZ * 16);
                                          primer.setBlockState(curX, curY - 1, curZ, this.world.getBiome(biomePosCursor).topBlock.getBlock().getDefaultState());
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }

                  if (forkOnly) {
                     // A single room carves at one step only and then leaves the loop.
                     break;
                  }
               }
            }
         }
      }
   }

   /**
    * Whether the carver may replace existingState; sand and gravel only where the block above is not of material jQ.
    */
   protected boolean canCarveOver(IBlockState existingState, IBlockState blockAboveState) {
      // Stone, dirt, grass, both clays, both sandstones, mycelium and snow layers may always be
      // carved; sand and gravel only when the block above is not of water material.
      return existingState.getBlock() == Blocks2.stoneBlock ? true :
             (existingState.getBlock() == Blocks2.dirtBlock   ? true :
             (existingState.getBlock() == Blocks2.grassBlock   ? true :
             (existingState.getBlock() == Blocks2.hardenedClayBlock ? true :
             (existingState.getBlock() == Blocks2.stainedClayBlock ? true :
             (existingState.getBlock() == Blocks2.sandstoneBlock ? true :
             (existingState.getBlock() == Blocks2.redSandstoneBlock ? true :
             (existingState.getBlock() == Blocks2.myceliumBlock ? true :
             (existingState.getBlock() == Blocks2.snowLayerBlock ? true :
             (existingState.getBlock() == Blocks2.sandBlock || existingState.getBlock() == Blocks2.gravelBlock) && blockAboveState.getBlock().getMaterial() != Material.water))))))));
   }

   /**
    * Rolls for ravines starting in the chunk at curChunkX/curChunkZ and carves them into the primer of the chunk at chunkX/chunkZ.
    */
   @Override
   protected void carveAt(World world, int curChunkX, int curChunkZ, int chunkX, int chunkZ, BlockStateStorage primer) {
      // The nested rolls favour small counts, and then six chunks in seven get none at all.
      int i = GenUtil.nextInt(random, GenUtil.nextInt(random, GenUtil.nextInt(random, 15) + 1) + 1);

      if (GenUtil.nextInt(random, 7) != 0) {
         i = 0;
      }

      for (int j = 0; j < i; ++j) {
         double x = curChunkX * 16 + GenUtil.nextInt(random, 16);
         // y is nextInt of a random bound from 8 upward, which favours low heights.
         double y = GenUtil.nextInt(random, GenUtil.nextInt(random, 120) + 8);
         double z = curChunkZ * 16 + GenUtil.nextInt(random, 16);
         int branchCount = 1;

         // In one ravine in four a room is carved first and up to three more tunnels start from
         // the same point.
         if (GenUtil.nextInt(random, 4) == 0) {
            startTunnel(GenUtil.nextLong(random), chunkX, chunkZ, primer, x, y, z);
            branchCount += GenUtil.nextInt(random, 4);
         }

         for (int k = 0; k < branchCount; ++k) {
            float yaw = GenUtil.nextFloat(random) * (float)Math.PI * 2f;
            // A nextFloat of 0.9 gives (0.4) * 2 / 8 = 0.1, so tunnels start close to level.
            float pitch = (GenUtil.nextFloat(random) - 0.5f) * 2f / 8f;
            float thickness = GenUtil.nextFloat(random) * 2f + GenUtil.nextFloat(random);

            if (GenUtil.nextInt(random, 10) == 0) {
               // In one tunnel in ten the thickness is multiplied by 1 plus up to three times the
               // product of two floats.
               thickness *= GenUtil.nextFloat(random) * GenUtil.nextFloat(random) * 3f + 1f;
            }

            // Start step 0 and length 0 give a full tunnel of computed length that is allowed to
            // fork.
            carveTunnel(GenUtil.nextLong(random), chunkX, chunkZ, primer, x, y, z, thickness, yaw, pitch, 0, 0, 1d);
         }
      }
   }
}
