/*
 * Draws SimpleMob entities with a SimpleModel and one fixed texture, which is created once when
 * the class loads.
 */
package app.ui;

import app.bridge2.StringProvider;

public class SimpleEntityRenderer extends MobRenderer
{
    private static final ResourceLocation ENTITY_TEXTURE;
    
    public SimpleEntityRenderer(final EntityRenderer renderManagerIn) {
        super(renderManagerIn, new SimpleModel(), 0.5f);
    }
    
    protected ResourceLocation getEntityTexture(final SimpleMob simpleMob) {
        return SimpleEntityRenderer.ENTITY_TEXTURE;
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        // The cast throws ClassCastException for any entity that is not a SimpleMob.
        return this.getEntityTexture((SimpleMob)entity);
    }
    
    static {
        ENTITY_TEXTURE = new ResourceLocation(StringProvider.simpleEntityTexturePath());
    }
}
