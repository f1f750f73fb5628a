/*
 * A mob built at six times its parent's width and height. It raises three attribute base values
 * above those of its parent and weights path positions by light level.
 */
package app.ui;

public class BigGolem
extends SunBurnMob {
    public BigGolem(World world) {
        super(world);
        this.setSize(this.width * 6.0f, this.height * 6.0f);
    }

    @Override
    public float getVisualHeight() {
        return 1.74f * 6.0f;
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        this.getAttributeInstance(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(100.0);
        this.getAttributeInstance(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.5);
        this.getAttributeInstance(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(50.0);
    }

    @Override
    public float getPathWeight(BlockPos pos) {
        // Brightness minus 0.5 gives darker positions a negative weight, so pathing favours
        // brighter blocks.
        return this.world.getLightBrightness(pos) - 0.5f;
    }
}
