/*
 * Defines a fire-immune hostile mob that slows its own fall, glows at full brightness, is hurt by
 * water, and climbs toward targets whose eyes are above its own. The constructor registers the
 * movement and targeting goals. The nested ApproachAndFireGoal picks an action from the squared
 * distance to the target: melee up close, a charge-then-volley projectile cycle at mid range, and
 * a direct move when far away. The goal sets the charging state in bit 0 of the byte in data slot
 * 16, and isCharging and isChargingAttack read it back. updateAITasks re-rolls hoverOffset every
 * 100 AI ticks, using hoverTimer as the countdown.
 */
package app.ui;

import app.bridge2.ChunkBridge;
import app.bridge2.ValueHolder022;
import app.bridge2.ValueHolder032;
import app.bridge2.ValueHolder042;
import app.util.GenUtil;

public class ChargingBlazeEntity extends SunBurnMob
{
	/**
	 * Extra height the target's eyes must be above this mob's eyes before it climbs; updateAITasks
	 * re-rolls it.
	 */
	private float hoverOffset = 0.5F;
	/**
	 * Counts down once per AI tick; starting at 0 forces a re-roll on the first tick.
	 */
	private int hoverTimer;

	public ChargingBlazeEntity(World world)
	{
		super(world);
		this.isImmuneToFire = true;
		this.experienceValue = 10;

		this.goalSelector.addGoal(4, new ApproachAndFireGoal(this));
		this.goalSelector.addGoal(5, new WanderTask(this, 1.0D));
		this.goalSelector.addGoal(7, new PathToTargetGoal(this, 1.0D));
		this.goalSelector.addGoal(8, new NearestTargetAI(this, EntityPlayer.class, 8.0F));
		this.goalSelector.addGoal(8, new OrbitGoal(this));
		this.targetSelector.addGoal(1, new CallHelpTask(this, true));
		this.targetSelector.addGoal(2, new NearestTargetGoal(this, EntityPlayer.class, true));
	}

	@Override
	protected void initAttributes()
	{
		super.initAttributes();
		this.getEntityAttribute(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(6.0D);
		this.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.23000000417232513D);
		this.getEntityAttribute(WorldDataCodec.SLOW_MOB_TYPE).setBaseValue(48.0D);
	}

	@Override
	protected void entityInit()
	{
		super.entityInit();
		// Slot 16 holds a flag byte, and setCharging uses its bit 0 for the charging state.
		this.dataWatcher.define(16, new Byte((byte)0));
	}

	@Override
	protected String getLivingSound()
	{
		return ValueHolder032.value();
	}

	@Override
	protected String getHurtSound()
	{
		return ValueHolder042.value();
	}

	@Override
	protected String getDeathSound()
	{
		return ValueHolder022.value();
	}

	@Override
	public int getBrightnessForRender(float partialTicks)
	{
		return 15728880;
	}

	@Override
	public float getBrightness(float partialTicks)
	{
		return 1.0F;
	}

	@Override
	public void onLivingUpdate()
	{
		// Only downward motion is damped, for example -0.5 becomes -0.3, so the mob sinks slowly
		// and rising speed is left alone.
		if(!this.onGround && this.motionY < 0.0D)
		{
			this.motionY *= 0.6D;
		}

		// Sound and flame particles are client-side only, with two particles placed at random
		// inside the bounding box each tick.
		if(this.world.isRemote)
		{
			if(GenUtil.nextInt(this.random, 24) == 0 && !this.isInWater())
			{
				this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, ChunkBridge.readChunk(), 1.0F + GenUtil.nextFloat(this.random), GenUtil.nextFloat(this.random) * 0.7F + 0.3F, false);
			}

			for(int i = 0; i < 2; ++i)
			{
				this.world.spawnParticle(EnumParticleTypes.FLAME, this.posX + (GenUtil.nextDouble(this.random) - 0.5D) * (double)this.width, this.posY + GenUtil.nextDouble(this.random) * (double)this.height, this.posZ + (GenUtil.nextDouble(this.random) - 0.5D) * (double)this.width, 0.0D, 0.0D, 0.0D, new int[0]);
			}
		}

		// Runs after the damping, so the base update sees the reduced motionY.
		super.onLivingUpdate();
	}

	@Override
	protected void updateAITasks()
	{
		if(this.isWet())
		{
			this.attackEntityFrom(DamageSource.ON_FIRE, 1.0F);
		}

		--this.hoverTimer;

		// Every 100 AI ticks the offset becomes 0.5 plus a Gaussian roll times 3, so a roll of
		// -0.5 gives -1.0 and the mob climbs even toward a target slightly below it.
		if(this.hoverTimer <= 0)
		{
			this.hoverTimer = 100;
			this.hoverOffset = 0.5F + (float)GenUtil.nextGaussian(this.random) * 3.0F;
		}

		LivingEntity target = this.getAttackTarget();

		if(target != null && target.posY + (double)target.getEyeHeight() > this.posY + (double)this.getEyeHeight() + (double)this.hoverOffset)
		{
			// Eases motionY toward 0.3 by 30% of the gap each tick, for example 0 to 0.09 to
			// 0.153.
			this.motionY += (0.30000001192092896D - this.motionY) * 0.30000001192092896D;
			this.isAirBorne = true;
		}

		super.updateAITasks();
	}

	@Override
	public void handleRotation(float yaw, float pitch) {}

	@Override
	protected Item getDropItem()
	{
		return ResourceKeys.BLAZE_ROD;
	}

	@Override
	public boolean isChargingAttack()
	{
		return this.isCharging();
	}

	@Override
	protected void dropFewItems(boolean wasRecentlyHit, int lootingModifier)
	{
		int count;

		// Drops happen only when wasRecentlyHit is true, and the count roll is bounded by 2 +
		// lootingModifier.
		if(wasRecentlyHit)
		{
			count = GenUtil.nextInt(this.random, 2 + lootingModifier);

			for(int i = 0; i < count; ++i)
			{
				this.dropItem(ResourceKeys.BLAZE_ROD, 1);
			}
		}
	}

	public boolean isCharging()
	{

		return (this.dataWatcher.getByte(16) & 1) != 0;
	}

	public void setCharging(boolean charging)
	{
		byte flags = this.dataWatcher.getByte(16);

		if(charging)
		{
			flags = (byte)(flags | 1);
		}
		else
		{
			// The mask -2 has every bit set except bit 0, so only the charging flag is cleared.
			flags = (byte)(flags & -2);
		}

		this.dataWatcher.set(16, GenUtil.wrapByte(flags));
	}

	@Override
	protected boolean hasDarkSpawnLight()
	{
		return true;
	}

	static class ApproachAndFireGoal extends Goal
	{
		private ChargingBlazeEntity owner;
		/**
		 * Volley position: phase 1 is the 60-tick charge, phases 2 to 4 each fire one projectile 6
		 * ticks apart, and phase 5 resets.
		 */
		private int phase;
		private int attackCooldown;

		public ApproachAndFireGoal(ChargingBlazeEntity owner)
		{
			this.owner = owner;
			this.setFlags(3);
		}

		@Override
		public boolean canUse()
		{
			LivingEntity target = this.owner.getAttackTarget();
			return target != null && target.isEntityAlive();
		}

		@Override
		public void start()
		{
			this.phase = 0;
		}

		@Override
		public void stop()
		{
			this.owner.setCharging(false);
		}

		@Override
		public void tick()
		{
			// Decrements even when out of range, so a cooldown can run out while the mob is
			// chasing.
			--this.attackCooldown;
			LivingEntity target = this.owner.getAttackTarget();
			double distanceSq = this.owner.getDistanceSqToEntity(target);

			// A squared distance below 4 means within 2 blocks, where the mob strikes once every
			// 20 ticks while pressing onto the target.
			if(distanceSq < 4.0D)
			{
				if(this.attackCooldown <= 0)
				{
					this.attackCooldown = 20;
					this.owner.attackEntityAsMob(target);
				}

				this.owner.getMoveHelper().setMoveTo(target.posX, target.posY, target.posZ, 1.0D);
			}
			else if(distanceSq < 256.0D)
			{
				double dx = target.posX - this.owner.posX;
				double dy = target.getEntityBoundingBox().minY + (double)(target.height / 2.0F) - (this.owner.posY + (double)(this.owner.height / 2.0F));
				double dz = target.posZ - this.owner.posZ;

				if(this.attackCooldown <= 0)
				{
					// Phase 5 resets phase to 0 before the phase > 1 test, so it fires nothing,
					// and each cycle shoots exactly three projectiles.
					++this.phase;

					if(this.phase == 1)
					{
						this.attackCooldown = 60;
						this.owner.setCharging(true);
					}
					else if(this.phase <= 4)
					{
						this.attackCooldown = 6;
					}
					else
					{
						this.attackCooldown = 100;
						this.phase = 0;
						this.owner.setCharging(false);
					}

					if(this.phase > 1)
					{
						// Spread is half the square root of the distance, for example 0.5 × 3 =
						// 1.5 at 9 blocks (distanceSq 81).
						float spread = MathUtil.sqrt(MathUtil.sqrt(distanceSq)) * 0.5F;
						this.owner.world.playEvent(null, 1009, new BlockPos((int)this.owner.posX, (int)this.owner.posY, (int)this.owner.posZ), 0);

						for(int i = 0; i < 1; ++i)
						{
							Snowball snow = new Snowball(this.owner.world, this.owner, dx + GenUtil.nextGaussian(this.owner.getRandom()) * (double)spread, dy, dz + GenUtil.nextGaussian(this.owner.getRandom()) * (double)spread);
							// Overrides the spawn height to 0.5 above the owner's mid-height.
							snow.posY = this.owner.posY + (double)(this.owner.height / 2.0F) + 0.5D;
							this.owner.world.spawnEntityInWorld(snow);
						}
					}
				}

				this.owner.getLookHelper().setLookPositionWithEntity(target, 10.0F, 10.0F);
			}
			else
			{
				// Beyond 16 blocks the path is cleared and the move helper heads straight for the
				// target.
				this.owner.getNavigator().clearPath();
				this.owner.getMoveHelper().setMoveTo(target.posX, target.posY, target.posZ, 1.0D);
			}

			super.tick();
		}
	}
}
