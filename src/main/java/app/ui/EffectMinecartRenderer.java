package app.ui;

import net.minecraft.block.state.IBlockState;

/**
 * Minecart that also draws a block effect when it carries BlockTypes.effectBlock.
 */
public class EffectMinecartRenderer extends MinecartRenderer<EffectMinecart> {
	public EffectMinecartRenderer(RenderManager renderManager) {
		super(renderManager);
	}

	@Override
	protected void renderBlock(EffectMinecart entity, float partialTicks, IBlockState state) {
		super.renderBlock(entity, partialTicks, state);
		if (state.getBlock() == BlockTypes.effectBlock) {
			BlockEffectRenderer.render(entity.getWorld(), entity.posX, entity.posY, entity.posZ, partialTicks);
		}
	}
}
