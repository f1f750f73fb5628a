/*
 * Draws an extra model layer over a cow with a fixed texture, only when isMushroom is true; the
 * PigModel copies the main model's pose before rendering, and no animations are set on it.
 */
package app.ui;

import app.bridge2.ConditionalOverlayTexture;

public class ConditionalOverlayRenderer
implements Renderer2 {
    private static final ResourceLocation texture = new ResourceLocation(ConditionalOverlayTexture.value());
    private final MobRenderer renderer;
    private final PigModel model = new PigModel(0.5f);

    public ConditionalOverlayRenderer(MobRenderer renderer) {
        this.renderer = renderer;
    }

    public void renderOverlay(Cow entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        if (entity.isMushroom()) {
            this.renderer.bindTexture(texture);
            this.model.copyAttributes(this.renderer.getMainModel());
            this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
        }
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        // Throws ClassCastException for entities that are not a Cow.
        this.renderOverlay((Cow)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
    }
}
