/*
 * Flower biome whose surface noise, sampled at 1/200 of block coordinates, splits the land into
 * tulip zones (noise below -0.8) and mixed-flower zones. decorate sets the shared decorator's
 * flower and grass counts for the zone, adds double plants, then calls Biome's decorate. The
 * mutated copy also places sunflowers.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockFlower;

import app.bridge2.ZayinBridge;
import app.util.GenUtil;

public class BiomeFlowers extends Biome {
    /**
     * Dividing coordinates by 200 makes the noise change slowly, so zones span many chunks.
     */
    private static final double NOISE_SCALE = 200.0D;
    protected boolean hasSunflowers;

    protected BiomeFlowers(int i) {
        super(i);
        this.setTemperatureRainfall(0.8F, 0.4F);
        this.setHeight(heightLowPlains);
        GenUtil.add(this.spawnEntries, new Biome.SpawnEntry(HorseEntity.class, 5, 2, 6));

        // -999 stays negative even with the extra-tree roll, so no trees grow.
        this.decorator.treeCount = -999;
        this.decorator.flowersPerChunk = 4;
        this.decorator.grassPerChunk = 10;
    }

    @Override
    public BlockFlower.EnumFlowerType pickFlowerType(Random rand, BlockPos blockPos) {
        double noise = surfaceNoise.noise2D((double)blockPos.getX() / NOISE_SCALE, (double)blockPos.getZ() / NOISE_SCALE);
        // In tulip zones each of the four tulips has an equal chance. Elsewhere a 2-in-3 roll
        // picks poppy, houstonia or oxeye daisy equally, and the remaining third gives dandelion.
        if (noise < -0.8D) {
            int typeIdx = GenUtil.nextInt(rand, 4);
            switch(typeIdx) {
                case 0:
                    return BlockFlower.EnumFlowerType.ORANGE_TULIP;
                case 1:
                    return BlockFlower.EnumFlowerType.RED_TULIP;
                case 2:
                    return BlockFlower.EnumFlowerType.PINK_TULIP;
                default:
                    return BlockFlower.EnumFlowerType.WHITE_TULIP;
            }
        } else {
            if (GenUtil.nextInt(rand, 3) > 0) {
                int typeIdx = GenUtil.nextInt(rand, 3);
                return typeIdx == 0 ? BlockFlower.EnumFlowerType.POPPY : (typeIdx == 1 ? BlockFlower.EnumFlowerType.HOUSTONIA : BlockFlower.EnumFlowerType.OXEYE_DAISY);
            } else {
                return BlockFlower.EnumFlowerType.DANDELION;
            }
        }
    }

    @Override
    public void decorate(World worldIn, Random randomIn, BlockPos posIn) {
        // Samples the noise at the chunk origin plus 8. Decorator counts persist between chunks,
        // so both branches set both values rather than relying on earlier ones.
        double noise = surfaceNoise.noise2D((double)(posIn.getX() + 8) / NOISE_SCALE, (double)(posIn.getZ() + 8) / NOISE_SCALE);
        if (noise < -0.8D) {
            this.decorator.flowersPerChunk = 15;
            this.decorator.grassPerChunk = 5;
        } else {
            this.decorator.flowersPerChunk = 4;
            this.decorator.grassPerChunk = 10;
            this.doublePlantGen.setPlantType(BlockDoublePlant.EnumPlantType.GRASS);

            // Seven grass double plants, each at a height drawn below the surface height plus 32.
            for(int i = 0; i < 7; ++i) {
                int j = GenUtil.nextInt(randomIn, 16) + 8;
                int k = GenUtil.nextInt(randomIn, 16) + 8;
                int l = GenUtil.nextInt(randomIn, worldIn.getPrecipitationHeight(posIn.offset(j, 0, k)).getY() + 32);
                this.doublePlantGen.generate(worldIn, randomIn, posIn.offset(j, l, k));
            }
        }

        // Set only on the mutated copy from createMutatedBiome, and adds ten sunflower attempts.
        if (this.hasSunflowers) {
            this.doublePlantGen.setPlantType(BlockDoublePlant.EnumPlantType.SUNFLOWER);

            for(int i1 = 0; i1 < 10; ++i1) {
                int j1 = GenUtil.nextInt(randomIn, 16) + 8;
                int k1 = GenUtil.nextInt(randomIn, 16) + 8;
                int l1 = GenUtil.nextInt(randomIn, worldIn.getPrecipitationHeight(posIn.offset(j1, 0, k1)).getY() + 32);
                this.doublePlantGen.generate(worldIn, randomIn, posIn.offset(j1, l1, k1));
            }
        }

        // Runs after the counts above are set, so the parent's decoration sees this chunk's zone
        // values.
        super.decorate(worldIn, randomIn, posIn);
    }

    /**
     * Builds a fresh BiomeFlowers with the given id, a name from ZayinBridge, its own colours and
     * sunflowers switched on.
     */
    @Override
    protected Biome createMutatedBiome(int id) {
        BiomeFlowers instance = new BiomeFlowers(id);
        instance.setBiomeName(ZayinBridge.fetchZayin());
        instance.hasSunflowers = true;
        instance.setColor(9286496);
        instance.fogColor = 14273354;
        return instance;
    }
}
