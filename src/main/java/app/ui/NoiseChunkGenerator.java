/*
 * Generates floating end-stone island terrain from octave noise. getChunk reseeds the random from
 * the chunk coordinates and fills the biomes. It then calls generateTerrain, which samples a
 * coarse density grid through initializeNoiseField and interpolates it down to single blocks, and
 * finally runs buildSurface. The noise outputs and density grid are kept in fields and handed back
 * on the next call, so each chunk overwrites the last one's data. mergeChunk decorates a chunk
 * through its biome while falling blocks land at once.
 */
package app.ui;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockFalling;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.ClassLoaderProxy;
import app.util.GenUtil;

public class NoiseChunkGenerator implements WorldAccess {
   private Random random;
   private OctaveNoiseGenerator noiseA;
   private OctaveNoiseGenerator noiseB;
   private OctaveNoiseGenerator mainNoise;
   public OctaveNoiseGenerator sandNoise;
   public OctaveNoiseGenerator gravelNoise;
   private World world;
   /**
    * Density samples, 3 by 33 by 3, indexed ((x * 3) + z) * 33 + y.
    */
   private double[] noiseField;
   private Biome[] biomes;
   double[] mainNoiseArray;
   double[] minLimitArray;
   double[] maxLimitArray;
   double[] sandNoiseArray;
   double[] gravelNoiseArray;

   /**
    * All five generators draw from the same seeded Random in turn, so changing their order changes
    * the terrain for a given seed.
    */
   public NoiseChunkGenerator(World var1, long var2) {
      this.world = var1;
      this.random = new Random(var2);
      this.noiseA = new OctaveNoiseGenerator(this.random, 16);
      this.noiseB = new OctaveNoiseGenerator(this.random, 16);
      this.mainNoise = new OctaveNoiseGenerator(this.random, 8);
      this.sandNoise = new OctaveNoiseGenerator(this.random, 10);
      this.gravelNoise = new OctaveNoiseGenerator(this.random, 16);
   }

   public void generateTerrain(int var1, int var2, BlockStateStorage var3) {
      // Two horizontal cells per chunk axis need three sample points each, and 32 vertical cells
      // need 33. The sample origin is chunk coordinate times 2, so neighbouring chunks share their
      // edge samples.
      int var4 = 2;
      int var5 = var4 + 1;
      int var6 = 33;
      int var7 = var4 + 1;
      this.noiseField = this.initializeNoiseField(this.noiseField, var1 * var4, 0, var2 * var4, var5, var6, var7);

      // trilinear interpolation of the coarse density grid; positive density becomes solid
      for(int var8 = 0; var8 < var4; ++var8) {
         for(int var9 = 0; var9 < var4; ++var9) {
            for(int var10 = 0; var10 < 32; ++var10) {
               // Each vertical cell covers 4 blocks (32 × 4 = 128), so a quarter of the cell's
               // difference is added per block step.
               double var11 = 0.25D;
               double var13 = this.noiseField[((var8 + 0) * var7 + var9 + 0) * var6 + var10 + 0];
               double var15 = this.noiseField[((var8 + 0) * var7 + var9 + 1) * var6 + var10 + 0];
               double var17 = this.noiseField[((var8 + 1) * var7 + var9 + 0) * var6 + var10 + 0];
               double var19 = this.noiseField[((var8 + 1) * var7 + var9 + 1) * var6 + var10 + 0];
               double var21 = (this.noiseField[((var8 + 0) * var7 + var9 + 0) * var6 + var10 + 1] - var13) * var11;
               double var23 = (this.noiseField[((var8 + 0) * var7 + var9 + 1) * var6 + var10 + 1] - var15) * var11;
               double var25 = (this.noiseField[((var8 + 1) * var7 + var9 + 0) * var6 + var10 + 1] - var17) * var11;
               double var27 = (this.noiseField[((var8 + 1) * var7 + var9 + 1) * var6 + var10 + 1] - var19) * var11;

               for(int var29 = 0; var29 < 4; ++var29) {
                  // Each horizontal cell covers 8 blocks (2 × 8 = 16 per chunk), hence steps of
                  // one eighth.
                  double var30 = 0.125D;
                  double var32 = var13;
                  double var34 = var15;
                  double var36 = (var17 - var13) * var30;
                  double var38 = (var19 - var15) * var30;

                  for(int var40 = 0; var40 < 8; ++var40) {
                     double var41 = 0.125D;
                     double var43 = var32;
                     double var45 = (var34 - var32) * var41;

                     for(int var47 = 0; var47 < 8; ++var47) {
                        IBlockState var48 = null;
                        // Positive density becomes end stone; any other value stores null.
                        if (var43 > (double)0.0F) {
                           var48 = Blocks2.endStone.getDefaultState();
                        }

                        // Block coordinates inside the chunk are x = step + cellX × 8, y = step +
                        // cellY × 4 and z = step + cellZ × 8.
                        int var49 = var40 + var8 * 8;
                        int var50 = var29 + var10 * 4;
                        int var51 = var47 + var9 * 8;
                        var3.setBlockState(var49, var50, var51, var48);
                        var43 += var45;
                     }

                     var32 += var36;
                     var34 += var38;
                  }

                  var13 += var21;
                  var15 += var23;
                  var17 += var25;
                  var19 += var27;
               }
            }
         }
      }

   }

   /**
    * Scans each column down from y 127. var6 counts how many filler blocks are still due in the
    * current run, with -1 meaning the scan has just passed air. For example, stone at 64 under air
    * gets var7 and sets var6 to 1, so stone at 63 gets var8 and stone at 62 is left as is.
    */
   public void buildSurface(BlockStateStorage var1) {
      int var2 = 127;

      for(int var3 = 0; var3 < 16; ++var3) {
         for(int var4 = 0; var4 < 16; ++var4) {
            int var5 = 1;
            int var6 = -1;
            IBlockState var7 = Blocks2.endStone.getDefaultState();
            IBlockState var8 = Blocks2.endStone.getDefaultState();

            for(int var9 = var2; var9 >= 0; --var9) {
               IBlockState var10 = var1.getBlockState(var3, var9, var4);
               if (var10.getBlock().getMaterial() == Material.air) {
                  var6 = -1;
               } else if (var10.getBlock() == Blocks2.stone) {
                  if (var6 == -1) {
                     if (var5 <= 0) {
                        var7 = Blocks2.air.getDefaultState();
                        var8 = Blocks2.endStone.getDefaultState();
                     }

                     var6 = var5;
                     if (var9 >= 0) {
                        var1.setBlockState(var3, var9, var4, var7);
                     } else {
                        var1.setBlockState(var3, var9, var4, var8);
                     }
                  } else if (var6 > 0) {
                     --var6;
                     var1.setBlockState(var3, var9, var4, var8);
                  }
               }
            }
         }
      }

   }

   @Override
   public Chunk getChunk(int var1, int var2) {
      // The seed depends only on the chunk coordinates, so a chunk regenerates the same way; chunk
      // (1, 0) gives seed 341873128712.
      GenUtil.setSeed(this.random, (long)var1 * 341873128712L + (long)var2 * 132897987541L);
      BlockStateStorage var3 = new BlockStateStorage();
      // The previous biome array is passed back in so it can be reused.
      this.biomes = this.world.getBiomeProvider().fillBiomesCached(this.biomes, var1 * 16, var2 * 16, 16, 16);
      this.generateTerrain(var1, var2, var3);
      this.buildSurface(var3);
      Chunk chunk = new Chunk(this.world, var3, var1, var2);
      byte[] abyte = chunk.getBiomeArray();

      for(int i = 0; i < abyte.length; ++i) {
         abyte[i] = (byte)this.biomes[i].id;
      }

      chunk.generateSkylightMap();
      return chunk;
   }

   /**
    * Arguments give the sample origin (x, y, z) and the sample counts along each axis. An array is
    * allocated only when the caller passes null.
    */
   private double[] initializeNoiseField(double[] var1, int var2, int var3, int var4, int var5, int var6, int var7) {
      if (var1 == null) {
         var1 = new double[var5 * var6 * var7];
      }

      double var8 = 684.412D;
      double var10 = 684.412D;
      this.sandNoiseArray = this.sandNoise.generateNoise2D(this.sandNoiseArray, var2, var4, var5, var7, 1.121D, 1.121D, 0.5D);
      this.gravelNoiseArray = this.gravelNoise.generateNoise2D(this.gravelNoiseArray, var2, var4, var5, var7, 200.0D, 200.0D, 0.5D);
      var8 *= (double)2.0F;
      // The main noise uses horizontal scale 1368.824 / 80 and vertical scale 684.412 / 160, after
      // the horizontal value is doubled above.
      this.mainNoiseArray = this.mainNoise.generateNoise(this.mainNoiseArray, var2, var3, var4, var5, var6, var7, var8 / (double)80.0F, var10 / (double)160.0F, var8 / (double)80.0F);
      this.minLimitArray = this.noiseA.generateNoise(this.minLimitArray, var2, var3, var4, var5, var6, var7, var8, var10, var8);
      this.maxLimitArray = this.noiseB.generateNoise(this.maxLimitArray, var2, var3, var4, var5, var6, var7, var8, var10, var8);
      int var13 = 0;

      for(int var14 = 0; var14 < var5; ++var14) {
         for(int var15 = 0; var15 < var7; ++var15) {
            float var16 = (float)(var14 + var2) / 1.0F;
            float var17 = (float)(var15 + var4) / 1.0F;
            // island falloff: density drops with distance from the origin
            float var18 = 100.0F - MathUtil.sqrt(var16 * var16 + var17 * var17) * 8.0F;
            if (var18 > 80.0F) {
               var18 = 80.0F;
            }

            if (var18 < -100.0F) {
               var18 = -100.0F;
            }

            for(int var19 = 0; var19 < var6; ++var19) {
               double var20 = 0.0D;
               double var22 = this.minLimitArray[var13] / 512.0D;
               double var24 = this.maxLimitArray[var13] / 512.0D;
               // Maps main noise from -10..10 onto 0..1 as a blend between the two limit noises;
               // outside that range one limit is used as is.
               double var26 = (this.mainNoiseArray[var13] / 10.0D + (double)1.0F) / (double)2.0F;
               if (var26 < 0.0D) {
                  var20 = var22;
               } else if (var26 > (double)1.0F) {
                  var20 = var24;
               } else {
                  var20 = var22 + (var24 - var22) * var26;
               }

               var20 -= 8.0D;
               var20 += (double)var18;
               int var28 = 2;
               // Above sample 14 the density is blended toward -3000 by (y - 14) / 64. At sample
               // 32 this is 18/64, which thins the top.
               if (var19 > var6 / 2 - var28) {
                  double var29 = (double)((float)(var19 - (var6 / 2 - var28)) / 64.0F);
                  var29 = MathUtil.clamp(var29, 0.0D, (double)1.0F);
                  var20 = var20 * ((double)1.0F - var29) + -3000.0D * var29;
               }

               var28 = 8;
               // Below sample 8 the density is pulled toward -30 by (8 - y) / 7. At sample 1 the
               // weight is 1, so the density is exactly -30.
               if (var19 < var28) {
                  double var34 = (double)((float)(var28 - var19) / ((float)var28 - 1.0F));
                  var20 = var20 * ((double)1.0F - var34) + -30.0D * var34;
               }

               // The y index varies fastest, then z, then x, matching the indexing that
               // generateTerrain reads.
               var1[var13] = var20;
               ++var13;
            }
         }
      }

      return var1;
   }

   @Override
   public boolean isChunkLoaded(int var1, int var2) {
      return true;
   }

   @Override
   public void mergeChunk(WorldAccess var1, int var2, int var3) {
      // The static flag stays set only for this decoration pass and is cleared right after.
      BlockFalling.fallInstantly = true;
      BlockPos var4 = new BlockPos(var2 * 16, 0, var3 * 16);
      Biome biome = this.world.getBiome(var4.add(16, 0, 16));
      biome.decorate(this.world, this.world.rand, var4);
      BlockFalling.fallInstantly = false;
   }

   @Override
   public boolean tryPlaceChunk(WorldAccess var1, Chunk var2, int var3, int var4) {
      return false;
   }

   @Override
   public boolean tick(boolean var1, MessageHandler var2) {
      return true;
   }

   @Override
   public void flush() {
   }

   @Override
   public boolean isSaving() {
      return false;
   }

   @Override
   public boolean canSave() {
      return true;
   }

   @Override
   public String getName() {
      return ClassLoaderProxy.fetchText();
   }

   @Override
   public List<Biome.SpawnEntry> getSpawnEntries(EnumCreatureType var1, BlockPos var2) {
      Biome biome = this.world.getBiome(var2);
      return biome.getSpawnableList(var1);
   }

   @Override
   public BlockPos findNearest(World var1, String var2, BlockPos var3) {
      return null;
   }

   @Override
   public int getSeed() {
      return 0;
   }

   @Override
   public void setChunkAt(Chunk chunk, int i, int j) {
   }

   @Override
   public Chunk getChunkAt(BlockPos blockpos) {
      // Shifting right by 4 floors the division by 16, so negative coordinates map to the right
      // chunk.
      return this.getChunk(blockpos.getX() >> 4, blockpos.getZ() >> 4);
   }
}
