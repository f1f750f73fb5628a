/*
 * Renders a WanderingCreature as a WingModel that floats, turns and flaps between ticks. The yaw,
 * flap phase and speed are each interpolated from the creature's previous and current values by
 * partialTicks. The results are passed to the model as animation arguments, and all transforms are
 * kept inside one push/pop pair.
 */
package app.ui;

import app.bridge2.StringProvider;

public class ModelTileRenderer extends TileEntityRenderer<WanderingCreature>
{
    private static final ResourceLocation flameTexture;
    private WingModel model;
    
    public ModelTileRenderer() {
        this.model = new WingModel();
    }
    
    @Override
    public void render(final WanderingCreature creature, final double x, final double y, final double z, final float partialTicks, final int destroyStage) {
        GlState.pushMatrix();
        GlState.translate((float)x + 0.5f, (float)y + 0.75f, (float)z + 0.5f);
        final float time = creature.age + partialTicks;
        // Bobs the model: time advances by one per tick, so the offset swings 0.01 around a lift
        // of 0.1 about every 63 ticks.
        GlState.translate(0.0f, 0.1f + MathUtil.sin(time * 0.1f) * 0.01f, 0.0f);
        float yawDelta = creature.yaw - creature.prevYaw;
        // Wraps the yaw change into [-π, π) so interpolation turns the short way. For example,
        // prevYaw 3.0 and yaw -3.0 give a delta of -6.0, which becomes about 0.283.
        while (yawDelta >= 3.1415927f) {
            yawDelta -= 6.2831855f;
        }
        while (yawDelta < -3.1415927f) {
            yawDelta += 6.2831855f;
        }
        final float yaw = creature.prevYaw + yawDelta * partialTicks;
        // The yaw is in radians and is converted to degrees for GlState.rotate.
        GlState.rotate(-yaw * 180.0f / 3.1415927f, 0.0f, 1.0f, 0.0f);
        GlState.rotate(80.0f, 0.0f, 0.0f, 1.0f);
        this.bindTexture(ModelTileRenderer.flameTexture);
        // The two flap values are the same phase offset by half a cycle (0.25 and 0.75). Each
        // takes its fractional part, scaled by 1.6 and shifted by -0.3. A flap of 0 therefore
        // gives 0.1 and 0.9.
        float flapA = creature.prevFlap + (creature.flap - creature.prevFlap) * partialTicks + 0.25f;
        float flapB = creature.prevFlap + (creature.flap - creature.prevFlap) * partialTicks + 0.75f;
        flapA = (flapA - MathUtil.floor(flapA)) * 1.6f - 0.3f;
        flapB = (flapB - MathUtil.floor(flapB)) * 1.6f - 0.3f;
        // Clamps both values to [0, 1], which holds each one at an end for part of the cycle.
        if (flapA < 0.0f) {
            flapA = 0.0f;
        }
        if (flapB < 0.0f) {
            flapB = 0.0f;
        }
        if (flapA > 1.0f) {
            flapA = 1.0f;
        }
        if (flapB > 1.0f) {
            flapB = 1.0f;
        }
        final float speed = creature.prevSpeed + (creature.speed - creature.prevSpeed) * partialTicks;
        GlState.enableLighting();
        // No entity is passed; the model gets everything from these arguments, with 0.0625 as the
        // part scale.
        this.model.render(null, time, flapA, flapB, speed, 0.0f, 0.0625f);
        GlState.popMatrix();
    }
    
    static {
        flameTexture = new ResourceLocation(StringProvider.flameTexturePath());
    }
}
