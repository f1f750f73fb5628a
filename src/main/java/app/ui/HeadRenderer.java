/*
 * Renders HostileMonster entities through MobRenderer with a SpiderModel and an added
 * LightmappedEntityRenderer layer, binding one shared texture for every entity and returning 180
 * from getDeathMaxRotation.
 */
package app.ui;

import app.bridge2.StringProvider;

public class HeadRenderer<T extends HostileMonster> extends MobRenderer<T> {

    private static final ResourceLocation texture = new ResourceLocation(StringProvider.getHeadTexturePath());

    public HeadRenderer(EntityRenderer renderer) {

        super(renderer, new SpiderModel(), 1.0F);

        this.hasLayer(new LightmappedEntityRenderer(this));

    }

    @Override
    protected float getDeathMaxRotation(LivingEntity entity) {
        return 180.0F;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return texture;
    }

}
