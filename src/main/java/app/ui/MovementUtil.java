package app.ui;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.BlockLiquid;

public class MovementUtil {
	protected static GameClient gameClient = GameClient.getInstance();

	public static void strafe(PositionHolder positionHolder, double speed, float factor) {
		double sideInput = gameClient.player.movementInput.forward;
		double forwardInput = gameClient.player.movementInput.strafe * factor;
		float rotationYaw = gameClient.player.rotationYaw;
		if (sideInput == 0 && forwardInput == 0) {
			if (positionHolder != null) {
				positionHolder.setPosX(0);
				positionHolder.setPosZ(0);
			} else {
				gameClient.player.motionX = 0;
				gameClient.player.motionZ = 0;
			}
		} else {
			if (sideInput != 0) {
				if (forwardInput > 0) {
					rotationYaw += (float) (sideInput > 0 ? -45 : 45);
				} else if (forwardInput < 0) {
					rotationYaw += (float) (sideInput > 0 ? 45 : -45);
				}

				forwardInput = 0;
				if (sideInput > 0) {
					sideInput = 1;
				} else if (sideInput < 0) {
					sideInput = -1;
				}
			}

			if (positionHolder != null) {
				positionHolder
						.setPosX(sideInput * speed * GenUtil.cos(GenUtil.toRadians(rotationYaw + 90))
								+ forwardInput * speed * GenUtil.sin(GenUtil.toRadians(rotationYaw + 90)));
				positionHolder.setPosZ(sideInput * speed * GenUtil.sin(GenUtil.toRadians(rotationYaw + 90))
						- forwardInput * speed * GenUtil.cos(GenUtil.toRadians(rotationYaw + 90)));
			} else {
				gameClient.player.motionX = sideInput * speed * GenUtil.cos(GenUtil.toRadians(rotationYaw + 90))
						+ forwardInput * speed * GenUtil.sin(GenUtil.toRadians(rotationYaw + 90));
				gameClient.player.motionZ = sideInput * speed * GenUtil.sin(GenUtil.toRadians(rotationYaw + 90))
						- forwardInput * speed * GenUtil.cos(GenUtil.toRadians(rotationYaw + 90));
			}
		}
	}

	public static void strafeDirectional(PositionHolder positionHolder, double speed, float yaw, double sideInput,
			double forwardInput) {
		double forward = forwardInput;
		double side = sideInput;
		float angle = yaw;
		if (forward != 0) {
			if (side > 0) {
				angle += (float) (forward > 0 ? -45 : 45);
			} else if (side < 0) {
				angle += (float) (forward > 0 ? 45 : -45);
			}

			side = 0;
			if (forward > 0) {
				forward = 1;
			} else if (forward < 0) {
				forward = -1;
			}
		}

		if (side > 0) {
			side = 1;
		} else if (side < 0) {
			side = -1;
		}

		double xFactor = GenUtil.cos(GenUtil.toRadians(angle + 90));
		double zFactor = GenUtil.sin(GenUtil.toRadians(angle + 90));
		positionHolder.setPosX(forward * speed * xFactor + side * speed * zFactor);
		positionHolder.setPosZ(forward * speed * zFactor - side * speed * xFactor);
	}

	public static boolean isMovementKeyPressed() {
		if (!gameClient.gameSettings.keyBindForward.isActive() && !gameClient.gameSettings.keyBindBack.isActive()
				&& !gameClient.gameSettings.keyBindLeft.isActive()
				&& !gameClient.gameSettings.keyBindRight.isActive()) {
			return false;
		}

		return true;
	}

	public static double getBaseSpeed() {
		double speed = 0.2873;
		if (GameClient.getInstance().player.isPotionActive(Potions.SWIFTNESS)) {
			int amplifier = GameClient.getInstance().player.getActivePotionEffect(Potions.SWIFTNESS).getLevel();
			speed *= (1.0 + (0.2 * (amplifier + 1)));
		}

		return speed;
	}

	public static int getSpeedAmplifier() {
		if (gameClient.player.isPotionActive(Potions.SWIFTNESS)) {
			return gameClient.player.getActivePotionEffect(Potions.SWIFTNESS).getLevel() + 1;
		}

		return 0;
	}

	public static boolean isAirBelow(double distance) {
		return !GenUtil
				.isEmpty(gameClient.world.getEntityCollisionBoxes(gameClient.player,
						gameClient.player.getEntityBoundingBox().offset(0, -distance, 0)));
	}

	public static boolean isMoving() {
		if (!gameClient.player.isCollidedHorizontally && !gameClient.player.isSneaking()) {
			if (gameClient.player.movementInput.forward != 0.0f
					|| gameClient.player.movementInput.strafe != 0.0f) {
				return true;
			}
		}

		return false;
	}

	public static boolean isInLiquidBlock() {
		if (gameClient.player == null) {
			return false;
		}

		for (int x = MathUtil.floor(gameClient.player.getEntityBoundingBox().minX); x < MathUtil
				.floor(gameClient.player.getEntityBoundingBox().maxX) + 1; x++) {
			for (int z = MathUtil.floor(gameClient.player.getEntityBoundingBox().minZ); z < MathUtil
					.floor(gameClient.player.getEntityBoundingBox().maxZ) + 1; z++) {
				final BlockPos pos = new BlockPos(x, (int) gameClient.player.getEntityBoundingBox().minY, z);
				final Block block = gameClient.world.getBlockState(pos).getBlock();
				if (block != null && !(block instanceof BlockAir)) {
					return block instanceof BlockLiquid;
				}
			}
		}

		return false;
	}

	public static double motionXFromSpeed(double speed) {
		final double yawRad = GenUtil.toRadians(GameClient.getInstance().player.rotationYaw);
		final double motionX = -GenUtil.sin(yawRad) * speed;
		return motionX;
	}

	public static double motionZFromSpeed(double speed) {
		final double yawRad = GenUtil.toRadians(GameClient.getInstance().player.rotationYaw);
		final double motionZ = GenUtil.cos(yawRad) * speed;
		return motionZ;
	}

	public static void setMotionSpeed(double speed) {
		double sideInput = 1;
		double forwardInput = 0;
		float yaw = gameClient.player.rotationYaw;

		if (sideInput != 0) {
			if (forwardInput > 0) {
				yaw += (float) (sideInput > 0 ? -45 : 45);
			} else if (forwardInput < 0) {
				yaw += (float) (sideInput > 0 ? 45 : -45);
			}

			forwardInput = 0;
			if (sideInput > 0) {
				sideInput = 1;
			} else if (sideInput < 0) {
				sideInput = -1;
			}
		}

		double posX = gameClient.player.posX;
		double posY = gameClient.player.posY;
		double posZ = gameClient.player.posZ;
		double offsetX = sideInput * speed * GenUtil.cos(GenUtil.toRadians(yaw + 90))
				+ forwardInput * speed * GenUtil.sin(GenUtil.toRadians(yaw + 90));
		double offsetZ = sideInput * speed * GenUtil.sin(GenUtil.toRadians(yaw + 90))
				- forwardInput * speed * GenUtil.cos(GenUtil.toRadians(yaw + 90));
		gameClient.player.setPosition(posX + offsetX, posY, posZ + offsetZ);
	}

	public static double getSpeedWithBoost(double speed) {
		if (gameClient.player.isPotionActive(Potions.JUMP_BOOST)) {
			int amplifier = gameClient.player.getActivePotionEffect(Potions.JUMP_BOOST).getLevel();
			speed += (amplifier + 1) * 0.1f;
		}

		return speed;
	}

	public static int getSpeedBoostLevel() {
		if (gameClient.player.isPotionActive(Potions.JUMP_BOOST)) {
			return gameClient.player.getActivePotionEffect(Potions.JUMP_BOOST).getLevel() + 1;
		}

		return 0;
	}
}
