/*
 * Draws thrown potion entities with a small head-style model, choosing the splash or bottle
 * texture by potion kind and interpolating rotation between ticks.
 */
package app.ui;

import app.bridge2.StringProvider;

/**
 * Entity renderer that draws thrown potion projectiles.
 */
public class ThrownPotionRenderer extends EntityRenderBase {
    private static final ResourceLocation OPEN_TEXTURE = new ResourceLocation(StringProvider.splashPotionLocation());
    private static final ResourceLocation CLOSED_TEXTURE = new ResourceLocation(StringProvider.bottlePotionLocation());
    private final HeadModel2 model = new HeadModel2();

    public ThrownPotionRenderer(EntityRenderer renderManager) {
        super(renderManager);
    }

    /**
     * Interpolates yaw along the shorter way round: delta is wrapped into [-180, 180) before
     * scaling. Example: from 170 to -170 gives delta -340, wrapped to 20, so at partialTicks 0.5
     * the result is 180 rather than 0.
     */
    private float interpolateYaw(float from, float to, float partialTicks) {
        float delta;
        for (delta = to - from; delta < -180.0F; delta += 360.0F) {
        }
        while (delta >= 180.0F) {
            delta -= 360.0F;
        }
        return from + partialTicks * delta;
    }

    public void renderAt(ThrownPotion potion, double x, double y, double z, float entityYaw, float partialTicks) {
        GlState.pushMatrix();
        GlState.enableRescaleNormal();
        float yaw = this.interpolateYaw(potion.prevRotationYaw, potion.rotationYaw, partialTicks);
        float pitch = potion.prevRotationPitch + (potion.rotationPitch - potion.prevRotationPitch) * partialTicks;
        GlState.translate((float) x, (float) y, (float) z);
        // 0.0625 is 1/16, passed to the model as its render scale.
        float scale = 0.0625F;
        GlState.enableBlend();
        // Flips the X and Y axes before the model is drawn.
        GlState.scale(-1.0F, -1.0F, 1.0F);
        GlState.restoreDefaults();
        this.bindEntityTexture(potion);
        this.model.render(potion, 0.0F, 0.0F, 0.0F, yaw, pitch, scale);
        GlState.popMatrix();
        // Called after popMatrix, so the base renderer sees the matrix without this method's
        // transforms.
        super.doRender(potion, x, y, z, entityYaw, partialTicks);
    }

    protected ResourceLocation getPotionTexture(ThrownPotion potion) {
        return potion.isSplash() ? OPEN_TEXTURE : CLOSED_TEXTURE;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        // Casts without checking; only ThrownPotion entities are expected here.
        return getPotionTexture((ThrownPotion) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderAt((ThrownPotion) entity, x, y, z, entityYaw, partialTicks);
    }
}
