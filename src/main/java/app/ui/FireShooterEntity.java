/*
 * Defines a large flying hostile mob that wanders in 3D, turns to face its target, and launches
 * explosive projectiles, and it removes itself on peaceful difficulty. RandomFlyGoal chooses
 * destinations for FlyMoveController. The controller pushes velocity toward a destination in short
 * bursts, but only after checking collision boxes along the straight line to it. When the line is
 * blocked it stops updating, which makes RandomFlyGoal pick a new destination. FireballAttackGoal
 * drives attackTimer, and the charged flag in data slot 16 mirrors whether that timer is above 10.
 * explosionPower is saved to and loaded from NBT and copied onto each projectile.
 */
package app.ui;

import java.util.Random;

import app.bridge2.EventHolder;
import app.bridge2.LevelHolder2;
import app.bridge2.RecipeHolder;
import app.bridge2.ShapeHolder2;
import app.bridge2.TextureHolder;
import app.util.GenUtil;

public class FireShooterEntity extends AbstractNoPhysicsEntity implements Splittable
{
	/**
	 * Defaults to 1 and changes only when loaded from NBT; each fireball receives this value.
	 */
	private int explosionPower = 1;

	public FireShooterEntity(World world)
	{
		super(world);
		this.setSize(4.0F, 4.0F);
		this.isImmuneToFire = true;
		this.experienceValue = 5;
		this.moveHelper = new FlyMoveController(this);
		
		this.goalSelector.addGoal(5, new RandomFlyGoal(this));
		this.goalSelector.addGoal(7, new LookAtTargetGoal(this));
		this.goalSelector.addGoal(7, new FireballAttackGoal(this));
		this.targetSelector.addGoal(1, new AttackNearestTarget(this));
	}

	public boolean isCharged()
	{
		// Any nonzero byte counts as charged, while setCharged writes only 0 or 1.
		return this.dataWatcher.getByte(16) != 0;
	}

	public void setCharged(boolean charged)
	{
		this.dataWatcher.set(16, GenUtil.wrapByte((byte)(charged ? 1 : 0)));
	}

	public int getExplosionPower()
	{
		return this.explosionPower;
	}

	@Override
	public void onUpdate()
	{
		super.onUpdate();
		// Checked server-side every tick, so switching to peaceful removes existing instances.
		if(!this.world.isRemote && this.world.getDifficulty() == Biome2.PEACEFUL)
		{
			this.setDead();
		}
	}

	@Override
	public boolean attackEntityFrom(DamageSource dmg, float amt)
	{
		if(this.isEntityInvulnerable(dmg))
		{
			return false;
		}
		else if(GenUtil.matches(ShapeHolder2.readShapeName(), dmg.getKey()) && dmg.getSecondary() instanceof EntityPlayer)
		{
			super.attackEntityFrom(dmg, 1000.0F);

			((EntityPlayer)dmg.getSecondary()).addStat(Achievements.achievementColumn_4Row8Special);

			return true;
		}
		else
		{
			return super.attackEntityFrom(dmg, amt);
		}
	}

	@Override
	protected void entityInit()
	{
		super.entityInit();
		this.dataWatcher.define(16, GenUtil.wrapByte((byte)0));
	}

	@Override
	protected void initAttributes()
	{
		super.initAttributes();
		this.getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(10.0D);
		this.getEntityAttribute(WorldDataCodec.SLOW_MOB_TYPE).setBaseValue(100.0D);
	}

	@Override
	protected String getLivingSound()
	{
		return EventHolder.readEventName();
	}

	@Override
	protected String getHurtSound()
	{
		return RecipeHolder.readRecipeName();
	}

	@Override
	protected String getDeathSound()
	{
		return TextureHolder.readTextureName();
	}

	@Override
	protected Item getDropItem()
	{
		return ResourceKeys.GUNPOWDER;
	}

	@Override
	protected void dropFewItems(boolean wasRecentlyHit, int lootingModifier)
	{
		int count;
		int i;

		// Each item gets a base roll plus a second roll bounded by 1 + lootingModifier, so looting
		// raises the maximum of both counts.
		count = GenUtil.nextInt(this.random, 2) + GenUtil.nextInt(this.random, 1 + lootingModifier);

		for(i = 0; i < count; ++i)
		{
			this.dropItem(ResourceKeys.GHAST_TEAR, 1);
		}

		count = GenUtil.nextInt(this.random, 3) + GenUtil.nextInt(this.random, 1 + lootingModifier);

		for(i = 0; i < count; ++i)
		{
			this.dropItem(ResourceKeys.GUNPOWDER, 1);
		}
	}

	@Override
	protected float getSoundVolume()
	{
		return 10.0F;
	}

	@Override
	public boolean canSpawnHere()
	{
		// The random roll comes first, so super.canSpawnHere is evaluated only when the roll
		// returns 0.
		return GenUtil.nextInt(this.random, 20) == 0 && super.canSpawnHere() && this.world.getDifficulty() != Biome2.PEACEFUL;
	}

	@Override
	public int getGroupSize()
	{
		return 1;
	}

	@Override
	public void writeEntityToNBT(NbtCompound nbt)
	{
		super.writeEntityToNBT(nbt);
		nbt.putInt(LevelHolder2.readLevelName(), this.explosionPower);
	}

	@Override
	public void readEntityFromNBT(NbtCompound nbt)
	{
		super.readEntityFromNBT(nbt);

		// explosionPower is replaced only when the tag is present with the checked type; otherwise
		// the current value stays.
		if(nbt.hasTagType(LevelHolder2.readLevelName(), 99))
		{
			this.explosionPower = nbt.getInt(LevelHolder2.readLevelName());
		}
	}

	@Override
	public float getEyeHeight()
	{
		return 2.6F;
	}

	static class FireballAttackGoal extends Goal
	{
		private FireShooterEntity owner;
		/**
		 * At 10 a warning event plays, at 20 the fireball fires, and then the timer drops to -40,
		 * so with steady sight the next shot comes 60 ticks later.
		 */
		public int attackTimer;

		public FireballAttackGoal(FireShooterEntity owner)
		{
			this.owner = owner;
		}

		@Override
		public boolean canUse()
		{
			return this.owner.getAttackTarget() != null;
		}

		@Override
		public void start()
		{
			this.attackTimer = 0;
		}

		@Override
		public void stop()
		{
			this.owner.setCharged(false);
		}

		@Override
		public void tick()
		{
			LivingEntity target = this.owner.getAttackTarget();
			double range = 64.0D;

			// Range is compared squared, which is 4096 for 64 blocks.
			if(target.getDistanceSqToEntity(this.owner) < range * range && this.owner.canEntityBeSeen(target))
			{
				World world = this.owner.world;
				this.attackTimer += 1;

				if(this.attackTimer == 10)
				{
					world.playEvent(null, 1007, new BlockPos(this.owner), 0);
				}

				if(this.attackTimer == 20)
				{
					double offset = 4.0D;
					Vec3 vec3 = this.owner.getLook(1.0F);
					// Aims from the launch point 4 blocks ahead along the look vector, not from
					// the mob's centre; the Y term runs from the target's mid-height to 0.5 above
					// the owner's mid-height.
					double accelX = target.posX - (this.owner.posX + vec3.x * offset);
					double accelY = target.getEntityBoundingBox().minY + (double)(target.height / 2.0F) - (0.5D + this.owner.posY + (double)(this.owner.height / 2.0F));
					double accelZ = target.posZ - (this.owner.posZ + vec3.z * offset);
					world.playEvent(null, 1008, new BlockPos(this.owner), 0);
					ExplodingProjectile fireball = new ExplodingProjectile(world, this.owner, accelX, accelY, accelZ);
					fireball.explosionPower = this.owner.getExplosionPower();
					fireball.posX = this.owner.posX + vec3.x * offset;
					fireball.posY = this.owner.posY + (double)(this.owner.height / 2.0F) + 0.5D;
					fireball.posZ = this.owner.posZ + vec3.z * offset;
					world.spawnEntityInWorld(fireball);
					this.attackTimer = -40;
				}
			}
			else if(this.attackTimer > 0)
			{
				this.attackTimer -= 1;
			}

			// Charged is true only while the timer is between 11 and 20, and false right after
			// firing because the timer is then -40.
			this.owner.setCharged(this.attackTimer > 10);
		}
	}

	static class LookAtTargetGoal extends Goal
	{
		private FireShooterEntity owner;

		public LookAtTargetGoal(FireShooterEntity owner)
		{
			this.owner = owner;
			this.setFlags(2);
		}

		@Override
		public boolean canUse()
		{
			return true;
		}

		@Override
		public void tick()
		{
			if(this.owner.getAttackTarget() == null)
			{
				// Without a target, yaw follows the horizontal motion direction, converted from
				// radians to degrees.
				this.owner.rotationYaw = this.owner.rotationYawHead = -(float)MathUtil.atan2(this.owner.motionX, this.owner.motionZ) * 180.0F / (float)Math.PI;
			}
			else
			{
				LivingEntity target = this.owner.getAttackTarget();
				double range = 64.0D;

				// A target farther than 64 blocks leaves the last yaw unchanged.
				if(target.getDistanceSqToEntity(this.owner) < range * range)
				{
					double dx = target.posX - this.owner.posX;
					double dz = target.posZ - this.owner.posZ;
					this.owner.rotationYaw = this.owner.rotationYawHead = -(float)MathUtil.atan2(dx, dz) * 180.0F / (float)Math.PI;
				}
			}
		}
	}

	static class RandomFlyGoal extends Goal
	{
		private FireShooterEntity owner;

		public RandomFlyGoal(FireShooterEntity owner)
		{
			this.owner = owner;
			this.setFlags(1);
		}

		@Override
		public boolean canUse()
		{
			EntityMoveHelper moveHelper = this.owner.getMoveHelper();

			if(!moveHelper.isUpdating())
			{
				return true;
			}
			else
			{
				double dx = moveHelper.getX() - this.owner.posX;
				double dy = moveHelper.getY() - this.owner.posY;
				double dz = moveHelper.getZ() - this.owner.posZ;
				double distanceSq = dx * dx + dy * dy + dz * dz;
				// Picks a new destination when the controller is idle, within 1 block of its goal
				// (distanceSq < 1), or more than 60 blocks from it (3600).
				return distanceSq < 1.0D || distanceSq > 3600.0D;
			}
		}

		@Override
		public boolean canContinueToUse()
		{
			// Returning false makes each activation just set one destination in start, and
			// FlyMoveController does the flying.
			return false;
		}

		@Override
		public void start()
		{
			Random random = this.owner.getRandom();
			// Each axis scales (nextFloat × 2 − 1) by 16, so a roll of 0.75 shifts that axis by 8
			// blocks.
			double targetX = this.owner.posX + (double)((GenUtil.nextFloat(random) * 2.0F - 1.0F) * 16.0F);
			double targetY = this.owner.posY + (double)((GenUtil.nextFloat(random) * 2.0F - 1.0F) * 16.0F);
			double targetZ = this.owner.posZ + (double)((GenUtil.nextFloat(random) * 2.0F - 1.0F) * 16.0F);
			this.owner.getMoveHelper().setMoveTo(targetX, targetY, targetZ, 1.0D);
		}
	}

	static class FlyMoveController extends EntityMoveHelper
	{
		private FireShooterEntity owner;
		/**
		 * Throttles thrust so velocity is pushed only every few ticks rather than every tick.
		 */
		private int moveTimer;

		public FlyMoveController(FireShooterEntity owner)
		{
			super(owner);
			this.owner = owner;
		}

		@Override
		public void onUpdateMoveHelper()
		{
			if(this.isUpdating)
			{
				double dx = this.posX - this.owner.posX;
				double dy = this.posY - this.owner.posY;
				double dz = this.posZ - this.owner.posZ;
				double distance = dx * dx + dy * dy + dz * dz;

				// Post-decrement: when the timer expires, the next thrust waits 2 ticks plus a
				// roll bounded by 5.
				if(this.moveTimer-- <= 0)
				{
					this.moveTimer += GenUtil.nextInt(this.owner.getRandom(), 5) + 2;
					// Turns the squared length into the real distance so the thrust is normalised;
					// for example dx 30, dz 40 gives distance 50, so motionX gains 0.06 and
					// motionZ gains 0.08.
					distance = (double)MathUtil.sqrt(distance);

					if(this.isPathClear(this.posX, this.posY, this.posZ, distance))
					{
						this.owner.motionX += dx / distance * 0.1D;
						this.owner.motionY += dy / distance * 0.1D;
						this.owner.motionZ += dz / distance * 0.1D;
					}
					else
					{
						// Clearing isUpdating lets RandomFlyGoal.canUse return true and choose
						// another destination.
						this.isUpdating = false;
					}
				}
			}
		}

		private boolean isPathClear(double x, double y, double z, double distance)
		{
			double stepX = (x - this.owner.posX) / distance;
			double stepY = (y - this.owner.posY) / distance;
			double stepZ = (z - this.owner.posZ) / distance;
			AABB box = this.owner.getEntityBoundingBox();

			// Shifts the box one unit along the line per step, cumulatively, so distance 50 checks
			// 49 positions; at distance 1 or less nothing is checked and true is returned.
			for(int i = 1; (double)i < distance; ++i)
			{
				box = box.offset(stepX, stepY, stepZ);

				if(!GenUtil.isEmpty(this.owner.world.getEntityCollisionBoxes(this.owner, box)))
				{
					return false;
				}
			}

			return true;
		}
	}
}
