/*
 * Invisible particle that on each update sprays particles of a given type around an entity's
 * middle, then removes itself after a few updates.
 */
package app.ui;

import app.util.GenUtil;

public class SpawnerParticle extends Particle2 {
	private Entity source;
	private int age5;
	private int maxAge5;
	private EnumParticleTypes type;

	public SpawnerParticle(World world, Entity entity, EnumParticleTypes type) {
		super(world, entity.posX, entity.getEntityBoundingBox().minY + entity.height / 2.0f, entity.posZ,
				entity.motionX, entity.motionY, entity.motionZ);
		this.source = entity;
		this.maxAge5 = 3;
		// Lives 3 updates for the client's own player and StackModule.stackB updates for any other
		// entity.
		if (this.source != GameClient.getInstance().player) {
			this.maxAge5 = StackModule.stackB;
		}
		this.type = type;
		// Calling update here emits the first burst at once and counts it toward the age.
		this.update();
	}

	@Override
	public void render(final BufferBuilder buffer, final Entity entityIn, final float partialTicks,
			final float rotationX, final float rotationZ, final float rotationYZ, final float rotationXY,
			final float rotationXZ) {
		// no-op
	}

	@Override
	public void update() {
		// Sixteen random points in the cube from -1 to 1 are tried, and only those inside the unit
		// sphere are kept. For x = y = z = 0.5 the sum is 0.75, so a particle spawns width / 8
		// off-centre on x and z with velocity (0.5, 0.7, 0.5).
		for (int i = 0; i < 16; ++i) {
			final double x = GenUtil.nextFloat(rand) * 2f - 1f;
			final double y = GenUtil.nextFloat(rand) * 2f - 1f;
			final double z = GenUtil.nextFloat(rand) * 2f - 1f;
			if ((x * x + y * y + z * z) <= 1) {
				final var vx = this.source.posX + x * this.source.width / 4.0;
				final var vy = this.source.getEntityBoundingBox().minY + this.source.height / 2f
						+ y * this.source.height / 4.0;
				final var vz = this.source.posZ + z * this.source.width / 4.0;
				this.world.spawnParticle(this.type, false, vx, vy, vz, x, y + 0.2, z);
			}
		}
		this.age5++;
		if (this.age5 >= this.maxAge5) {
			this.setDead();
		}
	}

	@Override
	public int getFxLayer() {
		return 3;
	}
}
