/*
 * Redraws the renderer's main model over a TeleportingCarrier with a fixed texture and a fixed
 * light value, then puts the entity's own lighting back through setLightmap. GL state is saved at
 * the start and restored, with defaults reapplied, at the end.
 */
package app.ui;

import app.bridge2.FullBrightTexture;
import app.data.NameValidator;

public class EntityFullBrightRenderer
implements Renderer2 {
    private static final ResourceLocation texture = new ResourceLocation(FullBrightTexture.value());
    private final SlimeRenderer renderer;
    private static final String CLASS_ID = "CL_00002418";

    public EntityFullBrightRenderer(SlimeRenderer renderer) {
        this.renderer = renderer;
    }

    public void renderGlow(TeleportingCarrier entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.renderer.bindTexture(texture);
        GlState.saveState();
        GlState.enableAlpha();
        GlState.setBlendFunc(1, 1);
        GlState.enableBlend();
        // Depth writes are off for dead entities and turned back on after drawing.
        GlState.setDepthMask(!entity.isDead());
        // 61680 splits into lightU = 61680 % 65536 = 61680 and lightV = 61680 / 65536 = 0.
        int brightness = 61680;
        int lightU = brightness % 65536;
        int lightV = brightness / 65536;
        GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, (float)lightU / 1.0f, (float)lightV / 1.0f);
        GlState.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        if (DisplayConfig.isSourcePlaying()) {
            // Runs only when isSourcePlaying is true.
            NameValidator.apply();
        }
        this.renderer.getMainModel().render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
        GlState.disableBlend();
        // Must follow the draw so the fixed light value does not carry over to later layers.
        this.renderer.setLightmap(entity, partialTicks);
        GlState.setDepthMask(true);
        GlState.restoreState();
        GlState.restoreDefaults();
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.renderGlow((TeleportingCarrier)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
    }
}
