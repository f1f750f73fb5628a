/*
 * Draws a minecart model placed and tilted to follow the rail under it, with a shake after damage
 * and an optional block shown inside. render interpolates the cart's position between ticks and
 * looks up rail points at that spot and 0.3 ahead and behind. From those points it derives the
 * drawn position, yaw and pitch. The displayed block is drawn through renderBlock with the block
 * atlas bound, and the entity texture is then rebound for the cart model. Subclasses override
 * renderBlock to add to that step.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import net.minecraft.block.state.IBlockState;

public class MinecartRenderer<T extends Minecart> extends EntityRenderBase {
	protected ModelBase model;
	private static final ResourceLocation texture = new ResourceLocation(
	         StringProvider.getMinecartTexture());

	public MinecartRenderer(EntityRenderer renderManager) {
		super(renderManager);
		this.model = new MinecartModel();
		this.shadowSize = 0.5F;
	}

	public void render(T entity, double x, double y, double z, float yaw, float partialTicks) {
		GlState.pushMatrix();
		bindEntityTexture(entity);
		// Small per-entity offset derived from the seed
		long seed = entity.getEntityId() * 493286711L;
		// Scrambling the entity id gives each cart a fixed offset. Bits 16–18, 20–22 and 24–26
		// each pick one of eight steps, so every axis moves by at most ±0.00175, from ((7 + 0.5) /
		// 8 - 0.5) × 0.004.
		seed = seed * seed * 4392167121L + seed * 98761L;
		float jitterX = (((seed >> 16 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
		float jitterY = (((seed >> 20 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
		float jitterZ = (((seed >> 24 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
		GlState.translate(jitterX, jitterY, jitterZ);
		// At partialTicks 0.25 the cart sits a quarter of the way from its previous position to
		// its current one.
		double interpX = entity.prevPosX + (entity.posX - entity.prevPosX) * (double) partialTicks;
		double interpY = entity.prevPosY + (entity.posY - entity.prevPosY) * (double) partialTicks;
		double interpZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double) partialTicks;
		double offset = 0.30000001192092896D;
		Vec3 rail = entity.findRailAt(interpX, interpY, interpZ);
		float roll = entity.prevRotationPitch
				+ (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
		// When no rail is found, the passed yaw and the interpolated pitch are used unchanged.
		if (rail != null) {
			Vec3 railAhead = entity.findRailOffset(interpX, interpY, interpZ, offset);
			Vec3 railBehind = entity.findRailOffset(interpX, interpY, interpZ, -offset);
			// Missing ahead or behind points fall back to the center rail point, so the height
			// average and direction below still have inputs.
			if (railAhead == null) {
				railAhead = rail;
			}

			if (railBehind == null) {
				railBehind = rail;
			}

			// Moves the draw position onto the rail: x and z to the rail point, and y to the
			// average height of the ahead and behind points.
			x += rail.x - interpX;
			y += (railAhead.y + railBehind.y) / 2.0D - interpY;
			z += rail.z - interpZ;
			Vec3 delta = railBehind.addXYZ(-railAhead.x, -railAhead.y, -railAhead.z);
			// A zero-length delta, where both points coincide, gives no direction, so yaw and roll
			// keep their earlier values.
			if (delta.length() != 0.0D) {
				delta = delta.normalize();
				// Yaw comes from the horizontal direction of the behind-minus-ahead vector and
				// roll from its vertical part, both converted to degrees.
				yaw = (float) (GenUtil.atan2(delta.z, delta.x) * 180.0D / 3.141592653589793D);
				roll = (float) (GenUtil.asin(delta.y) * 180.0D / 3.141592653589793D);
			}
		}

		GlState.translate((float) x, (float) y + 0.375F, (float) z);
		GlState.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
		GlState.rotate(-roll, 0.0F, 0.0F, 1.0F);
		// The shake rotates about x by sin(t) × t × amp / 10 times the rolling direction. Here t
		// is getRollingAmplitude minus partialTicks, and amp is getDamage minus partialTicks
		// clamped at 0. The shake stops once t is no longer positive.
		float timeSinceHit = entity.getRollingAmplitude() - partialTicks;
		float rollingAmp = entity.getDamage() - partialTicks;
		if (rollingAmp < 0.0F) {
			rollingAmp = 0.0F;
		}

		if (timeSinceHit > 0.0F) {
			GlState.rotate(
					MathUtil.sin(timeSinceHit) * timeSinceHit * rollingAmp / 10.0F
							* entity.getRollingDirection(),
					1.0F, 0.0F, 0.0F);
		}

		int displayOffset = entity.getDefaultDisplayTileOffset();
		IBlockState displayBlock = entity.getDisplayTile();
		// A render type of -1 skips the block entirely.
		if (displayBlock.getBlock().getRenderType() != -1) {
			GlState.pushMatrix();
			bindTexture(LightMap.blockLocation);
			float blockScale = 0.75F;
			GlState.scale(blockScale, blockScale, blockScale);
			// Inside the 0.75 scale, an offset of 8 leaves the block at height 0 and an offset of
			// 6 lowers it by 0.125 in scaled units.
			GlState.translate(-0.5F, (float) (displayOffset - 8) / 16.0F, 0.5F);
			renderBlock(entity, partialTicks, displayBlock);
			GlState.popMatrix();
			GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
			// The block pass switched to the block atlas, so the cart's own texture is bound again
			// before the model draws.
			bindEntityTexture(entity);
		}

		GlState.scale(-1.0F, -1.0F, 1.0F);
		model.render(entity, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
		GlState.popMatrix();
		super.doRender(entity, x, y, z, yaw, partialTicks);
	}

	protected ResourceLocation getTexture2(T entity) {
		return texture;
	}

	/**
	 * Subclass hook that draws the block through the block renderer dispatcher with the entity's
	 * brightness, inside its own push/pop so any transform stays local.
	 */
	protected void renderBlock(T entity, float partialTicks, IBlockState state) {
		GlState.pushMatrix();

		GameClient.getInstance().getBlockRendererDispatcher().renderBlockDamage(state,
				entity.getBrightness(partialTicks));
		GlState.popMatrix();
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getTexture2((T) entity);
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		render((T) entity, x, y, z, yaw, partialTicks);
	}

}
