/*
 * Simulates a small thrown projectile tick by tick. Constructors place it and shoot sets a
 * normalized, jittered velocity; onUpdate then traces the path against blocks and, on the server,
 * against entities, hands the nearest hit to onHit, moves, eases the rotation and applies drag and
 * gravity. Subclasses tune it through getVelocity, getPitchOffset, getGravity and onHit or
 * onImpact. The stuck block, shake, ground flag and shooter name go to and from NBT, and
 * getShooter resolves the shooter lazily from the saved name.
 */
package app.ui;

import java.util.List;

import net.minecraft.block.Block;

import app.bridge2.InBlockKeys;
import app.bridge2.InGroundKeys;
import app.bridge2.ShakeKeys;
import app.bridge2.ShooterNameKeys;
import app.bridge2.StringProvider;
import app.bridge2.XKeys;
import app.bridge2.YKeys;
import app.bridge2.ZKeys;
import app.util.GenUtil;

public abstract class ThrowableEntity extends Entity implements Projectile {
	/**
	 * Block coordinates the projectile is lodged in, -1 until set; while inGround, the block found
	 * here each tick is compared with inBlock.
	 */
	private int stuckX = -1;
	private int stuckY = -1;
	private int stuckZ = -1;
	private Block inBlock;
	protected boolean inGround;
	public int shake;
	private LivingEntity shooter;
	/**
	 * Player name or UUID text that getShooter uses to find the shooter again after loading.
	 */
	private String shooterName;
	private int ticksInGround;
	/**
	 * Ticks in flight since launch or since leaving the ground; the shooter cannot be hit until
	 * this reaches 5.
	 */
	private int ticksFlying;

	public ThrowableEntity(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
	}

	@Override
	protected void entityInit() {
	}

	/**
	 * A 0.25 box has an average edge of 0.25, so range is 0.25 * 4 * 64 = 64 and the entity
	 * renders when the squared distance is under 4096; an invalid range falls back to 4, giving
	 * 256.
	 */
	@Override
	public boolean isInRangeToRenderDist(double distanceSquared) {
		double range = this.getBoundingBox().getAverageEdgeLength() * 4.0D;
		if (GenUtil.isInvalidNumber(range)) {
			range = 4.0D;
		}

		range *= 64.0D;
		return distanceSquared < range * range;
	}

	/**
	 * Starts at the thrower's eye, shifted 0.16 horizontally by the yaw and 0.1 down. The 0.4
	 * speed only sets the direction, because shoot normalizes it and rescales it to getVelocity
	 * with inaccuracy 1.
	 */
	public ThrowableEntity(World world, LivingEntity thrower) {
		super(world);
		this.shooter = thrower;
		this.setSize(0.25F, 0.25F);
		this.setLocationAndAngles(
				thrower.posX,
				thrower.posY + (double) thrower.getEyeHeight(),
				thrower.posZ,
				thrower.rotationYaw,
				thrower.rotationPitch);
		this.posX -= (double) (MathUtil.sin(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
		this.posY -= 0.10000000149011612D;
		this.posZ -= (double) (MathUtil.cos(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
		this.setPosition(this.posX, this.posY, this.posZ);
		float speed = 0.4F;
		this.motionX = (double) (-MathUtil.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathUtil.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
		this.motionZ = (double) (MathUtil.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathUtil.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
		this.motionY = (double) (-MathUtil.sin((this.rotationPitch + this.getPitchOffset()) / 180.0F * 3.1415927F) * speed);
		this.shoot(this.motionX, this.motionY, this.motionZ, this.getVelocity(), 1.0F);
	}

	/**
	 * Places the projectile at a fixed point and sets no motion here.
	 */
	public ThrowableEntity(World world, double x, double y, double z) {
		super(world);
		this.ticksInGround = 0;
		this.setSize(0.25F, 0.25F);
		this.setPosition(x, y, z);
	}

	protected float getVelocity() {
		return 1.5F;
	}

	/**
	 * Degrees added to the pitch for the vertical launch component only.
	 */
	protected float getPitchOffset() {
		return 0.0F;
	}

	/**
	 * Normalizes the direction, adds Gaussian jitter of 0.0075 times inaccuracy per axis, then
	 * scales by velocity: direction (0, 0, 2) with inaccuracy 0 and velocity 1.5 becomes motion
	 * (0, 0, 1.5) with yaw 0 and pitch 0. The previous angles are set equal so no turn is
	 * interpolated.
	 */
	@Override
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		float length = MathUtil.sqrt(x * x + y * y + z * z);
		x /= (double) length;
		y /= (double) length;
		z /= (double) length;
		x += GenUtil.nextGaussian(this.rand) * 0.007499999832361937D * (double) inaccuracy;
		y += GenUtil.nextGaussian(this.rand) * 0.007499999832361937D * (double) inaccuracy;
		z += GenUtil.nextGaussian(this.rand) * 0.007499999832361937D * (double) inaccuracy;
		x *= (double) velocity;
		y *= (double) velocity;
		z *= (double) velocity;
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
		float horizontal = MathUtil.sqrt(x * x + z * z);
		this.prevRotationYaw = this.rotationYaw = (float) (MathUtil.atan2(x, z) * 180.0D / 3.141592653589793D);
		this.prevRotationPitch = this.rotationPitch = (float) (MathUtil.atan2(y, horizontal) * 180.0D / 3.141592653589793D);
		this.ticksInGround = 0;
	}

	/**
	 * Rotation is derived from the new motion only while both previous angles are still 0, so a
	 * projectile that already has an orientation keeps it.
	 */
	@Override
	public void setVelocity(double x, double y, double z) {
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
		if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
			float horizontal = MathUtil.sqrt(x * x + z * z);
			this.prevRotationYaw = this.rotationYaw = (float) (MathUtil.atan2(x, z) * 180.0D / 3.141592653589793D);
			this.prevRotationPitch = this.rotationPitch = (float) (MathUtil.atan2(y, horizontal) * 180.0D / 3.141592653589793D);
		}

	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		super.onUpdate();
		if (this.shake > 0) {
			--this.shake;
		}

		// While the stuck block is unchanged the projectile does not move and only counts, and it
		// is removed at exactly 1200 ticks. If the block changed, it is freed with each motion
		// axis cut to a random fraction of 0.2, and both counters restart.
		if (this.inGround) {
			Block currentBlock = this.world
					.getBlockState(new BlockPos(this.stuckX, this.stuckY, this.stuckZ))
					.getBlock();
			if (currentBlock == this.inBlock) {
				++this.ticksInGround;
				if (this.ticksInGround == 1200) {
					this.setDead();
				}

				return;
			}

			this.inGround = false;
			this.motionX *= (double) (GenUtil.nextFloat(this.rand) * 0.2F);
			this.motionY *= (double) (GenUtil.nextFloat(this.rand) * 0.2F);
			this.motionZ *= (double) (GenUtil.nextFloat(this.rand) * 0.2F);
			this.ticksInGround = 0;
			this.ticksFlying = 0;
		} else {
			++this.ticksFlying;
		}

		Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
		Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		RayTraceResult hit = this.world.rayTraceBlocks(start, end);
		start = new Vec3(this.posX, this.posY, this.posZ);
		end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		// A block hit shortens the segment, so entities behind that block are not tested.
		if (hit != null) {
			end = new Vec3(hit.hitVec.x, hit.hitVec.y, hit.hitVec.z);
		}

		// Entity hits are searched only on the server, among entities in the swept box grown by 1
		// on each side.
		if (!this.world.isRemote) {
			Entity closestEntity = null;
			List<Entity> candidates = this.world
					.getEntitiesInAABBExcludingEntity(this, this.getBoundingBox().stretch(this.motionX, this.motionY, this.motionZ).inflate(1.0D, 1.0D, 1.0D));
			double closestDistance = 0.0D;
			LivingEntity owner = this.getShooter();

			for (int index = 0; index < GenUtil.size(candidates); ++index) {
				Entity candidate = (Entity) GenUtil.getAt(candidates, index);
				// The shooter is skipped while ticksFlying is below 5, so a fresh throw does not
				// hit its own thrower.
				if (candidate.canBeCollidedWith() && (candidate != owner || this.ticksFlying >= 5)) {
					float margin = 0.3F;
					AABB box = candidate
							.getBoundingBox()
							.inflate((double) margin, (double) margin, (double) margin);
					RayTraceResult entityHit = box.clipSegment(start, end);
					if (entityHit != null) {
						double distance = start.distanceSquared(entityHit.hitVec);
						// A distance of 0 marks that nothing has been kept yet, so the first hit
						// is taken and later ones only if closer.
						if (distance < closestDistance || closestDistance == 0.0D) {
							closestEntity = candidate;
							closestDistance = distance;
						}
					}
				}
			}

			if (closestEntity != null) {
				hit = new RayTraceResult(closestEntity);
			}
		}

		if (hit != null) {
			// A portal block sends the projectile into the portal instead of calling onHit.
			if (hit.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK && this.world.getBlockState(hit.getBlockPos()).getBlock() == Blocks2.portalBlock) {
				this.setInPortal(hit.getBlockPos());
			} else {
				this.onHit(hit);
			}
		}

		this.posX += this.motionX;
		this.posY += this.motionY;
		this.posZ += this.motionZ;
		float horizontalSpeed = MathUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		this.rotationYaw = (float) (MathUtil.atan2(this.motionX, this.motionZ) * 180.0D / 3.141592653589793D);

		// These loops shift the previous angles by 360 until they are within 180 degrees of the
		// new ones, so the easing turns the short way: previous yaw 170 and new yaw -170 make the
		// previous yaw -190, and the yaw becomes -190 + 0.2 * 20 = -186.
		for (this.rotationPitch = (float) (MathUtil.atan2(this.motionY, horizontalSpeed) * 180.0D / 3.141592653589793D); this.rotationPitch - this.prevRotationPitch
				< -180.0F; this.prevRotationPitch -= 360.0F) {
		}

		while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
			this.prevRotationPitch += 360.0F;
		}

		while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
			this.prevRotationYaw -= 360.0F;
		}

		while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
			this.prevRotationYaw += 360.0F;
		}

		this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
		this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
		float drag = 0.99F;
		float gravity = this.getGravity();
		// In water, four bubbles trail a quarter of the motion behind and drag becomes 0.8 instead
		// of 0.99.
		if (this.isInWater()) {
			for (int index = 0; index < 4; ++index) {
				float trailFactor = 0.25F;
				this.world
						.spawnParticle(
								EnumParticleTypes.WATER_BUBBLE,
								this.posX - this.motionX * (double) trailFactor,
								this.posY - this.motionY * (double) trailFactor,
								this.posZ - this.motionZ * (double) trailFactor,
								this.motionX,
								this.motionY,
								this.motionZ,
								new int[0]);
			}

			drag = 0.8F;
		}

		// Drag is applied before gravity, so with the default gravity motionY 0 becomes -0.03
		// after one tick and -0.0597 after the next.
		this.motionX *= (double) drag;
		this.motionY *= (double) drag;
		this.motionZ *= (double) drag;
		this.motionY -= (double) gravity;
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	protected float getGravity() {
		return 0.03F;
	}

	/**
	 * Default handling forwards to onImpact; a subclass that overrides onHit without calling super
	 * bypasses onImpact.
	 */
	protected void onHit(RayTraceResult result) {
		this.onImpact(result);
	}

	/**
	 * What happens when the thrown entity hits something (the name some subclasses use).
	 */
	protected void onImpact(RayTraceResult result) {
	}

	public LivingEntity getThrower() {
		return this.getShooter();
	}

	/**
	 * Same as shoot under another name, as is moveTo below.
	 */
	public void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy) {
		this.shoot(x, y, z, velocity, inaccuracy);
	}

	/**
	 * Stuck coordinates are stored as shorts, so values outside the short range do not survive a
	 * save; a block with no registry name is written as StringProvider.nullText().
	 */
	@Override
	public void writeEntityToNBT(NbtCompound tag) {
		tag.putShort(XKeys.key(), (short) this.stuckX);
		tag.putShort(YKeys.key(), (short) this.stuckY);
		tag.putShort(ZKeys.key(), (short) this.stuckZ);
		ResourceLocation blockName = Block.REGISTRY.getNameForObject(this.inBlock);
		tag.putString(InBlockKeys.key(), blockName == null ? StringProvider.nullText() : blockName.toString());
		tag.putByte(ShakeKeys.key(), (byte) this.shake);
		tag.putByte(InGroundKeys.key(), (byte) (this.inGround ? 1 : 0));
		// A player shooter with no stored name gets its name filled in before saving, so
		// getShooter can find it after loading.
		if ((this.shooterName == null || GenUtil.length(this.shooterName) == 0) && this.shooter instanceof EntityPlayer) {
			this.shooterName = this.shooter.getName();
		}

		tag.putString(ShooterNameKeys.key(), this.shooterName == null ? StringProvider.nullText() : this.shooterName);
	}

	@Override
	public void readEntityFromNBT(NbtCompound tag) {
		this.stuckX = tag.getShort(XKeys.key());
		this.stuckY = tag.getShort(YKeys.key());
		this.stuckZ = tag.getShort(ZKeys.key());
		// Entries of tag type 8 are read as a block name, and any other entry as a byte id masked
		// to 0 to 255.
		if (tag.hasTagType(InBlockKeys.key(), 8)) {
			this.inBlock = Block.getBlockFromName(tag.getString(InBlockKeys.key()));
		} else {
			this.inBlock = Block.getBlockById(tag.getByte(InBlockKeys.key()) & 255);
		}

		this.shake = tag.getByte(ShakeKeys.key()) & 255;
		this.inGround = tag.getByte(InGroundKeys.key()) == 1;
		// The shooter reference is dropped and looked up again from the loaded name; an empty name
		// becomes null, so no lookup happens.
		this.shooter = null;
		this.shooterName = tag.getString(ShooterNameKeys.key());
		if (this.shooterName != null && GenUtil.length(this.shooterName) == 0) {
			this.shooterName = null;
		}

		this.shooter = this.getShooter();
	}

	/**
	 * Resolves lazily, first by player name and then, on a server world, by parsing the name as a
	 * UUID; a parse or lookup failure leaves it null. A found shooter is cached, while a missing
	 * one is looked up again on every call.
	 */
	public LivingEntity getShooter() {
		if (this.shooter == null && this.shooterName != null && GenUtil.length(this.shooterName) > 0) {
			this.shooter = this.world.getPlayerByName(this.shooterName);
			if (this.shooter == null && this.world instanceof WorldServer) {
				try {
					Entity found = ((WorldServer) this.world).getEntityByUuid(GenUtil.parseUuid(this.shooterName));
					if (found instanceof LivingEntity) {
						this.shooter = (LivingEntity) found;
					}
				} catch (Throwable e) {
					this.shooter = null;
				}
			}
		}

		return this.shooter;
	}

	public void moveTo(double x, double y, double z, float velocity, float inaccuracy) {
		this.shoot(x, y, z, velocity, inaccuracy);
	}
}
