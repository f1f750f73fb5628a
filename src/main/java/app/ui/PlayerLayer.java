package app.ui;

import app.bridge2.DragonEyesTexture;
import app.data.NameValidator;

/**
 * Ender dragon eyes layer: redraws the dragon's model with the eyes texture, added onto the
 * colours below at full brightness, so the eyes glow in the dark. A dying dragon's eyes do not
 * write depth.
 */
public class PlayerLayer implements Renderer2<EnderDragon>
{
    private static final ResourceLocation texture = new ResourceLocation(DragonEyesTexture.path());
    private final PlayerRenderer2 renderer;

    public PlayerLayer(PlayerRenderer2 renderer)
    {
        this.renderer = renderer;
    }

    @Override
    public void render(EnderDragon dragon, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale)
    {
        this.renderer.bindTexture(texture);
        GlState.enableBlend();
        GlState.disableAlpha();
        GlState.blendFunc(1, 1);
        GlState.depthFunc(514);
        // Lightmap coordinates 240, 240: full block and sky light.
        GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, 240.0F, 240.0F);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.setDepthMask(dragon.deathTime <= 0);

        if (DisplayConfig.isSourcePlaying())
        {
            NameValidator.apply();
        }

        this.renderer.getMainModel().render(dragon, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
        GlState.setDepthMask(true);
        GlState.depthFunc(515);
        GlState.disableBlend();
        GlState.enableAlpha();
    }

    @Override
    public boolean isTranslucent()
    {
        return false;
    }
}
