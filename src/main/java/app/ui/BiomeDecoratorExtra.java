/*
 * Replaces the parent's passes with ore veins, a 1-in-5 chance of extraGen on the top block, and
 * an EnderDragon spawned at 0, 128, 0 with a random yaw, but only for the chunk whose origin is at
 * x 0 and z 0.
 */
package app.ui;

import app.util.GenUtil;

public class BiomeDecoratorExtra extends BiomeDecorator {

    protected Feature extraGen = new ChorusPlantGenerator(Blocks2.genericBlock108);

    @Override
    protected void decorateChunk(Biome biome) {
        this.generateOreVeins();

        int x = GenUtil.nextInt(this.random, 5);
        int z;
        int z1;
        if (x == 0) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            z1 = GenUtil.nextInt(this.random, 16) + 8;
            BlockPos pos = this.world.getTopBlock(this.origin.offset(z, 0, z1));
            this.extraGen.generate(this.world, this.random, pos);
        }

        if ((this.origin.getX() == 0) && (this.origin.getZ() == 0)) {
            EnderDragon phantom = new EnderDragon(this.world);
            phantom.setLocationAndAngles(0.0D, 128.0D, 0.0D, GenUtil.nextFloat(this.random) * 360.0F, 0.0F);
            this.world.spawnEntityInWorld(phantom);
        }
    }
}
