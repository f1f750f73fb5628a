/*
 * An egg projectile whose hit deals zero damage credited to the shooter, may hatch baby chickens
 * on the server, shows eight egg-crack particles and removes the egg server-side.
 */
package app.ui;

import app.util.GenUtil;

public class ThrownEgg extends ThrowableEntity {
	public ThrownEgg(World world) {
		super(world);
	}

	public ThrownEgg(World world, LivingEntity thrower) {
		super(world, thrower);
	}

	public ThrownEgg(World world, double x, double y, double z) {
		super(world, x, y, z);
	}

	@Override
	protected void onHit(RayTraceResult result) {
		if (result.entityHit != null) {
			result.entityHit.attackEntityFrom(DamageSource.causeThrownDamage(this, this.getShooter()), 0.0F);
		}

		// Chicks spawn only when randomInt(rand, 8) gives 0, and then four instead of one when
		// randomInt(rand, 32) also gives 0; a growing age of -24000 makes each one a baby.
		if (!this.world.isRemote && GenUtil.randomInt(this.rand, 8) == 0) {
			int count = 1;
			if (GenUtil.randomInt(this.rand, 32) == 0) {
				count = 4;
			}

			for (int index = 0; index < count; ++index) {
				Chicken chick = new Chicken(this.world);
				chick.setGrowingAge(-24000);
				chick.setLocationAndAngles(
						this.posX,
						this.posY,
						this.posZ,
						this.rotationYaw,
						0.0F);
				this.world.spawnEntityInWorld(chick);
			}
		}

		double spread = 0.08D;

		for (int index = 0; index < 8; ++index) {
			this.world.spawnParticle(
					EnumParticleTypes.ITEM_CRACK,
					this.posX,
					this.posY,
					this.posZ,
					(GenUtil.nextFloat(this.rand) - 0.5D) * spread,
					(GenUtil.nextFloat(this.rand) - 0.5D) * spread,
					(GenUtil.nextFloat(this.rand) - 0.5D) * spread,
					Item.getIdFromItem(ResourceKeys.EGG));
		}

		// Removal happens only on the server, so clients only show the particles.
		if (!this.world.isRemote) {
			this.setDead();
		}

	}
}
