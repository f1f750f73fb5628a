/*
 * Draws a TeleportingCarrier with BipedArmorModel, a full-bright layer and a held-block layer.
 * Before each draw, render sets the model's aiming flag when the held block is not air and copies
 * the screaming state. A screaming entity is shifted on x and z by random amounts scaled by 0.02,
 * drawn fresh each frame, which makes it shake.
 */
package app.ui;

import java.util.Random;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import net.minecraft.block.material.Material;

public class SlimeRenderer extends MobRenderer {
	private static final ResourceLocation texture = new ResourceLocation(StringProvider.getSilverfishTexture());
	private BipedArmorModel armorModel;
	private Random random = new Random();

	public SlimeRenderer(EntityRenderer renderManager) {
		super(renderManager, new BipedArmorModel(0.0F), 0.5F);
		// Keeps the main model typed, so render can set its flags each frame without casting.
		this.armorModel = (BipedArmorModel) mainModel;
		hasLayer((Object) new EntityFullBrightRenderer(this));
		hasLayer(new HeldBlockRenderer(this));
	}

	public void render(TeleportingCarrier endermanEntity, double x, double y, double z, float yaw, float partialTicks) {
		armorModel.isAiming = endermanEntity.getHeldBlockState().getBlock().getMaterial() != Material.air;
		armorModel.isScreaming = endermanEntity.isScreaming();

		if (endermanEntity.isScreaming()) {
			double jitter = 0.02D;
			x += GenUtil.nextDouble(random) * jitter;
			z += GenUtil.nextDouble(random) * jitter;
		}

		super.doRender(endermanEntity, x, y, z, yaw, partialTicks);
	}

	protected ResourceLocation getTexture(TeleportingCarrier endermanEntity) {
		return texture;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getTexture((TeleportingCarrier) entity);
	}

	/**
	 * Accepts a Cauldron but casts to TeleportingCarrier, so only TeleportingCarrier entities may
	 * be passed.
	 */
	@Override
	public void doRender(Cauldron entity, double x, double y, double z, float yaw, float partialTicks) {
		render((TeleportingCarrier) entity, x, y, z, yaw, partialTicks);
	}
}
