/*
 * A particle that follows one tracked entity on each update and takes its size and opacity from
 * that entity's brightness.
 */
package app.ui;

import app.bridge2.StringProvider;

public class SmokeParticle2 extends Particle2 {
    private final ModelLoader entity;

    public SmokeParticle2(ModelLoader entity) {
        super(new ResourceLocation(StringProvider.getParticleTexture()));
        this.entity = entity;
        particleTexture = ConfigBase.SMOKE_SPRITE;
        noClip = false;
        age = 0;
    }

    /**
     * Follows the tracked entity and dies once it is gone.
     */
    @Override
    public void update() {
        if (entity.isDead || !entity.isInWorld()) {
            isDead = true;
            return;
        }

        posX = (float) entity.posX;
        posY = (float) entity.posY;
        posZ = (float) entity.posZ;
        float brightness = entity.getBrightness(0.0F);
        // Scale is brightness squared and alpha is 0.7 plus half the brightness. Brightness 0.5
        // gives scale 0.25 and alpha 0.95, and brightness 1 gives scale 1 and alpha 1.2.
        scale = 0.0F + 1.0F * brightness * brightness;
        alpha = 0.7F + 0.5f * brightness;
    }
}
