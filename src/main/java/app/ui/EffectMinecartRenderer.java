/*
 * The spawner check runs only after the parent has drawn the block, so the extra item is added on
 * top of the normal block pass at the entity's current position.
 */
package app.ui;

import net.minecraft.block.state.IBlockState;

/**
 * Minecart that also draws a block effect when it carries Blocks2.mobSpawner.
 */
public class EffectMinecartRenderer extends MinecartRenderer<ProjectileEntity2> {
	public EffectMinecartRenderer(EntityRenderer renderManager) {
		super(renderManager);
	}

	@Override
	protected void renderBlock(ProjectileEntity2 entity, float partialTicks, IBlockState state) {
		super.renderBlock(entity, partialTicks, state);
		if (state.getBlock() == Blocks2.mobSpawner) {
			ItemRenderer.renderItem(entity.getHelper(), entity.posX, entity.posY, entity.posZ, partialTicks);
		}
	}
}
