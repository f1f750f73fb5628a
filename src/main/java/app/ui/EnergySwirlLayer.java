/*
 * Draws a scrolling texture over a BossMob while isHalfHealth is true, using a CreeperChargeModel
 * posed like the main model. The scroll offset lives on the texture matrix for this draw only and
 * is reset to identity afterwards.
 */
package app.ui;

import app.bridge2.EnergySwirlTexture;

public class EnergySwirlLayer
implements Renderer2 {
    private static final ResourceLocation texture = new ResourceLocation(EnergySwirlTexture.value());
    private final BossMobRenderer renderer;
    private final CreeperChargeModel model = new CreeperChargeModel(0.5f);

    public EnergySwirlLayer(BossMobRenderer renderer) {
        this.renderer = renderer;
    }

    public void renderEnergy(BossMob entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        if (entity.isHalfHealth()) {
            // Depth writes stay on while the mob is alive and go off once it is dead.
            GlState.setDepthMask(!entity.isDead());
            this.renderer.bindTexture(texture);
            GlState.matrixMode(5890);
            GlState.loadIdentity();
            float time = (float)entity.ticksExisted + partialTicks;
            // X swings between -3 and 3 while Y grows steadily: at time 50, X is sin(1.0)·3 ≈ 2.52
            // and Y is 0.5.
            float offsetX = MathUtil.sin(time * 0.02f) * 3.0f;
            float offsetY = time * 0.01f;
            GlState.translate(offsetX, offsetY, 0.0f);
            // Later transforms go back to the model matrix, so the offset applies to the texture
            // only.
            GlState.matrixMode(5888);
            GlState.saveState();
            float brightness = 0.5f;
            GlState.setColor(brightness, brightness, brightness, 1.0f);
            GlState.enableBlend();
            GlState.setBlendFunc(1, 1);
            this.model.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
            this.model.copyAttributes(this.renderer.getMainModel());
            this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
            // Resets the texture matrix so the scroll does not affect later draws.
            GlState.matrixMode(5890);
            GlState.loadIdentity();
            GlState.matrixMode(5888);
            GlState.disableBlend();
            GlState.restoreState();
        }
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.renderEnergy((BossMob)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
    }
}
