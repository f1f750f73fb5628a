/*
 * Computes the tint for foliage, grass and water at a block by averaging that kind of colour over
 * the nine columns around it at the same height. Each public getter passes one of three
 * ColorGetter strategies to averageColor, which reads the biome at each neighbouring position from
 * the given BlockAccess2. Foliage and grass ask the biome for a position-dependent colour, while
 * water uses the biome's biomeColor field, so water varies only where the neighbouring biomes
 * differ.
 */
package app.ui;

import java.util.Iterator;
import java.util.Random;

import app.util.GenUtil;

public class BiomeColors {

  /** Shared random source for picking colours at random. */
  public static final Random RANDOM = new Random();

  private static final ColorGetter foliageColorGetter = new ColorGetter() {

    @Override
    public int colorAt(Biome biome, BlockPos blockPos) {
      return biome.getFoliageColorAtPos(blockPos);
    }
  };

  private static final ColorGetter grassColorGetter = new ColorGetter() {

    @Override
    public int colorAt(Biome biome, BlockPos blockPos) {
      return biome.getGrassColorAtPos(blockPos);
    }
  };

  /**
   * Ignores the position and returns the biome-wide biomeColor, so this average only blends across
   * biome borders.
   */
  private static final ColorGetter waterColorGetter = new ColorGetter() {

    @Override
    public int colorAt(Biome biome, BlockPos blockPos) {
      return biome.biomeColor;
    }
  };

  // Averages the color over the 3x3 area around the position.
  private static int averageColor(BlockAccess2 blockAccess,
                                  BlockPos blockPos, ColorGetter getter) {
    int totalRed = 0;
    int totalGreen = 0;
    int totalBlue = 0;

    // The box runs from (-1,0,-1) to (1,0,1) around the position, so it holds exactly nine
    // positions, all at the same y.
    Iterator iterator = GenUtil.iterate(BlockPos.getAllInBoxMutable(blockPos.offset(-1, 0, -1), blockPos.offset(1, 0, 1)));

    while (GenUtil.hasNext(iterator)) {
      BlockPos.MutableBlockPos pos = (BlockPos.MutableBlockPos) GenUtil.next(iterator);
      int color = getter.colorAt(blockAccess.getBiome(pos), pos);
      // Splits each packed 0xRRGGBB value into its three channels and sums each one on its own, so
      // no channel can carry into another.
      totalRed += (color & 16711680) >> 16;
      totalGreen += (color & '\uff00') >> 8;
      totalBlue += color & 255;
    }

    // Dividing by 9 relies on the box always holding nine positions; for example, red values of
    // 200 in five cells and 100 in four give 1400 / 9 = 155.
    return (totalRed / 9 & 255) << 16 | (totalGreen / 9 & 255) << 8 | totalBlue / 9 & 255;
  }

  public static int getFoliageColor(BlockAccess2 blockAccess, BlockPos blockPos) {
    return averageColor(blockAccess, blockPos, foliageColorGetter);
  }

  public static int getGrassColor(BlockAccess2 blockAccess, BlockPos blockPos) {
    return averageColor(blockAccess, blockPos, grassColorGetter);
  }

  public static int getWaterColor(BlockAccess2 blockAccess, BlockPos blockPos) {
    return averageColor(blockAccess, blockPos, waterColorGetter);
  }

  /**
   * Lets averageColor use one loop for all three colour kinds: each implementation picks which
   * biome value to read at a position.
   */
  interface ColorGetter {
    int colorAt(Biome biome, BlockPos blockPos);
  }

  /** The biome whose colours apply at the position. */
  public static Biome biomeAt(BlockAccess2 access, BlockPos pos) {
    return access.getBiome(pos);
  }
}
