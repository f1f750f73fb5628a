/*
 * Draws an arrow entity as flat textured faces: a square back face drawn from both sides and four
 * long faces around the shaft, all under one pushed matrix. The typed doRender overload does the
 * drawing and then hands on to the base class. The Entity-typed overrides only cast and forward,
 * so any entity other than an ArrowEntity fails with a ClassCastException.
 */
package app.ui;

import app.util.GenUtil;
import app.bridge2.StringProvider;

public class ArrowRenderer2 extends EntityRenderBase {

	private static final ResourceLocation arrowTexture = new ResourceLocation(StringProvider.arrowTexturePath());

	public ArrowRenderer2(EntityRenderer manager) {
		super(manager);
	}

	public void doRender(ArrowEntity entity, double x, double y, double z, float yaw, float partialTicks) {

		bindEntityTexture(entity);
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlState.pushMatrix();
		GlState.translate((float) x, (float) y, (float) z);
		// Yaw and pitch are blended between the last and current tick. With prevRotationYaw 10,
		// rotationYaw 20 and partialTicks 0.5, the yaw turn is 15 - 90 = -75 degrees.
		GlState.rotate(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
		GlState.rotate(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks, 0.0F, 0.0F, 1.0F);
		ModelCache cache = ModelCache.getDefault();
		BufferBuilder wr = cache.getCache();
		// With i at 0, the shaft uses V from 0 to 5/32 (0.15625) and the back uses V from 5/32 to
		// 10/32 (0.3125).
		int i = 0;
		float shaftMinU = 0.0F;
		float shaftMaxU = 0.5F;
		float shaftMinV = (0 + i * 10) / 32.0F;
		float shaftMaxV = (5 + i * 10) / 32.0F;
		float backMinU = 0.0F;
		float backMaxU = 0.15625F;
		float backMinV = (5 + i * 10) / 32.0F;
		float backMaxV = (10 + i * 10) / 32.0F;
		float scale = 0.05625F;

		GlState.enableRescaleNormal();
		float shakeTime = entity.shake - partialTicks;

		// The arrow wobbles only while shake exceeds partialTicks, by -sin(3t)*t degrees, which
		// shrinks to zero as t runs out.
		if (shakeTime > 0.0F) {
			float shakeAngle = -MathUtil.sin(shakeTime * 3.0F) * shakeTime;
			GlState.rotate(shakeAngle, 0.0F, 0.0F, 1.0F);
		}

		GlState.rotate(45.0F, 1.0F, 0.0F, 0.0F);
		GlState.scale(scale, scale, scale);
		GlState.translate(-4.0F, 0.0F, 0.0F);
		GenUtil.normal(scale, 0.0F, 0.0F);
		// Each beginDrawing and flush pair submits one four-vertex face, so the normal set just
		// before it covers that face alone. The second copy at x = -7 uses the opposite normal and
		// reversed vertex order, so the back shows from both sides.
		wr.beginDrawing(7, VertexFormats.guiFormat);
		wr.putPosition(-7.0D, -2.0D, -2.0D).putTexCoord(backMinU, backMinV).nextVertex();
		wr.putPosition(-7.0D, -2.0D, 2.0D).putTexCoord(backMaxU, backMinV).nextVertex();
		wr.putPosition(-7.0D, 2.0D, 2.0D).putTexCoord(backMaxU, backMaxV).nextVertex();
		wr.putPosition(-7.0D, 2.0D, -2.0D).putTexCoord(backMinU, backMaxV).nextVertex();
		cache.flush();
		GenUtil.normal(-scale, 0.0F, 0.0F);
		wr.beginDrawing(7, VertexFormats.guiFormat);
		wr.putPosition(-7.0D, 2.0D, -2.0D).putTexCoord(backMinU, backMinV).nextVertex();
		wr.putPosition(-7.0D, 2.0D, 2.0D).putTexCoord(backMaxU, backMinV).nextVertex();
		wr.putPosition(-7.0D, -2.0D, 2.0D).putTexCoord(backMaxU, backMaxV).nextVertex();
		wr.putPosition(-7.0D, -2.0D, -2.0D).putTexCoord(backMinU, backMaxV).nextVertex();
		cache.flush();

		// After the earlier 45-degree turn, the four 90-degree steps put the shaft faces at 135,
		// 225, 315 and 405 degrees. That gives two crossed planes, each drawn once from each side.
		for (int j = 0; j < 4; ++j) {
			GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
			GenUtil.normal(0.0F, 0.0F, scale);
			wr.beginDrawing(7, VertexFormats.guiFormat);
			wr.putPosition(-8.0D, -2.0D, 0.0D).putTexCoord(shaftMinU, shaftMinV).nextVertex();
			wr.putPosition(8.0D, -2.0D, 0.0D).putTexCoord(shaftMaxU, shaftMinV).nextVertex();
			wr.putPosition(8.0D, 2.0D, 0.0D).putTexCoord(shaftMaxU, shaftMaxV).nextVertex();
			wr.putPosition(-8.0D, 2.0D, 0.0D).putTexCoord(shaftMinU, shaftMaxV).nextVertex();
			cache.flush();
		}

		// The matrix is popped before the base call, so the base class draws with the caller's
		// transform rather than the scaled arrow one.
		GlState.disableRescaleNormal();
		GlState.popMatrix();
		super.doRender(entity, x, y, z, yaw, partialTicks);
	}

	protected ResourceLocation getArrowTexture(ArrowEntity entity) {
		return arrowTexture;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getArrowTexture((ArrowEntity) entity);
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		this.doRender((ArrowEntity) entity, x, y, z, yaw, partialTicks);
	}
}
