/*
 * Shared base for entity renderers: a visibility test, name-tag drawing, a stack of sprite quads
 * over the entity, and shadows cast onto the blocks beneath it. Subclasses supply getEntityTexture
 * and set shadowSize, and the base doRender only draws the name tag through renderShadowAt.
 * renderShadowAndName runs both shadow passes: renderBlockShadows visits a box of blocks and hands
 * each one to renderBlockShadowPiece, and then renderShadow runs. Every pass fills the shared
 * ModelCache buffer with four-vertex quads and flushes it before the pass ends.
 */
package app.ui;

import java.util.Iterator;

import app.bridge2.StringProvider;
import app.data.NameValidator;
import app.util.GenUtil;
import net.minecraft.block.Block;

public abstract class EntityRenderBase<T extends Entity> {

    private static final String classTag = "CL_00000992";

    private static final ResourceLocation shadowTexture = new ResourceLocation(StringProvider.getShadowTextureName());

    /**
     * Supplies the camera yaw and pitch, the world references used for texture binding and block
     * lookups, and the facing settings checked before shadows are drawn.
     */
    protected final EntityRenderer renderManager;

    /**
     * Stays 0 unless a subclass sets it, and renderShadowAndName skips block shadows while it is
     * not above 0.
     */
    protected float shadowSize;
    protected float shadowOpacity = 1f;

    protected EntityRenderBase(EntityRenderer renderManager) {
        this.renderManager = renderManager;
    }

    /**
     * Answers whether the entity should be drawn: it must be within its own render distance of the
     * camera, and either be exempt from the frustum test or have a box inside the frustum.
     */
    public boolean isVisibleTo(T entity, Culler frustum, double camX, double camY, double camZ) {
        // Looks the entity up again by id in the client world. An id not found there gives null,
        // which skips the projectile check.
        Entity tracked = GameClient.getInstance().world.getEntityByID(entity.getEntityId());
        // While the render options module and its setting are both on, homing projectiles are reported
        // as not visible.
        if (tracked != null && tracked instanceof HomingProjectile) {
            if (RenderOptions.skipRendering && RenderOptions.settings.isEnabled()) {
                return false;
            }
        }

        AABB aabb = entity.getBoundingBox();
        // An empty or zero-volume box is replaced by a cube reaching 2 units each way, so the
        // frustum test still has something to test. An entity at (10, 64, 10) gets the box (8, 62,
        // 8) to (12, 66, 12).
        if (aabb.isEmpty() || aabb.getVolume() == 0) {
            aabb = new AABB(entity.posX - 2, entity.posY - 2, entity.posZ - 2.0D, entity.posX + 2.0D,
                    entity.posY + 2.0D, entity.posZ + 2.0D);
        }

        return entity.isInRangeToRenderDist(entity.getDistanceSq(camX, camY, camZ))
                && (entity.ignoreFrustumCheck || frustum.isBoxVisible(aabb));
    }

    public void doRender(T entity, double x, double y, double z, float yaw, float partialTicks) {
        renderShadowAt(entity, x, y, z);
    }

    /**
     * Draws the entity's display name as a tag, capped at 64 units, when shouldRenderShadow allows
     * it. That requires the entity to be alive and to ask for its name tag to always render.
     */
    protected void renderShadowAt(T entity, double x, double y, double z) {
        if (shouldRenderShadow(entity)) {
            String label = entity.getDisplayName().getText();
            renderNameTag(entity, label, x, y, z, 64);
        }
    }

    protected boolean shouldRenderShadow(T entity) {
        return entity.getAlwaysRenderNameTagForRender() && entity.isAlive();
    }

    protected void renderLabel(T entity, double x, double y, double z, String text, float yaw, double distance) {
        renderNameTag(entity, text, x, y, z, 64);
    }

    protected abstract ResourceLocation getEntityTexture(T entity);

    /**
     * Returns false without binding anything when the subclass gives no texture for the entity.
     */
    protected boolean bindEntityTexture(T entity) {
        ResourceLocation loc = this.getEntityTexture(entity);

        if (loc == null) {
            return false;
        } else {
            this.bindTexture(loc);
            return true;
        }
    }

    public void bindTexture(ResourceLocation loc) {
        renderManager.world.bindTexture(loc);
    }

    /**
     * Draws a column of camera-facing textured quads over the entity. The quads alternate between
     * the even and odd sprites from the light map and keep stacking until the entity's height is
     * used up.
     */
    private void renderShadow(Entity entity, double x, double y, double z,
                                        float partialTicks) {
        GlState.disableLighting();
        LightMap lightMap = GameClient.getInstance().getLightMap();
        TextureAnimation evenSprite = lightMap.getSection(StringProvider.getSpriteNameEven());
        TextureAnimation oddSprite = lightMap.getSection(StringProvider.getSpriteNameOdd());
        GlState.pushMatrix();
        GlState.translate((float) x, (float) y, (float) z);
        float scale = entity.width * 1.4F;
        GlState.scale(scale, scale, scale);
        ModelCache modelCache = ModelCache.getDefault();
        BufferBuilder wr = modelCache.getCache();
        float halfWidth = 0.5F;
        float xOffset = 0.0F;
        // Height is measured in units of 1.4 times the width. For example, width 0.6 and height
        // 1.8 give scale 0.84 and about 2.14 here. The stack is then pushed to z -0.3 + 2 * 0.02 =
        // -0.26, and five layers are drawn as the value falls by 0.45: 2.14, 1.69, 1.24, 0.79,
        // 0.34.
        float remainingHeight = entity.height / scale;
        float yOffset = (float) (entity.posY - entity.getBoundingBox().minY);
        GlState.rotate(-renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
        GlState.translate(0.0F, 0.0F, -0.3F + (int) remainingHeight * 0.02F);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        float zOffset = 0.0F;

        int i = 0;

        wr.beginDrawing(7, VertexFormats.guiFormat);

        while (remainingHeight > 0.0F) {
            TextureAnimation sprite = i % 2 == 0 ? evenSprite : oddSprite;
            this.bindTexture(LightMap.blockLocation);
            float minU = sprite.getMinU();
            float minV = sprite.getMinV();
            float maxU = sprite.getMaxU();
            float maxV = sprite.getMaxV();

            // mirror every other pair of layers
            if (i / 2 % 2 == 0) {
                float swap = maxU;
                maxU = minU;
                minU = swap;
            }

            wr.putPosition((double) (halfWidth - xOffset), (double) (0.0F - yOffset), (double) zOffset)
               .putTexCoord(maxU, maxV).nextVertex();
            wr.putPosition((double) (-halfWidth - xOffset), (double) (0.0F - yOffset), (double) zOffset)
               .putTexCoord(minU, maxV).nextVertex();
            wr.putPosition((double) (-halfWidth - xOffset), (double) (1.4F - yOffset), (double) zOffset)
               .putTexCoord(minU, minV).nextVertex();
            wr.putPosition((double) (halfWidth - xOffset), (double) (1.4F - yOffset), (double) zOffset)
               .putTexCoord(maxU, minV).nextVertex();
            // Each following layer starts 0.45 higher, is 10% narrower (half widths 0.5, 0.45,
            // 0.405, and so on) and sits 0.03 further along z.
            remainingHeight -= 0.45F;
            yOffset -= 0.45F;
            halfWidth *= 0.9F;
            zOffset += 0.03F;
            ++i;
        }

        modelCache.flush();
        GlState.popMatrix();
        GlState.enableLighting();
    }

    /**
     * Projects the round shadow texture onto the blocks around and below the entity, adding one
     * quad per qualifying block. All the quads go into one buffer that is drawn by the single
     * flush at the end.
     */
    private void renderBlockShadows(Entity entity, double x, double y, double z,
                                              float opacity, float partialTicks) {
        if (DisplayConfig.isSourcePlaying() && NameValidator.enabled)
            return;
        GlState.enableBlend();
        GlState.blendFunc(770, 771);
        renderManager.world.bindTexture(shadowTexture);
        World world = this.getWorldRef();
        GlState.setDepthMask(false);
        // Example: shadowSize 0.5 on a Cauldron that is a child, with render size modifier 2,
        // gives 0.5 * 2 * 0.5 = 0.5.
        float radius = shadowSize;

        if (entity instanceof Cauldron) {
            Cauldron entityliving = (Cauldron) entity;
            // For this entity type the radius scales with the render size and is halved again
            // for a child.
            radius *= entityliving.getRenderSizeModifier();

            if (entityliving.isChild())
                radius *= 0.5F;
        }

        // Position interpolated between the last two ticks: prevPosX 10, posX 11 and partialTicks
        // 0.25 give 10.25.
        double interpX = entity.prevPosX + (entity.posX - entity.prevPosX) * (double) partialTicks;
        double interpY = entity.prevPosY + (entity.posY - entity.prevPosY) * (double) partialTicks;
        double interpZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double) partialTicks;
        // The search box reaches radius to each side in x and z, but in y it only runs from radius
        // below the entity up to the entity's own block. With interpX 10.25 and radius 0.5, x
        // covers blocks 9 to 10.
        int startX = MathUtil.floor(interpX - radius);
        int endX = MathUtil.floor(interpX + radius);
        int startY = MathUtil.floor(interpY - radius);
        int endY = MathUtil.floor(interpY);
        int startZ = MathUtil.floor(interpZ - radius);
        int endZ = MathUtil.floor(interpZ + radius);
        double offsetX = x - interpX;
        double offsetY = y - interpY;
        double offsetZ = z - interpZ;

        ModelCache modelCache = ModelCache.getDefault();
        BufferBuilder wr = modelCache.getCache();
        wr.beginDrawing(7, VertexFormats.texturedFormat);

        Iterator iterator = GenUtil.iterate(BlockPos.getAllInBoxMutable(new BlockPos(startX, startY, startZ), new BlockPos(endX, endY, endZ)));
        while (GenUtil.hasNext(iterator)) {
            BlockPos blockpos = (BlockPos) GenUtil.next(iterator);
            // The block beneath each visited position decides whether a shadow is drawn. The light
            // test and the quad both use the visited position itself.
            Block block = world.getBlockState(blockpos.down()).getBlock();

            // No shadow is drawn where the block's render type is -1 or where the light is 3 or
            // less.
            if (block.getRenderType() != -1 && world.getLightValue(blockpos) > 3) {
                this.renderBlockShadowPiece(block, x, y, z,
                        blockpos, opacity, radius, offsetX, offsetY, offsetZ);
            }
        }

        modelCache.flush();
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.disableBlend();
        GlState.setDepthMask(true);
    }

    private World getWorldRef() {
        return renderManager.renderWorld;
    }

    /**
     * Adds one quad for a full-cube block, with its corners taken from the block's bounds. Its
     * texture coordinates map the shadow texture onto a 2 * radius square centred on the entity.
     */
    private void renderBlockShadowPiece(Block block, double x, double y, double z,
            BlockPos pos, float opacity, float radius, double offsetX, double offsetY,
            double offsetZ) {
        if (block.isFullCube()) {
            ModelCache modelCache = ModelCache.getDefault();
            BufferBuilder wr = modelCache.getCache();
            // Because y minus offsetY is the interpolated entity y, alpha is (opacity - (entityY -
            // blockY) / 2) * 0.5 * brightness. With opacity 1 and the entity one block up, this
            // gives 0.25 times brightness. With opacity 1, a gap of more than 2 blocks turns
            // negative, and no quad is added.
            double alpha = ((double) opacity - (y - ((double) pos.getY() + offsetY)) / 2.0D) * 0.5D
                    * (double) getWorldRef().getLightBrightness(pos);

            if (alpha >= 0.0D) {
                if (alpha > 1.0D)
                    alpha = 1.0D;

                double minX = (double) pos.getX() + block.aY() + offsetX;
                double maxX = (double) pos.getX() + block.aZ() + offsetX;
                double shadowY = (double) pos.getY() + block.getBlockBoundsMinY() + offsetY + 0.015625D;
                double minZ = (double) pos.getZ() + block.bc() + offsetZ;
                double maxZ = (double) pos.getZ() + block.bd() + offsetZ;
                // x - minX equals the entity's interpolated x minus the block edge, so an edge
                // exactly radius away maps to 0 or 1. Radius 0.5 and entity x 10.5 give u = 1 at
                // edge 10 and u = 0 at edge 11.
                float uMin = (float) ((x - minX) / 2.0D / (double) radius + 0.5D);
                float uMax = (float) ((x - maxX) / 2.0D / (double) radius + 0.5D);
                float vMin = (float) ((z - minZ) / 2.0D / (double) radius + 0.5D);
                float vMax = (float) ((z - maxZ) / 2.0D / (double) radius + 0.5D);
                wr.putPosition(minX, shadowY, minZ).putTexCoord(uMin, vMin)
                  .setColor(1.0F, 1.0F, 1.0F, (float) alpha).nextVertex();
                wr.putPosition(minX, shadowY, maxZ).putTexCoord(uMin, vMax)
                  .setColor(1.0F, 1.0F, 1.0F, (float) alpha).nextVertex();
                wr.putPosition(maxX, shadowY, maxZ).putTexCoord(uMax, vMax)
                  .setColor(1.0F, 1.0F, 1.0F, (float) alpha).nextVertex();
                wr.putPosition(maxX, shadowY, minZ).putTexCoord(uMax, vMin)
                  .setColor(1.0F, 1.0F, 1.0F, (float) alpha).nextVertex();
            }
        }
    }

    /**
     * Draws the box's six faces as four-vertex quads with outward normals. The box is placed by
     * the buffer offset x, y, z rather than by a matrix translate.
     */
    public static void renderBoundingBox(AABB box, double x, double y, double z) {
        GlState.pushAttrib();
        ModelCache modelCache = ModelCache.getDefault();
        BufferBuilder wr = modelCache.getCache();
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        wr.setOffset(x, y, z);
        wr.beginDrawing(7, VertexFormats.particleFormat);
        wr.putPosition(box.minX, box.maxY, box.minZ).putNormal(0.0F, 0.0F, -1.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.maxY, box.minZ).putNormal(0.0F, 0.0F, -1.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.minY, box.minZ).putNormal(0.0F, 0.0F, -1.0F)
          .nextVertex();
        wr.putPosition(box.minX, box.minY, box.minZ).putNormal(0.0F, 0.0F, -1.0F)
          .nextVertex();
        wr.putPosition(box.minX, box.minY, box.maxZ).putNormal(0.0F, 0.0F, 1.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.minY, box.maxZ).putNormal(0.0F, 0.0F, 1.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.maxY, box.maxZ).putNormal(0.0F, 0.0F, 1.0F)
          .nextVertex();
        wr.putPosition(box.minX, box.maxY, box.maxZ).putNormal(0.0F, 0.0F, 1.0F)
          .nextVertex();
        wr.putPosition(box.minX, box.minY, box.minZ).putNormal(0.0F, -1.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.minY, box.minZ).putNormal(0.0F, -1.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.minY, box.maxZ).putNormal(0.0F, -1.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.minX, box.minY, box.maxZ).putNormal(0.0F, -1.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.minX, box.maxY, box.maxZ).putNormal(0.0F, 1.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.maxY, box.maxZ).putNormal(0.0F, 1.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.maxY, box.minZ).putNormal(0.0F, 1.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.minX, box.maxY, box.minZ).putNormal(0.0F, 1.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.minX, box.minY, box.maxZ).putNormal(-1.0F, 0.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.minX, box.maxY, box.maxZ).putNormal(-1.0F, 0.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.minX, box.maxY, box.minZ).putNormal(-1.0F, 0.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.minX, box.minY, box.minZ).putNormal(-1.0F, 0.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.minY, box.minZ).putNormal(1.0F, 0.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.maxY, box.minZ).putNormal(1.0F, 0.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.maxY, box.maxZ).putNormal(1.0F, 0.0F, 0.0F)
          .nextVertex();
        wr.putPosition(box.maxX, box.minY, box.maxZ).putNormal(1.0F, 0.0F, 0.0F)
          .nextVertex();
        modelCache.flush();
        wr.setOffset(0.0D, 0.0D, 0.0D);
        GlState.popAttrib();
    }

    /**
     * Entry point for both shadow passes. Nothing is drawn when the render manager has no facing
     * value.
     */
    public void renderShadowAndName(Entity entity, double x, double y, double z,
            float yaw, float partialTicks) {
        if (renderManager.facing != null) {
            if (renderManager.facing.shadowsEnabled && shadowSize > 0.0F && !entity.isInvisible()
                    && renderManager.isShadowEnabled()) {
                double distance = renderManager.getDistanceToCamera(entity.posX, entity.posY, entity.posZ);
                // Fades linearly with distance: distance 64 with shadowOpacity 1 gives 0.75. Any
                // distance of 256 or more gives 0 or less, which the next check skips.
                float opacity = (float) ((1.0D - distance / 256.0D) * shadowOpacity);

                if (opacity > 0.0F) {
                    this.renderBlockShadows(entity, x, y, z, opacity, partialTicks);
                }
            }

            // The layered sprite pass needs hasShadow and is skipped for spectating players. It
            // does not depend on shadowSize or on the opacity above.
            if (entity.hasShadow() && (!(entity instanceof EntityPlayer) || !((EntityPlayer) entity).isSpectator())) {
                this.renderShadow(entity, x, y, z, partialTicks);
            }
        }
    }

    public Camera getFontRenderer() {
        return renderManager.getBlockAccess();
    }

    /**
     * Draws text facing the camera above the entity, on a translucent backing box, when the
     * viewing entity is within maxDistance.
     */
    protected void renderNameTag(T entity, String text, double x, double y, double z,
                                     int maxDistance) {
        double distanceSq = entity.distanceSqTo(renderManager.entity);

        // Compares squared values, so a maxDistance of 64 allows a squared distance up to 4096.
        if (distanceSq <= (double) (maxDistance * maxDistance)) {
            // Listeners can cancel the tag or replace its text. The replaced text is what gets
            // measured and drawn.
            TextEvent event = new TextEvent(entity, text);
            event.fire();
            if (event.isCanceled())
                return;
            text = event.text;
            Camera fontrenderer = this.getFontRenderer();
            float baseScale = 1.6F;
            float scale = 0.016666668F * baseScale;
            GlState.pushMatrix();
            GlState.translate((float) x + 0.0F, (float) y + entity.height + 0.5F, (float) z);
            GenUtil.setNormal(0.0F, 1.0F, 0.0F);
            GlState.rotate(-renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
            GlState.rotate(renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
            GlState.scale(-scale, -scale, scale);
            GlState.disableLighting();
            GlState.setDepthMask(false);
            GlState.disableTexture2D();
            GlState.enableBlend();
            GlState.blendFuncSeparate(770, 771, 1, 0);
            ModelCache modelCache = ModelCache.getDefault();
            BufferBuilder wr = modelCache.getCache();
            byte yShift = (byte) 0;

            // texts matching the special prefix are drawn higher
            if (GenUtil.matchesPrefix(text, StringProvider.getSneakPrefix())) {
                yShift = -10;
            }

            // The backing box extends one unit past half the text width on each side, from
            // -halfWidth - 1 to halfWidth + 1. Vertically it runs from -1 to 8, plus yShift.
            int halfWidth = fontrenderer.getStringWidth(text) / 2;
            GlState.pushAttrib();
            wr.beginDrawing(7, VertexFormats.solidFormat);
            wr.putPosition((double) (-halfWidth - 1), (double) (-1 + yShift), 0.0D).setColor(0.0F, 0.0F, 0.0F, 0.25F)
              .nextVertex();
            wr.putPosition((double) (-halfWidth - 1), (double) (8 + yShift), 0.0D).setColor(0.0F, 0.0F, 0.0F, 0.25F)
              .nextVertex();
            wr.putPosition((double) (halfWidth + 1), (double) (8 + yShift), 0.0D).setColor(0.0F, 0.0F, 0.0F, 0.25F)
              .nextVertex();
            wr.putPosition((double) (halfWidth + 1), (double) (-1 + yShift), 0.0D).setColor(0.0F, 0.0F, 0.0F, 0.25F)
              .nextVertex();
            modelCache.flush();
            GlState.popAttrib();
            // The text is drawn twice at the same spot. The first pass uses colour 553648127 and
            // runs before texturing and depth writes are turned back on. The second uses colour -1
            // after they are on.
            fontrenderer.drawStringDouble(text, (double) (-fontrenderer.getStringWidth(text) / 2), (double) yShift, 553648127);
            GlState.enableTexture2D();
            GlState.setDepthMask(true);
            fontrenderer.drawStringDouble(text, (double) (-fontrenderer.getStringWidth(text) / 2), (double) yShift, -1);
            GlState.enableLighting();
            GlState.disableBlend();
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.popMatrix();
        }
    }

    public EntityRenderer getRenderManager() {
        return renderManager;
    }
}
