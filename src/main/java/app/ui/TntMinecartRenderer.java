package app.ui;

import net.minecraft.block.state.IBlockState;

/**
 * TNT minecart renderer: the cart with its TNT block, which swells and flashes while the fuse burns.
 */
public class TntMinecartRenderer extends MinecartRenderer<TntMinecart> {
   public TntMinecartRenderer(EntityRenderer renderManager) {
      super(renderManager);
   }

   @Override
   protected void renderBlock(TntMinecart entity, float partialTicks, IBlockState state) {
      int fuse = entity.getFuseTicks();
      if (fuse > -1 && (float)fuse - partialTicks + 1.0F < 10.0F) {
         float grow = 1.0F - ((float)fuse - partialTicks + 1.0F) / 10.0F;
         grow = MathUtil.clamp(grow, 0.0F, 1.0F);
         grow = grow * grow;
         grow = grow * grow;
         float scale = 1.0F + grow * 0.3F;
         GlState.scale(scale, scale, scale);
      }
      super.renderBlock(entity, partialTicks, state);
      if (fuse > -1 && fuse / 5 % 2 == 0) {
         BlockRenderer blockRenderer = GameClient.getInstance().getBlockRendererDispatcher();
         GlState.disableTexture2D();
         GlState.disableLighting();
         GlState.enableBlend();
         GlState.blendFunc(770, 772);
         GlState.color(1.0F, 1.0F, 1.0F, (1.0F - ((float)fuse - partialTicks + 1.0F) / 100.0F) * 0.8F);
         GlState.pushMatrix();
         blockRenderer.renderBlockDamage(Blocks2.tnt.getDefaultState(), 1.0F);
         GlState.popMatrix();
         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
         GlState.disableBlend();
         GlState.enableLighting();
         GlState.enableTexture2D();
      }
   }
}
