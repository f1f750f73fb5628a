/*
 * Draws three blocks from the block atlas on an adult, living ThrownItemEntity: two placed
 * relative to the body and one attached to the head part of the main model, which must be a
 * CowModel. Each block has its own push and pop; face culling is switched on and set for these
 * draws, then set back and switched off.
 */
package app.ui;

public class MapHeldLayer
        implements Renderer2 {
    private final SmallAnimalRenderer renderer;

    public MapHeldLayer(SmallAnimalRenderer renderer) {
        this.renderer = renderer;
    }

    public void renderMap(ThrownItemEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        if (!entity.isChild() && !entity.isDead()) {
            BlockRenderer blockRenderer = GameClient.getInstance().getBlockRendererDispatcher();
            this.renderer.bindTexture(LightMap.blockLocation);
            GlState.enableCullFace();
            GlState.setCullFace(1028);
            GlState.pushMatrix();
            // Y is flipped for both body blocks, which share this base transform and each add
            // their own offset.
            GlState.scale(1.0f, -1.0f, 1.0f);
            GlState.translate(0.2f, 0.35f, 0.5f);
            GlState.rotate(42.0f, 0.0f, 1.0f, 0.0f);
            GlState.pushMatrix();
            // Every block is shifted by half a unit on each axis just before drawing.
            GlState.translate(-0.5f, -0.5f, 0.5f);
            blockRenderer.renderBlockDamage(Blocks2.bushBlockB.getDefaultState(), 1.0f);
            GlState.popMatrix();
            GlState.pushMatrix();
            // The second block moves 0.1 sideways and 0.6 back, then turns another 42°, 84° in
            // total.
            GlState.translate(0.1f, 0.0f, -0.6f);
            GlState.rotate(42.0f, 0.0f, 1.0f, 0.0f);
            GlState.translate(-0.5f, -0.5f, 0.5f);
            blockRenderer.renderBlockDamage(Blocks2.bushBlockB.getDefaultState(), 1.0f);
            GlState.popMatrix();
            GlState.popMatrix();
            GlState.pushMatrix();
            ((CowModel)this.renderer.getMainModel()).head.postRender(0.0625f);
            GlState.scale(1.0f, -1.0f, 1.0f);
            GlState.translate(0.0f, 0.7f, -0.2f);
            GlState.rotate(12.0f, 0.0f, 1.0f, 0.0f);
            GlState.translate(-0.5f, -0.5f, 0.5f);
            blockRenderer.renderBlockDamage(Blocks2.bushBlockB.getDefaultState(), 1.0f);
            GlState.popMatrix();
            GlState.setCullFace(1029);
            GlState.disableCullFace();
        }
    }

    @Override
    public boolean isTranslucent() {
        return true;
    }

    @Override
    public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.renderMap((ThrownItemEntity)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
    }
}
