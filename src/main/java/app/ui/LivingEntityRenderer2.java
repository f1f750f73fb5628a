/*
 * Renders a Cauldron-typed entity with a humanoid model, the same default texture for every
 * entity, and an upward shift of 0.1875 in onPrepare. The three-argument constructor delegates
 * with a model scale of 1.0 and then adds a held-block layer after the head layer. That
 * constructor therefore builds two layers, while the four-argument one builds only the head layer.
 */
package app.ui;

import app.bridge2.StringProvider;

public class LivingEntityRenderer2<T extends Cauldron> extends MobRenderer {
    private static final ResourceLocation defaultTexture = new ResourceLocation(StringProvider.getDefaultTextureName());
    protected HumanoidModel model;

    protected float modelScale;

    public LivingEntityRenderer2(EntityRenderer renderManager, HumanoidModel modelBase, float shadowSize) {
        this(renderManager, modelBase, shadowSize, 1.0F);
        this.addLayer(new HeldBlockRenderer2(this));
    }

    public LivingEntityRenderer2(EntityRenderer renderManager, HumanoidModel modelBase, float shadowSize, float modelScale) {
        super(renderManager, modelBase, shadowSize);
        model = modelBase;
        this.modelScale = modelScale;
        this.addLayer(new HeadItemLayer2(modelBase.head));
    }

    protected ResourceLocation getModelTexture(T entity) {
        return defaultTexture;
    }

    @Override
    public void onPrepare() {
        GlState.translate(0.0F, 0.1875F, 0.0F);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getModelTexture((T) entity);
    }
}
