package app.ui;

import app.bridge2.StringProvider;

/**
 * The renderer has a fixed texture and an extra HeadLayer.
 */
public class HeadRenderer<T extends HostileMonster> extends MobRenderer<T> {

    private static final ResourceLocation texture = new ResourceLocation(StringProvider.getHeadTexturePath());

    public HeadRenderer(EntityRenderer renderer) {

        super(renderer, new HeadModel(), 1.0F);

        this.hasLayer(new LightmappedEntityRenderer(this));

    }

    @Override
    protected float getDeathMaxRotation(T entity) {
        return 180.0F;
    }

    @Override
    protected ResourceLocation getEntityTexture(T entity) {
        return texture;
    }

}
