/*
 * Swamp biome that sets its own decorator counts, water colour, tree feature and flower type. It
 * adds a Slime spawn entry and derives its foliage colour from its surface noise. Before the
 * normal terrain fill, replaceBlocks turns the top block into still water where that noise is
 * positive and the top of the column sits exactly at y 62, sometimes placing genericBlock99 above
 * it.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.BlockFlower;
import net.minecraft.block.material.Material;

import app.util.GenUtil;

public class SwampBiome extends Biome {
  protected SwampBiome(int id) {
    super(id);
    decorator.treeCount = 2;
    decorator.flowersPerChunk = 1;
    decorator.bigMushroomCount = 1;
    decorator.tallGrassCount = 8;
    decorator.pumpkinCount = 10;
    decorator.clayCount = 1;
    decorator.cactusCount = 4;
    decorator.dirtCount = 0;
    decorator.gravelCount = 0;
    decorator.grassPerChunk = 5;
    // BiomeColors reads this field for water colour, so this value is what gets blended at swamp
    // borders.
    biomeColor = 14745518;
    GenUtil.add(monsterSpawns, new Biome.SpawnEntry(Slime.class, 1, 1, 1));
  }

  @Override
  public AbstractTreeFeature getRandomTreeFeature(Random realRand) {
    // Every tree request gets the same swamp tree feature, whatever the random source.
    return swampTreeFeature;
  }

  @Override
  public int getFoliageColorAtPos(BlockPos blockPos) {
    // Samples the biome's noise at 0.0225 times the block coordinates; values below -0.1 pick the
    // first of the two fixed colours, all others pick the second.
    double noise = surfaceNoise.noise2D((double) blockPos.getX() * 0.0225D, (double) blockPos.getZ() * 0.0225D);
    return noise < -0.1D ? 5011004 : 6975545;
  }

  @Override
  public int getGrassColorAtPos(BlockPos blockPos) {
    // The grass colour is the same as the foliage colour used where the noise is at or above -0.1.
    return 6975545;
  }

  @Override
  public BlockFlower.EnumFlowerType pickFlowerType(Random rand, BlockPos blockPos) {
    return BlockFlower.EnumFlowerType.BLUE_ORCHID;
  }

  @Override
  public void replaceBlocks(World world, Random rand,
                            BlockStateStorage storage, int x, int z, double surfaceNoise) {
    // this.surfaceNoise is the biome's noise generator, unlike the surfaceNoise parameter, which
    // is only passed on to fillTerrain.
    double noise = this.surfaceNoise.noise2D((double) x * 0.25D, (double) z * 0.25D);
    if (noise > 0.0D) {
      int localX = x & 15;
      int localZ = z & 15;

      // Find the topmost non-air block and turn it into water at level 62.
      for (int y = 255; y >= 0; --y) {
        if (storage.getBlockState(localZ, y, localX).getBlock().getMaterial() != Material.air) {
          // Acts only if the topmost solid block is exactly at y 62 and is not already still
          // water.
          if (y == 62 && storage.getBlockState(localZ, y, localX).getBlock() != Blocks2.stillWaterBlock) {
            storage.setBlockState(localZ, y, localX, Blocks2.stillWaterBlock.getDefaultState());
            // Where the noise lies between 0 and 0.12, genericBlock99 is also placed on top of the
            // new water.
            if (noise < 0.12D) {
              storage.setBlockState(localZ, y + 1, localX, Blocks2.genericBlock99.getDefaultState());
            }
          }
          // Stops at the first non-air block whatever its height, so only the top of the column is
          // ever changed.
          break;
        }
      }
    }

    // Runs for every column, so the normal terrain fill always follows the water step.
    fillTerrain(world, rand, storage, x, z, surfaceNoise);
  }
}
