/*
 * Renders a FallingBlockEntity by building its block state's model into the shared vertex buffer
 * at the entity's render position, then calls the base doRender. doRender and getEntityTexture
 * cast the generic entity and delegate, and the block atlas location is the only texture used.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

public class BlockRenderer2 extends EntityRenderBase {

   public BlockRenderer2(EntityRenderer renderManager) {
      super(renderManager);
      this.shadowSize = 0.5F;
   }

   public void renderBlockState(FallingBlockEntity entity, double x, double y, double z, float yaw, float partialTicks) {
      // A null block state draws nothing and skips the base doRender as well.
      if(entity.getBlockState() != null) {
         this.bindTexture(LightMap.blockLocation);
         IBlockState state = entity.getBlockState();
         Block block = state.getBlock();
         // The block position is taken from the entity's location, and the model is built as if
         // the block sat there.
         BlockPos pos = new BlockPos(entity);
         World world = entity.getWorld();
         // only draw while the block is not yet placed in the world and uses the model render type
         if(state != world.getBlockState(pos) && block.getRenderType() != -1) {
            // Only render type 3 is drawn; other types that pass the check above draw nothing, and
            // super.doRender is skipped for them.
            if(block.getRenderType() == 3) {
               GlState.pushMatrix();
               GlState.translate((float)x, (float)y, (float)z);
               GlState.disableLighting();
               ModelCache cache = ModelCache.getDefault();
               BufferBuilder buffer = cache.getCache();
               // 7 is the OpenGL quads primitive, so the model's faces go into the buffer as
               // quads.
               buffer.beginDrawing(7, VertexFormats.defaultBlockFormat);
               int blockX = pos.getX();
               int blockY = pos.getY();
               int blockZ = pos.getZ();
               // The offset cancels the block position that renderModel writes into the vertices,
               // leaving them centred on x and z and based at y = 0, which matches the translate
               // to x, y, z; for example, a block at (10, 64, -3) gives an offset of (-10.5, -64,
               // 2.5).
               buffer.setOffset((double)((float)(-blockX) - 0.5F), (double)(-blockY), (double)((float)(-blockZ) - 0.5F));
               BlockRenderer renderer = GameClient.getInstance().getBlockRendererDispatcher();
               BakedRule model = renderer.getModelForState(state, world, (BlockPos)null);
               renderer.getPipeline().renderModel(world, model, state, pos, buffer, false);
               // The offset is reset because the buffer is shared and later users would otherwise
               // be shifted.
               buffer.setOffset(0.0D, 0.0D, 0.0D);
               cache.flush();
               GlState.disableBlend();
               GlState.enableLighting();
               GlState.popMatrix();
               super.doRender(entity, x, y, z, yaw, partialTicks);
            }
         }
      }
   }

   protected ResourceLocation getBlockTexture(FallingBlockEntity entity) {
      return LightMap.blockLocation;
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getBlockTexture((FallingBlockEntity)entity);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderBlockState((FallingBlockEntity)entity, x, y, z, yaw, partialTicks);
   }
}
