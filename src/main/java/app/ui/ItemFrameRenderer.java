/*
 * Renders a hanging frame entity: the frame model at the block it hangs from, the displayed item
 * inside it, and a name label. doRender translates and rotates from the hanging block and the yaw,
 * and picks the frame model variant by whether the item is a filled map. It then calls
 * renderHeldItem inside the same matrix push, so the item inherits the frame's transform. Maps are
 * drawn from their map data over a background texture. Compasses have their sprite's angle state
 * reset around drawing and then restored. Other items go through the item renderer with the FRAME
 * transform. The Entity overrides cast to ItemCollector and forward to these methods.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.bridge2.TextBridge182;
import app.bridge2.TextBridge282;
import app.data.TextureUploader;
import app.util.GenUtil;

public class ItemFrameRenderer extends EntityRenderBase {
   private static final ResourceLocation mapBackgroundTexture = new ResourceLocation(StringProvider.mapBackgroundPath());
   private final GameClient mc = GameClient.getInstance();
   private final ModelLocation normalModel = new ModelLocation(TextBridge282.frameModelName(), StringProvider.defaultVariant());
   private final ModelLocation glowingModel = new ModelLocation(TextBridge282.frameModelName(), TextBridge182.mapVariant());
   private ItemBlockRenderer itemRenderer;
   private static final String classId = "CL_00001002";

   public ItemFrameRenderer(EntityRenderer renderManager, ItemBlockRenderer itemRenderer) {
      super(renderManager);
      this.itemRenderer = itemRenderer;
   }

   public void doRender(ItemCollector entity, double x, double y, double z, float entityYaw, float partialTicks) {
      GlState.pushMatrix();
      BlockPos blockpos = entity.getHangingPosition();
      // Adds the offset from the entity's position to its hanging block onto the render position,
      // so the frame is drawn at the block; the +0.5 then centers it in that block.
      double d0 = (double)blockpos.getX() - entity.posX + x;
      double d1 = (double)blockpos.getY() - entity.posY + y;
      double d2 = (double)blockpos.getZ() - entity.posZ + z;
      GlState.translate(d0 + 0.5D, d1 + 0.5D, d2 + 0.5D);
      GlState.rotate(180.0F - entity.rotationYaw, 0.0F, 1.0F, 0.0F);
      this.renderManager.world.bindTexture(LightMap.blockLocation);
      BlockRenderer blockrendererdispatcher = this.mc.getBlockRendererDispatcher();
      ModelManager modelmanager = blockrendererdispatcher.getModelShaper().getColorSource();
      BakedRule iflatmodel;
      // The null check comes first so an empty frame falls through to the normal model.
      if(entity.getDisplayedItem() != null && entity.getDisplayedItem().getItem() == ResourceKeys.filledMap) {
         iflatmodel = modelmanager.getModel(this.glowingModel);
      } else {
         iflatmodel = modelmanager.getModel(this.normalModel);
      }

      GlState.pushMatrix();
      // The -0.5 shift undoes the centering for the block model only; its own push and pop keep
      // that shift away from the item.
      GlState.translatef(-0.5F, -0.5F, -0.5F);
      blockrendererdispatcher.getPipeline().renderModel(iflatmodel, 1.0F, 1.0F, 1.0F, 1.0F);
      GlState.popMatrix();
      // The item is drawn 0.4375 (7/16) of a block further along z than the frame's center.
      GlState.translatef(0.0F, 0.0F, 0.4375F);
      this.renderHeldItem(entity);
      GlState.popMatrix();
      this.renderNameTag(entity, x + entity.facing.getOffsetX() * 0.3F, y - 0.25D, z + entity.facing.getOffsetZ() * 0.3F);
   }

   protected ResourceLocation getItemTexture(ItemCollector entity) {
      return null;
   }

   private void renderHeldItem(ItemCollector itemFrame) {
      ItemStack itemstack = itemFrame.getDisplayedItem();
      if(itemstack != null) {
         DroppedItemEntity entityitem = new DroppedItemEntity(itemFrame.world, 0.0D, 0.0D, 0.0D, itemstack);
         Item item = entityitem.getStack().getItem();
         // The stack being drawn is set to size 1 and the wrapper's hoverOffset to zero before
         // rendering.
         entityitem.getStack().stackSize = 1;
         entityitem.hoverOffset = 0.0F;
         GlState.pushMatrix();
         GlState.disableLighting();
         // Rotation counts eighths of a turn (45 degrees each). Maps are limited to quarter turns
         // by i % 4 * 2, so rotation 5 becomes 2, which is 90 degrees.
         int i = itemFrame.getRotation();
         if(item instanceof MapItem) {
            i = i % 4 * 2;
         }

         GlState.rotate((float)i * 360.0F / 8.0F, 0.0F, 0.0F, 1.0F);
         // When this check returns true, no item drawing runs, but lighting is still re-enabled
         // and the matrix popped below.
         if(!ReflectCalls.constructAndCheck(ReflectCalls.tokenizerConstructor, itemFrame, this)) {
            if(item instanceof MapItem) {
               this.renderManager.world.bindTexture(mapBackgroundTexture);
               GlState.rotate(180.0F, 0.0F, 0.0F, 1.0F);
               // 0.0078125 is 1/128, so 128 map units span one block, and the -64 translation
               // centers that square on the frame.
               float f = 0.0078125F;
               GlState.scale(f, f, f);
               GlState.translatef(-64.0F, -64.0F, 0.0F);
               MapData mapdata = ResourceKeys.filledMap.getMapDataFor(entityitem.getStack(), itemFrame.world);
               GlState.translatef(0.0F, 0.0F, -1.0F);
               // With no map data only the background texture is bound and nothing is drawn.
               if(mapdata != null) {
                  this.mc.gameRenderer.getLightmapManager().drawMap(mapdata, true);
               }
            } else {
               TextureAnimation textureatlassprite = null;
               if(item == ResourceKeys.compass) {
                  textureatlassprite = this.mc.getTextureMap().getSection(CompassRenderer.nameKey);
                  if(DisplayConfig.isSourcePlaying()) {
                     TextureUploader.bindTargetFrom(this.mc.getTextureManager(), LightMap.blockLocation);
                  } else {
                     this.mc.getTextureManager().bindTexture(LightMap.blockLocation);
                  }

                  // angle and angularVelocity are saved and zeroed so renderCompass works from the
                  // frame's world position and its facing angle (180 plus 90 per horizontal index,
                  // wrapped). They are restored afterwards, leaving the sprite's own state as it
                  // was.
                  if(textureatlassprite instanceof CompassRenderer) {
                     CompassRenderer itextureobject = (CompassRenderer)textureatlassprite;
                     double d0 = itextureobject.angle;
                     double d1 = itextureobject.angularVelocity;
                     itextureobject.angle = 0.0D;
                     itextureobject.angularVelocity = 0.0D;
                     itextureobject.renderCompass(itemFrame.world, itemFrame.posX, itemFrame.posZ, MathUtil.wrapDegrees(180 + itemFrame.facing.getHorizontalIndex() * 90), false, true);
                     itextureobject.angle = d0;
                     itextureobject.angularVelocity = d1;
                  } else {
                     // A sprite of any other type is dropped so no animation update happens after
                     // drawing.
                     textureatlassprite = null;
                  }
               }

               GlState.scale(0.5F, 0.5F, 0.5F);
               // Items for which isGlowing is false, and skulls in every case, are flipped 180
               // degrees about Y.
               if(!this.itemRenderer.isGlowing(entityitem.getStack()) || item instanceof ItemSkull) {
                  GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
               }

               // The attribute push and pop keep the fog setup and the item draw from changing the
               // GL state that follows.
               GlState.pushAttrib();
               FogRenderer.setupFog();
               this.itemRenderer.renderStack(entityitem.getStack(), ItemTransforms.TransformType.FRAME);
               FogRenderer.disableFog();
               GlState.popAttrib();
               // Only the compass sprite can reach this point non-null, and it is advanced only if
               // it has frames.
               if(textureatlassprite != null && textureatlassprite.getFrameCount() > 0) {
                  textureatlassprite.updateAnimation();
               }
            }
         }

         GlState.enableLighting();
         GlState.popMatrix();
      }

   }

   protected void renderNameTag(ItemCollector itemFrame, double x, double y, double z) {
      // The label needs the GUI enabled, a displayed item with a display name, and this frame
      // being renderManager.viewEntity.
      if(GameClient.isGuiEnabled() && itemFrame.getDisplayedItem() != null && itemFrame.getDisplayedItem().hasDisplayName() && this.renderManager.viewEntity == itemFrame) {
         float f = 1.6F;
         // Text scale is 1.6/60, about 0.0267 units per font pixel.
         float f1 = 0.016666668F * f;
         double d3 = itemFrame.getDistanceSq(this.renderManager.entity);
         // The range is 32 blocks when sneaking and 64 otherwise, compared as squares: 32 * 32 =
         // 1024 against the squared distance.
         float f2 = itemFrame.isSneaking()?32.0F:64.0F;
         if(d3 < (double)(f2 * f2)) {
            String s = itemFrame.getDisplayedItem().getDisplayName();
            if(itemFrame.isSneaking()) {
               Camera fontrenderer = this.getFontRenderer();
               GlState.pushMatrix();
               GlState.translatef((float)x + 0.0F, (float)y + itemFrame.height + 0.5F, (float)z);
               GenUtil.normal3f(0.0F, 1.0F, 0.0F);
               GlState.rotate(-this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
               GlState.rotate(this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
               // The negative x and y scale mirrors the font's pixel coordinates into the rotated
               // camera-facing space.
               GlState.scale(-f1, -f1, f1);
               GlState.disableLighting();
               GlState.translatef(0.0F, 0.25F / f1, 0.0F);
               // Depth writes stay off while the backdrop is drawn and come back on before the
               // text.
               GlState.depthMask(false);
               GlState.enableBlend();
               GlState.blendFunc(770, 771);
               ModelCache tessellator = ModelCache.getDefault();
               BufferBuilder worldrenderer = tessellator.getCache();
               // i is half the text width, so the backdrop quad spans -i-1 to i+1 across and -1 to
               // 8 down. Text 40 pixels wide gives a quad from -21 to 21.
               int i = fontrenderer.getStringWidth(s) / 2;
               GlState.disableTexture();
               worldrenderer.beginDrawing(7, VertexFormats.solidFormat);
               worldrenderer.putPosition((double)(-i - 1), -1.0D, 0.0D).setColor(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
               worldrenderer.putPosition((double)(-i - 1), 8.0D, 0.0D).setColor(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
               worldrenderer.putPosition((double)(i + 1), 8.0D, 0.0D).setColor(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
               worldrenderer.putPosition((double)(i + 1), -1.0D, 0.0D).setColor(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
               tessellator.flush();
               GlState.enableTexture();
               GlState.depthMask(true);
               fontrenderer.drawStringDouble(s, -fontrenderer.getStringWidth(s) / 2, 0.0D, 553648127);
               GlState.enableLighting();
               GlState.disableBlend();
               GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
               GlState.popMatrix();
            } else {
               // Without sneaking, the base class draws the label with 64 as its last argument.
               this.renderNameTag(itemFrame, s, x, y, z, 64);
            }
         }
      }

   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getItemTexture((ItemCollector)entity);
   }

   @Override
   protected void renderShadowAt(Entity entity, double x, double y, double z) {
      this.renderNameTag((ItemCollector)entity, x, y, z);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.doRender((ItemCollector)entity, x, y, z, entityYaw, partialTicks);
   }
}
