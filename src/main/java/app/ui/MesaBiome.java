/*
 * Mesa-style biome whose replaceBlocks rebuilds each terrain column from the top down, optionally
 * raising noise-driven pillars and then laying coloured horizontal bands. A 64-entry band table
 * and two noise generators are built lazily from the world seed and rebuilt when the seed changes,
 * so replaceBlocks must see the world before either is used. getBandState maps a height onto that
 * table with a small noise offset. createMutatedBiome produces a variant that enables pillars only
 * when this instance is Biome.mesa, and names it with one of two suffixes.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.BlockColored;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockSand;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.MesaMutationSuffix;
import app.bridge2.VariantMutationSuffix;
import app.util.GenUtil;

public class MesaBiome extends Biome {
  /**
   * Band table indexed by height modulo 64; it stays null until the first replaceBlocks call.
   */
  private IBlockState[] bandColors;
  /**
   * Seed the band table and noise were last built for; comparing it with the world seed tells
   * replaceBlocks when to rebuild them.
   */
  private long seed;
  private PerlinNoise pillarNoise;
  private PerlinNoise depthNoise;
  private PerlinNoise bandNoise;
  private boolean generatesPillars;
  private boolean hasPlateau;

  public MesaBiome(int biomeId, boolean generatesPillars, boolean hasPlateau) {
    super(biomeId);
    this.generatesPillars = generatesPillars;
    this.hasPlateau = hasPlateau;
    setDisableRain();
    // Sets the biome hot and dry, with rainfall 0 alongside the rain being disabled.
    setTemperatureRainfall(2.0F, 0.0F);
    GenUtil.clear(spawnEntries);
    topBlock = Blocks2.sandBlock.getDefaultState().withProperty(BlockSand.VARIANT, BlockSand.EnumType.RED_SAND);
    fillerBlock = Blocks2.genericBlock137.getDefaultState();
    // The -999 tree count holds only for biomes without a plateau, because the check below raises
    // it to 5 when hasPlateau is set.
    decorator.treeCount = -999;
    decorator.bigMushroomCount = 20;
    decorator.pumpkinCount = 3;
    decorator.waterlilyCount = 5;
    decorator.flowersPerChunk = 0;
    GenUtil.clear(spawnEntries);

    if (hasPlateau) {
      decorator.treeCount = 5;
    }
  }

  @Override
  public AbstractTreeFeature getRandomTreeFeature(Random random) {
    return treeFeature;
  }

  @Override
  public int getGrassColorAtPos(BlockPos blockPos) {
    // Fixed grass colour, independent of the position.
    return 10387789;
  }

  @Override
  public int getFoliageColorAtPos(BlockPos blockPos) {
    return 9470285;
  }

  @Override
  public void decorate(World world, Random random, BlockPos blockPos) {
    super.decorate(world, random, blockPos);
  }

  @Override
  public void replaceBlocks(World world, Random random, BlockStateStorage storage,
                            int x, int z, double surfaceNoise) {
    // Rebuilds the bands when they are missing or when a different world seed is in use, so two
    // worlds never share a table.
    if (bandColors == null || seed != world.getSeed()) {
      initBandColors(world.getSeed());
    }

    if (pillarNoise == null || depthNoise == null || seed != world.getSeed()) {
      Random noiseRandom = new Random(seed);
      pillarNoise = new PerlinNoise(noiseRandom, 4);
      depthNoise = new PerlinNoise(noiseRandom, 1);
    }

    // Stores the seed only after both checks above, so both compare against the seed from the
    // previous call.
    seed = world.getSeed();
    double pillarHeight = 0.0D;
    if (generatesPillars) {
      // Keeps the 16-aligned chunk base of each coordinate but swaps in the other coordinate's low
      // four bits; for example x=35, z=18 gives xMod=34, zMod=19.
      int xMod = (x & -16) + (z & 15);
      int zMod = (z & -16) + (x & 15);
      double pillarNoiseValue = GenUtil.combineNoise(GenUtil.scaleNoise(surfaceNoise), pillarNoise.noise2D((double) xMod * 0.25D, (double) zMod * 0.25D));
      if (pillarNoiseValue > 0.0D) {
        // The factor 0.001953125 is 1/512, so the depth noise changes very slowly across the map.
        double scale = 0.001953125D;
        double depthNoiseValue = GenUtil.scaleNoise(depthNoise.noise2D((double) xMod * scale, (double) zMod * scale));
        // Pillar height is the square of the noise times 2.5, capped at ceil(depthNoise*50)+14 and
        // then raised by 64; for example a noise value of 3 gives 22.5, which becomes 86.5 if the
        // cap is not reached.
        pillarHeight = pillarNoiseValue * pillarNoiseValue * 2.5D;
        double maxHeight = GenUtil.ceilDouble(depthNoiseValue * 50.0D) + 14.0D;
        if (pillarHeight > maxHeight) {
          pillarHeight = maxHeight;
        }

        pillarHeight += 64.0D;
      }
    }

    int localX = x & 15;
    int localZ = z & 15;
    int baseLevel = world.getSeaLevel();
    IBlockState surfaceState = Blocks2.genericBlock137.getDefaultState();
    IBlockState fillerState = fillerBlock;
    // Surface thickness grows with the surface noise; for example a noise of 3 gives 1 + 3 + up to
    // 0.25, which truncates to 4.
    int surfaceDepth = (int) (surfaceNoise / 3.0D + 3.0D + GenUtil.nextDouble(random) * 0.25D);
    // Picks one of two band styles per column from the sign of a sine of the surface noise.
    boolean noisePositive = GenUtil.sine(surfaceNoise / 3.0D * Math.PI) > 0.0D;
    // -1 means "no solid run started yet"; the next replaceable block then starts a new surface.
    int remainingDepth = -1;
    boolean placedTop = false;

    for (int y = 255; y >= 0; --y) {
      // Fills air below the pillar height with the base stone block, which is what raises the
      // pillar; when pillars are off, pillarHeight stays 0 and nothing is filled.
      if (storage.getBlockState(localZ, y, localX).getBlock().getMaterial() == Material.air && y < (int) pillarHeight) {
        storage.setBlockState(localZ, y, localX,
                Blocks2.genericBlock02.getDefaultState());
      }

      // The lowest layer, from y 0 up to a random 0..4, is always overwritten with genericBlock07,
      // whatever was there.
      if (y <= GenUtil.nextInt(random, 5)) {
        storage.setBlockState(localZ, y, localX,
                Blocks2.genericBlock07.getDefaultState());
      } else {
        IBlockState state = storage.getBlockState(localZ, y, localX);
        if (state.getBlock().getMaterial() == Material.air) {
          // An air gap resets the run, so the next solid block below is treated as a new top
          // surface.
          remainingDepth = -1;
        } else if (state.getBlock() == Blocks2.genericBlock02) {
          if (remainingDepth == -1) {
            placedTop = false;
            // A non-positive surface depth removes the surface layer and keeps plain stone as the
            // filler.
            if (surfaceDepth <= 0) {
              surfaceState = null;
              fillerState = Blocks2.genericBlock02.getDefaultState();
            } else if (y >= baseLevel - 4 && y <= baseLevel + 1) {
              surfaceState = Blocks2.genericBlock137.getDefaultState();
              fillerState = fillerBlock;
            }

            if (y < baseLevel && (surfaceState == null || surfaceState.getBlock()
                    .getMaterial() == Material.air)) {
              surfaceState = Blocks2.stillWaterBlock.getDefaultState();
            }

            // The run length adds a value from GenUtil.randomInRange over 0 and the height above
            // sea level to the surface depth.
            remainingDepth = surfaceDepth + GenUtil.randomInRange(0, y - baseLevel);
            // Deep under sea level the filler is used; a genericBlock137 filler is forced to its
            // WHITE colour.
            if (y < baseLevel - 1) {
              storage.setBlockState(localZ, y, localX, fillerState);
              if (fillerState.getBlock() == Blocks2.genericBlock137) {
                storage.setBlockState(localZ, y, localX, fillerState.getBlock().getDefaultState().withProperty(BlockColored.COLOR, DyeColor.WHITE));
              }
            } else if (hasPlateau && y > 86 + surfaceDepth * 2) {
              if (noisePositive) {
                storage.setBlockState(localZ, y, localX,
                        Blocks2.genericBlock03.getDefaultState().withProperty(BlockDirt.VARIANT, BlockDirt.DirtType.COARSE_DIRT));
              } else {
                storage.setBlockState(localZ, y, localX,
                        Blocks2.grassBlock.getDefaultState());
              }
            } else if (y <= baseLevel + 3 + surfaceDepth) {
              storage.setBlockState(localZ, y, localX, topBlock);
              placedTop = true;
            } else {
              IBlockState bandState;
              // Bands appear only between y 64 and 127; higher or lower surface blocks are WHITE.
              if (y >= 64 && y <= 127) {
                if (noisePositive) {
                  bandState = Blocks2.genericBlock142.getDefaultState();
                } else {
                  bandState = getBandState(x, y, z);
                }
              } else {
                bandState = Blocks2.genericBlock137.getDefaultState().withProperty(BlockColored.COLOR, DyeColor.WHITE);
              }

              storage.setBlockState(localZ, y, localX, bandState);
            }
          } else if (remainingDepth > 0) {
            --remainingDepth;
            if (placedTop) {
              storage.setBlockState(localZ, y, localX,
                      Blocks2.genericBlock137.getDefaultState().withProperty(BlockColored.COLOR, DyeColor.WHITE));
            } else {
              IBlockState bandState = getBandState(x, y, z);
              storage.setBlockState(localZ, y, localX, bandState);
            }
          }
        }
      }
    }

  }

  private void initBandColors(long seed) {
    // Every entry starts as genericBlock142 and later passes overwrite chosen entries, so the
    // order of the passes decides which colour wins where they overlap.
    bandColors = new IBlockState[64];
    GenUtil.fillArray(bandColors, Blocks2.genericBlock142.getDefaultState());
    Random rand = new Random(seed);
    bandNoise = new PerlinNoise(rand, 1);

    for (int index = 0; index < 64; ++index) {
      // Adds 1..5 on top of the loop's own increment, so white stripes land 2 to 6 entries apart,
      // starting at index 1 to 5.
      index += GenUtil.nextInt(rand, 5) + 1;
      if (index < 64) {
        bandColors[index] = Blocks2.genericBlock137.getDefaultState().withProperty(BlockColored.COLOR, DyeColor.WHITE);
      }
    }

    // Places 2 to 5 orange runs, each 1 to 3 entries long at a random start, cut off at the end of
    // the table.
    int count = GenUtil.nextInt(rand, 4) + 2;

    int i;
    int j;
    int k;
    for (i = 0; i < count; ++i) {
      j = GenUtil.nextInt(rand, 3) + 1;
      k = GenUtil.nextInt(rand, 64);

      for (int offset = 0; k + offset < 64 && offset < j; ++offset) {
        bandColors[k + offset] = Blocks2.genericBlock137.getDefaultState().withProperty(BlockColored.COLOR, DyeColor.ORANGE);
      }
    }

    // Yellow runs are longer, 2 to 4 entries each, and are also 2 to 5 in number.
    count = GenUtil.nextInt(rand, 4) + 2;

    for (i = 0; i < count; ++i) {
      j = GenUtil.nextInt(rand, 3) + 2;
      k = GenUtil.nextInt(rand, 64);

      for (int offset = 0; k + offset < 64 && offset < j; ++offset) {
        bandColors[k + offset] = Blocks2.genericBlock137.getDefaultState().withProperty(BlockColored.COLOR, DyeColor.YELLOW);
      }
    }

    // Red runs repeat the orange sizes and are applied last of the three, so they cover any
    // overlapping orange or yellow.
    count = GenUtil.nextInt(rand, 4) + 2;

    for (i = 0; i < count; ++i) {
      j = GenUtil.nextInt(rand, 3) + 1;
      k = GenUtil.nextInt(rand, 64);

      for (int offset = 0; k + offset < 64 && offset < j; ++offset) {
        bandColors[k + offset] = Blocks2.genericBlock137.getDefaultState().withProperty(BlockColored.COLOR, DyeColor.RED);
      }
    }

    // Places 3 to 5 single brown stripes, each 4 to 19 entries after the previous one, so the
    // positions climb and may run past 63, in which case they are skipped.
    count = GenUtil.nextInt(rand, 3) + 3;
    i = 0;

    for (j = 0; j < count; ++j) {
      k = 1;
      i += GenUtil.nextInt(rand, 16) + 4;

      for (int offset = 0; i + offset < 64 && offset < k; ++offset) {
        bandColors[i + offset] = Blocks2.genericBlock137.getDefaultState().withProperty(BlockColored.COLOR, DyeColor.BROWN);
        // Each brown stripe may get a SILVER neighbour on either side, each with an even chance;
        // the bounds checks keep the neighbours inside the table.
        if (i + offset > 1 && GenUtil.nextBoolean(rand)) {
          bandColors[i + offset - 1] = Blocks2.genericBlock137.getDefaultState().withProperty(BlockColored.COLOR, DyeColor.SILVER);
        }

        if (i + offset < 63 && GenUtil.nextBoolean(rand)) {
          bandColors[i + offset + 1] = Blocks2.genericBlock137.getDefaultState().withProperty(BlockColored.COLOR, DyeColor.SILVER);
        }
      }
    }
  }

  private IBlockState getBandState(int x, int y, int z) {
    // Turns the noise into a whole-number shift of a few entries, so band heights wobble slightly
    // across the map.
    int offset = (int) GenUtil.round(bandNoise.noise2D((double) x * 1.0D / 512.0D, (double) x * 1.0D / 512.0D) * 2.0D);
    // Adding 64 before the modulo keeps the index non-negative for small negative shifts; for
    // example y=70 with an offset of -2 gives 132 % 64 = 4.
    return bandColors[(y + offset + 64) % 64];
  }

  @Override
  protected Biome createMutatedBiome(int id) {
    // The mutated biome generates pillars only when this biome is Biome.mesa itself.
    boolean isMesa = this.id == Biome.mesa.id;
    MesaBiome mutated = new MesaBiome(id, isMesa, hasPlateau);
    if (!isMesa) {
      // Other mesa variants get the low-hills height and the generic variant suffix instead of the
      // mesa suffix.
      mutated.setHeight(heightLowHills);
      mutated.setBiomeName(GenUtil.toString(GenUtil.append(new StringBuilder(GenUtil.translate(displayName)), VariantMutationSuffix.text())));
    } else {
      mutated.setBiomeName(GenUtil.toString(GenUtil.append(new StringBuilder(GenUtil.translate(displayName)), MesaMutationSuffix.text())));
    }

    // The mutated biome reuses this biome's colour.
    mutated.setColor(color, true);
    return mutated;
  }
}
