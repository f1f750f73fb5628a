/*
 * Draws an arrow entity as one flat square turned to face the camera, textured with a sprite from
 * the item renderer's model registry. It then runs the base doRender so the name-tag logic still
 * applies. doRender casts every entity to AbstractArrow, so it must only receive arrows.
 */
package app.ui;

public class SpriteEntityRenderer extends EntityRenderBase {
    private float scale;

    public SpriteEntityRenderer(EntityRenderer renderManager, float scale) {
        super(renderManager);
        this.scale = scale;
    }

    public void renderItemSprite(AbstractArrow arrow, double x, double y, double z,
                                   float yaw, float partialTicks) {
        GlState.pushMatrix();
        // Binds the location from getSpriteTexture, which is always the block atlas location here.
        bindEntityTexture(arrow);
        GlState.translate((float) x, (float) y, (float) z);
        GlState.enableRescaleNormal();
        GlState.scale(scale, scale, scale);
        TextureAnimation textureAtlasSprite = GameClient.getInstance().getItemRenderer().getModelRegistry().getModel(ResourceKeys.ITEMS_ATLAS);
        ModelCache modelCache = ModelCache.getDefault();
        BufferBuilder wr = modelCache.getCache();
        float minU = textureAtlasSprite.getMinU();
        float maxU = textureAtlasSprite.getMaxU();
        float minV = textureAtlasSprite.getMinV();
        float maxV = textureAtlasSprite.getMaxV();
        float quadSize = 1.0F;
        float offsetX = 0.5F;
        float offsetY = 0.25F;
        // Turning by 180 minus the camera yaw, and then by the negated pitch, keeps the quad
        // facing the viewer.
        GlState.rotate(180.0F - renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
        GlState.rotate(-renderManager.renderPitch, 1.0F, 0.0F, 0.0F);

        wr.beginDrawing(7, VertexFormats.entityFormat);
        // The square is 1 unit on a side, shifted by offsetX and offsetY. Before scaling it spans
        // x from -0.5 to 0.5 and y from -0.25 to 0.75.
        wr.putPosition(0.0D - offsetX, 0.0D - offsetY, 0.0D).putTexCoord(minU, maxV)
          .putNormal(0.0F, 1.0F, 0.0F).nextVertex();
        wr.putPosition(quadSize - offsetX, 0.0D - offsetY, 0.0D).putTexCoord(maxU, maxV)
          .putNormal(0.0F, 1.0F, 0.0F).nextVertex();
        wr.putPosition(quadSize - offsetX, 1.0D - offsetY, 0.0D).putTexCoord(maxU, minV)
          .putNormal(0.0F, 1.0F, 0.0F).nextVertex();
        wr.putPosition(0.0D - offsetX, 1.0D - offsetY, 0.0D).putTexCoord(minU, minV)
          .putNormal(0.0F, 1.0F, 0.0F).nextVertex();

        modelCache.flush();
        GlState.disableRescaleNormal();
        GlState.popMatrix();
        // Runs after popMatrix, so the name tag is not rotated or scaled with the sprite.
        super.doRender(arrow, x, y, z, yaw, partialTicks);
    }

    protected ResourceLocation getSpriteTexture(AbstractArrow arrow) {
        return LightMap.blockLocation;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getSpriteTexture((AbstractArrow) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderItemSprite((AbstractArrow) entity, x, y, z, yaw, partialTicks);
    }
}
