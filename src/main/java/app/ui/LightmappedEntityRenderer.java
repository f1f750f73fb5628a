/*
 * Draws a HostileMonster's main model again with a fixed texture under a fixed light value, then
 * restores the entity's own light value and lightmap. GL state is saved before and restored with
 * defaults after.
 */
package app.ui;

import app.bridge2.GlowTexture;
import app.data.NameValidator;

public class LightmappedEntityRenderer
implements Renderer2 {
    private static final ResourceLocation texture = new ResourceLocation(GlowTexture.value());
    private final HeadRenderer renderer;
    private static final String CLASS_ID = "CL_00002410";

    public LightmappedEntityRenderer(HeadRenderer renderer) {
        this.renderer = renderer;
    }

    public void renderLightmapped(HostileMonster entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.renderer.bindTexture(texture);
        GlState.saveState();
        GlState.enableAlpha();
        GlState.setBlendFunc(1, 1);
        // Depth writes stay on for living entities and go off for dead ones.
        if (entity.isDead()) {
            GlState.setDepthMask(false);
        } else {
            GlState.setDepthMask(true);
        }
        // 61680 gives lightU 61680 and lightV 0; the divisors of 1.0 leave both unchanged.
        int brightness = 61680;
        float divisorU = 1.0f;
        float divisorV = 1.0f;
        int lightU = brightness % 65536;
        int lightV = brightness / 65536;
        GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, (float)lightU / divisorU, (float)lightV / divisorV);
        GlState.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        if (DisplayConfig.isSourcePlaying()) {
            NameValidator.apply();
        }
        this.renderer.getMainModel().render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
        // Re-splits the entity's own packed brightness: 15728880 gives lightU = 15728880 % 65536 =
        // 240 and lightV = 15728880 / 65536 = 240.
        brightness = entity.getBrightnessForRender(partialTicks);
        lightU = brightness % 65536;
        lightV = brightness / 65536;
        GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, (float)lightU / divisorU, (float)lightV / divisorV);
        // Must follow the draw so the fixed light value does not carry over to later layers.
        this.renderer.setLightmap(entity, partialTicks);
        GlState.restoreState();
        GlState.restoreDefaults();
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.renderLightmapped((HostileMonster)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
    }
}
