/*
 * Tiny white splash particle that rises, falls under gravity and slows by drag. It is removed when
 * its age runs out, by chance once it lands, or when it sinks below the surface height of the
 * block it is in.
 */
package app.ui;

import net.minecraft.block.BlockLiquid;

import app.util.GenUtil;

public class WaterSplashParticle extends Particle2 {
	protected WaterSplashParticle(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn) {
		super(worldIn, xCoordIn, yCoordIn, zCoordIn, 0.0D, 0.0D, 0.0D);
		motionX *= 0.30000001192092896D;
		// Upward speed is 0.1 plus up to 0.2 scaled by random(); a random value of 0.5 gives 0.2.
		motionY = GenUtil.random() * 0.20000000298023224D + 0.10000000149011612D;
		motionZ *= 0.30000001192092896D;
		red = 1.0F;
		green = 1.0F;
		blue = 1.0F;
		setSpriteIndex(19 + GenUtil.nextInt(rand, 4));
		setSize(0.01F, 0.01F);
		gravity = 0.06F;
		// Lifetime falls as the random value grows: 0.5 gives 8 / 0.6 = 13.3, truncated to 13
		// updates, while 0 gives 40.
		maxAge = (int) (8.0D / (GenUtil.random() * 0.8D + 0.2D));
	}

	@Override
	public void update() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		motionY -= gravity;
		move(motionX, motionY, motionZ);
		motionX *= 0.9800000190734863D;
		motionY *= 0.9800000190734863D;
		motionZ *= 0.9800000190734863D;

		// Post-decrement: the particle dies on the update where maxAge was already 0 or below
		// before being decreased.
		if (maxAge-- <= 0) {
			setDead();
		}

		// While on the ground, each update has a 50% chance of removal and cuts horizontal speed
		// to 0.7 of its value.
		if (onGround) {
			if (GenUtil.random() < 0.5D) {
				setDead();
			}

			motionX *= 0.699999988079071D;
			motionZ *= 0.699999988079071D;
		}

		final var blockPos = new BlockPos(this);
		final var iBlockState = world.getBlockState(blockPos);
		final var block = iBlockState.getBlock();
		block.setBlockBoundsBasedOnState(world, blockPos);
		final var material = iBlockState.getBlock().getMaterial();

		// For the matched materials, the surface height within the block is 1 minus BlockLiquid.A
		// of the level for liquids and the block's top bound otherwise; below floor(posY) plus
		// that height the particle is removed.
		if (material.cK() || material.cL()) {
			double d0 = 0.0D;

			if (iBlockState.getBlock() instanceof BlockLiquid) {
				d0 = 1.0F - BlockLiquid.A(GenUtil.intValue(iBlockState.getValue(BlockLiquid.LEVEL)));
			} else {
				d0 = block.getBlockBoundsMaxY();
			}

			final var d1 = MathUtil.floor(posY) + d0;

			if (posY < d1) {
				setDead();
			}
		}
	}

	/**
	 * Ignores the speeds and extra arguments, since the constructor sets its own motion.
	 */
	public static class Factory implements ParticleFactory {
		@Override
		public Particle2 create(final int particleID, final World worldIn, final double xCoordIn, final double yCoordIn,
				final double zCoordIn, final double xSpeedIn, final double ySpeedIn, final double zSpeedIn,
				final int... extraArgs) {
			return new WaterSplashParticle(worldIn, xCoordIn, yCoordIn, zCoordIn);
		}
	}
}
