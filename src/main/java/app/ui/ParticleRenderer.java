/*
 * Draws one arrow entity per stuck arrow at random points on the body's model boxes, using a
 * Random seeded with the entity id. The same entity therefore gets the same placements every
 * frame, as long as the call order stays the same. Fog is off for the loop and set up again
 * afterwards.
 */
package app.ui;

import app.util.GenUtil;
import java.util.Random;

public class ParticleRenderer implements Renderer2<LivingEntity> {
	private final LivingEntityRenderer renderManager;

	public ParticleRenderer(final LivingEntityRenderer renderManager) {
		this.renderManager = renderManager;
	}

	@Override
    public void render(final LivingEntity entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6, final float f7) {
		final int i = entity.getArrowCount();
		if (i <= 0) {
			return;
		}
		// One arrow entity is reused for every placement; only its yaw and pitch change per loop.
		final Entity entity2 = new ArrowEntity(entity.world, entity.posX, entity.posY, entity.posZ);
		// Changing the number or order of random calls below would move every arrow.
		final Random random = new Random(entity.getEntityId());
		FogRenderer.disableFog();
		for (int j = 0; j < i; ++j) {
			GlState.pushMatrix();
			final ModelRenderer modelrenderer = this.renderManager.getMainModel().randomCube(random);
			final CuboidModelBox modelbox = (CuboidModelBox) GenUtil.get(modelrenderer.cubeList, GenUtil.nextInt(random, GenUtil.size(modelrenderer.cubeList)));
			modelrenderer.postRender(0.0625f);
			final float f8 = GenUtil.nextFloat(random);
			final float f9 = GenUtil.nextFloat(random);
			final float f10 = GenUtil.nextFloat(random);
			// Box bounds are in model units of 1/16 block. A box from -4 to 4 with f8 of 0.25
			// gives -2, then -0.125.
			final float f11 = (modelbox.minX + (modelbox.maxX - modelbox.minX) * f8) / 16.0f;
			final float f12 = (modelbox.minY + (modelbox.maxY - modelbox.minY) * f9) / 16.0f;
			final float f13 = (modelbox.minZ + (modelbox.maxZ - modelbox.minZ) * f10) / 16.0f;
			GlState.translate(f11, f12, f13);
			// Each random fraction is mapped to -1..1 and then negated, so the arrow points back
			// toward the box's centre. f8 of 0.25 gives -0.5, then 0.5.
			float f14 = f8 * 2.0f - 1.0f;
			float f15 = f9 * 2.0f - 1.0f;
			float f16 = f10 * 2.0f - 1.0f;
			f14 *= -1.0f;
			f15 *= -1.0f;
			f16 *= -1.0f;
			final float f20 = MathUtil.sqrt(f14 * f14 + f16 * f16);
			// Yaw comes from atan2 of the two horizontal components, and pitch from the vertical
			// component against the horizontal length. Both are converted to degrees and copied
			// into the prev fields so no interpolation happens.
			entity2.rotationYaw = entity2.prevRotationYaw = (float) (GenUtil.atan2(f14, f16) * 180.0 / 3.141592653589793);
			entity2.rotationPitch = entity2.prevRotationPitch = (float) (GenUtil.atan2(f15, f20) * 180.0 / 3.141592653589793);
			final double d0 = 0.0;
			final double d2 = 0.0;
			final double d3 = 0.0;
			// Drawn at the origin because postRender and translate have already placed the arrow.
			this.renderManager.getRenderManager().renderEntityWithShadow(entity2, d0, d2, d3, 0.0f, partialTicks);
			GlState.popMatrix();
		}
		FogRenderer.setupFog();
	}

	@Override
    public boolean isTranslucent() {
		return false;
	}
}
