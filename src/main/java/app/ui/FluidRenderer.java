package app.ui;

import net.minecraft.block.Block;

/**
 * Draws blocks of render type 2 (chests) in item form through the chest/banner/skull item
 * renderer, tinted by the given brightness.
 */
public class FluidRenderer {
   public void renderDamage(Block block, float brightness) {
      GlState.color(brightness, brightness, brightness, 1.0F);
      GlState.rotate(90.0F, 0.0F, 1.0F, 0.0F);
      ItemRenderer2.INSTANCE.renderItem(new ItemStack(block));
   }
}
