/*
 * Drives a boss mob with a centre head and two side heads. onLivingUpdate runs every tick. It
 * steers the body toward the entity in watched slot 0, turns the side heads toward their own
 * targets and spawns particles. updateAITick has two phases. While the invulnerability timer is
 * positive, it only counts down, heals and finally explodes. After that, it picks and fires at
 * targets for the side heads, mirrors the attack target into slot 0 and breaks nearby blocks on a
 * timer that attackEntityFrom starts. Slots 17–20 of the data watcher hold the three head target
 * ids and the invulnerability timer. The arrays keep per-head angles, cooldowns and counters.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import app.bridge2.SnippetSourceHolder;
import app.bridge2.RubricSourceHolder;
import app.bridge2.EpigraphSourceHolder;
import app.bridge2.ReminderSourceHolder;
import app.bridge2.GameRuleKeys;
import app.util.GenUtil;

public class BossMob extends SunBurnMob implements Actor, Sized
{
	/** Head pitches of the two side heads. */
	private float[] headPitches = new float[2];
	/**
	 * Side-head yaws; each changes by at most 10 degrees per tick.
	 */
	private float[] headYaws = new float[2];

	/** Head pitches of the two side heads from the previous tick. */
	private float[] prevHeadPitches = new float[2];
	private float[] prevHeadYaws = new float[2];
	/**
	 * For each side head, the value of ticksExisted at which that head may act next.
	 */
	private int[] skullCooldowns = new int[2];
	/**
	 * Counts expired cooldowns on normal or hard difficulty; once it passes 15, a splash skull is
	 * launched at a random point. Each accepted hit adds 3.
	 */
	private int[] skullCounters = new int[2];

	/** Timer for explosions. When zero, cause an explosion. */
	private int explosionTimer;
	/**
	 * Accepts only living entities whose damage type is not UNDEAD, which keeps the boss from
	 * choosing undead targets, itself included.
	 */
	private static final Predicate<Entity> TARGET_SELECTOR = new Predicate<Entity>()
	{
		public boolean isEligible(Entity entity)
		{
			return entity instanceof LivingEntity && ((LivingEntity)entity).getDamageType() != DamageType.UNDEAD;
		}
		@Override
		public boolean apply(Entity obj)
		{
			return isEligible((Entity)obj);
		}
	};

	public BossMob(World world)
	{
		super(world);
		// getWidth returns max health, so the mob starts at full health; beginSpawn lowers it
		// afterwards.
		setHealth(getWidth());
		setSize(0.9F, 3.5F);
		isImmuneToFire = true;
		((GroundNavigator)getNavigator()).setBreakDoors(true);
		tasks.addTask(0, new SwimTask(this));
		tasks.addTask(2, new RangedAttackTask(this, 1, 40, 20));
		tasks.addTask(5, new PathToTargetGoal(this, 1));
		tasks.addTask(6, new NearestTargetAI(this, EntityPlayer.class, 8));
		tasks.addTask(7, new OrbitGoal(this));
		targetTasks.addTask(1, new CallHelpTask(this, false));
		targetTasks.addTask(2, new NearestTargetGoal(this, Cauldron.class, 0, false, false, TARGET_SELECTOR));
		experienceValue = 50;
	}

	@Override
	protected void entityInit()
	{
		super.entityInit();
		// Slots 17, 18 and 19 hold the entity ids that heads 0, 1 and 2 target, with 0 meaning
		// none; slot 20 holds the invulnerability timer.
		dataWatcher.define(17, new Integer(0));
		dataWatcher.define(18, new Integer(0));
		dataWatcher.define(19, new Integer(0));
		dataWatcher.define(20, new Integer(0));
	}

	@Override
	public void writeEntityToNBT(NbtCompound tag)
	{
		super.writeEntityToNBT(tag);
		// The invulnerability timer is the only value this method adds; skull targets, cooldowns
		// and explosionTimer are not written here.
		tag.putInt(RubricSourceHolder.loadRubric(), getInvulnTimer());
	}

	@Override
	public void readEntityFromNBT(NbtCompound tag)
	{
		super.readEntityFromNBT(tag);
		setInvulnTimer(tag.getInt(RubricSourceHolder.loadRubric()));
	}

	@Override
	protected String getLivingSound()
	{
		return EpigraphSourceHolder.loadEpigraph();
	}

	@Override
	protected String getHurtSound()
	{
		return SnippetSourceHolder.loadSnippet();
	}

	@Override
	protected String getDeathSound()
	{
		return ReminderSourceHolder.loadReminder();
	}

	@Override
	public void onLivingUpdate()
	{
		// Forward input is damped by 0.6 every tick before any steering is applied.
		moveForward *= 0.6000000238418579;

		if (!world.isRemote && getSkullTargetId(0) > 0)
		{
			Entity target = world.getEntityByID(getSkullTargetId(0));

			if (target != null)
			{
				// && binds before ||, so the boss climbs when it is below the target, or when it
				// is above half health and less than 5 blocks above the target. Example: the
				// target is at Y 64 and the boss at Y 66; it climbs only if it is not at half
				// health.
				if (posY < target.posY || !isHalfHealth() && posY < target.posY + 5)
				{
					if (moveForward < 0.0)
					{
						moveForward = 0.0F;
					}

					// Moves forward input 60% of the way toward 0.5; from 0 it becomes 0.3.
					moveForward += (0.5 - moveForward) * 0.6000000238418579;
				}

				double dx = target.posX - posX;
				double dz = target.posZ - posZ;
				double distSq = dx * dx + dz * dz;

				// Horizontal steering applies only beyond 3 blocks (9 = 3²), blending velocity 60%
				// toward a speed of 0.5 in the target's direction.
				if (distSq > 9.0)
				{
					double dist = MathUtil.sqrt(distSq);
					motionX += (dx / dist * 0.5 - motionX) * 0.6000000238418579;
					motionZ += (dz / dist * 0.5 - motionZ) * 0.6000000238418579;
				}
			}
		}

		if (motionX * motionX + motionZ * motionZ > 0.05000000074505806)
		{
			// Runs only when horizontal speed squared exceeds 0.05. 57.295776 converts radians to
			// degrees, and the 90 shifts the angle from atan2's zero to the rotationYaw zero.
			rotationYaw = (float)MathUtil.atan2(motionZ, motionX) * 57.295776F - 90.0F;
		}

		super.onLivingUpdate();
		int head;

		// Last tick's angles are saved before this tick's update overwrites them.
		for (head = 0; head < 2; ++head)
		{
			prevHeadYaws[head] = headYaws[head];
			prevHeadPitches[head] = headPitches[head];
		}

		for (head = 0; head < 2; ++head)
		{
			// Side head h reads slot h+1, because slot 0 belongs to the centre head.
			int targetId = getSkullTargetId(head + 1);
			Entity headTarget = null;

			if (targetId > 0)
			{
				headTarget = world.getEntityByID(targetId);
			}

			if (headTarget != null)
			{
				double headX = getHeadX(head + 1);
				double headY = getHeadY(head + 1);
				double headZ = getHeadZ(head + 1);
				double dx = headTarget.posX - headX;
				double dy = headTarget.posY + headTarget.getEyeHeight() - headY;
				double dz = headTarget.posZ - headZ;
				double horizontalDist = MathUtil.sqrt(dx * dx + dz * dz);
				float yaw = (float)(MathUtil.atan2(dz, dx) * 180.0 / 3.141592653589793) - 90.0F;
				float pitch = (float)-(MathUtil.atan2(dy, horizontalDist) * 180.0 / 3.141592653589793);
				// Pitch may turn 40 degrees per tick and yaw only 10.
				headPitches[head] = rotateTowards(headPitches[head], pitch, 40);
				headYaws[head] = rotateTowards(headYaws[head], yaw, 10);
			}
			else
			{
				// With no target, only yaw drifts back toward the body's yaw; pitch keeps its last
				// value.
				headYaws[head] = rotateTowards(headYaws[head], renderYawOffset, 10);
			}
		}

		boolean halfHealth = isHalfHealth();

		// Index 0 is the centre head; 1 and 2 are the side heads.
		for (int index = 0; index < 3; ++index)
		{
			double headX = getHeadX(index);
			double headY = getHeadY(index);
			double headZ = getHeadZ(index);
			world.spawnParticle(EnumParticleTypes.SMOKE, headX + GenUtil.nextGaussian(rand) * 0.30000001192092896, headY + GenUtil.nextGaussian(rand) * 0.30000001192092896, headZ + GenUtil.nextGaussian(rand) * 0.30000001192092896, 0.0D, 0.0D, 0.0D, new int[0]);

			// At half health, each head has about a one-in-four chance per tick.
			if (halfHealth && GenUtil.nextInt(world.rand, 4) == 0)
			{
				world.spawnParticle(EnumParticleTypes.SPELL_MOB, headX + GenUtil.nextGaussian(rand) * 0.30000001192092896, headY + GenUtil.nextGaussian(rand) * 0.30000001192092896, headZ + GenUtil.nextGaussian(rand) * 0.30000001192092896, 0.699999988079071, 0.699999988079071, 0.5, new int[0]);
			}
		}

		if (getInvulnTimer() > 0)
		{
			for (int i = 0; i < 3; ++i)
			{
				world.spawnParticle(EnumParticleTypes.SPELL_MOB, posX + GenUtil.nextGaussian(rand) * 1.0, posY + GenUtil.nextFloat(rand) * 3.3F, posZ + GenUtil.nextGaussian(rand) * 1.0, 0.699999988079071, 0.699999988079071, 0.8999999761581421, new int[0]);
			}
		}
	}

	@Override
	protected void updateAITick()
	{
		int i;

		if (getInvulnTimer() > 0)
		{
			i = getInvulnTimer() - 1;

			// Fires once, on the tick the timer goes from 1 to 0: a power-7 explosion at eye
			// height, with its last flag read from a game rule.
			if (i <= 0)
			{
				world.createExplosion(this, posX, posY + getEyeHeight(), posZ, 7.0F, false, world.getTimeSource().getBoolean(GameRuleKeys.loadKey()));
				world.playBroadcastSound(1013, new BlockPos(this), 0);
			}

			setInvulnTimer(i);

			// Adds 10 health every 10 ticks. Over the 220-tick timer set by beginSpawn, that is 22
			// heals, or 220 health.
			if (ticksExisted % 10 == 0)
			{
				heal(10.0F);
			}

			// The early return skips super.updateAITick and all targeting while invulnerable.
			return;
		}
		else
		{
			super.updateAITick();
			int j;

			for (i = 1; i < 3; ++i)
			{
				if (ticksExisted >= skullCooldowns[i - 1])
				{
					// Each time the cooldown expires, the next one is set 10–19 ticks ahead.
					skullCooldowns[i - 1] = ticksExisted + 10 + GenUtil.nextInt(rand, 10);

					if (world.getDifficulty() == Biome2.NORMAL || world.getDifficulty() == Biome2.HARD)
					{
						j = skullCounters[i - 1];
						skullCounters[i - 1] = skullCounters[i - 1] + 1;

						// j is the count before the increment. Starting from 0, the seventeenth
						// consecutive expiry sees j = 16 and fires.
						if (j > 15)
						{
							float rangeXZ = 10.0F;
							float rangeY = 5.0F;
							double randX = MathUtil.nextDouble(rand, posX - rangeXZ, posX + rangeXZ);
							double randY = MathUtil.nextDouble(rand, posY - rangeY, posY + rangeY);
							double randZ = MathUtil.nextDouble(rand, posZ - rangeXZ, posZ + rangeXZ);
							launchSkull(i + 1, randX, randY, randZ, true);
							skullCounters[i - 1] = 0;
						}
					}

					j = getSkullTargetId(i);

					if (j > 0)
					{
						Entity skullTarget = world.getEntityByID(j);

						// A target is kept only while it is alive, visible and within 30 blocks
						// (900 = 30²).
						if (skullTarget != null && skullTarget.isEntityAlive() && getDistanceSq(skullTarget) <= 900.0 && canEntityBeSeen(skullTarget))
						{
							if (skullTarget instanceof EntityPlayer && ((EntityPlayer)skullTarget).capabilities.disableDamage)
							{
								setSkullTargetId(i, 0);
							}
							else
							{
								attackWithSkull(i + 1, (LivingEntity)skullTarget);
								// A real shot sets a longer 40–59 tick cooldown and resets the
								// splash counter.
								skullCooldowns[i - 1] = ticksExisted + 40 + GenUtil.nextInt(rand, 20);
								skullCounters[i - 1] = 0;
							}
						}
						else
						{
							setSkullTargetId(i, 0);
						}
					}
					else
					{
						// Searches 20 blocks horizontally and 8 vertically around the bounding
						// box.
						List<LivingEntity> candidates = world.getEntitiesOfType(LivingEntity.class, getEntityBoundingBox().expand(20.0, 8.0, 20.0), GenUtil.combinePredicates(TARGET_SELECTOR, NodePredicates.NOT_LOCKED));

						// Makes at most 10 random picks. Rejected candidates are removed so they
						// are not drawn again, and the loop stops early when the list runs empty.
						for (int attempt = 0; attempt < 10 && !GenUtil.listIsEmpty(candidates); ++attempt)
						{
							LivingEntity candidate = (LivingEntity)GenUtil.listGet(candidates, GenUtil.nextInt(rand, GenUtil.listSize(candidates)));

							if (candidate == this || !candidate.isEntityAlive() || !canEntityBeSeen(candidate))
							{
								GenUtil.listRemove(candidates, candidate);
								continue;
							}

							// A player who cannot take damage ends the search with no target set
							// for this tick.
							if (candidate instanceof EntityPlayer)
							{
								if (!((EntityPlayer)candidate).capabilities.disableDamage)
								{
									setSkullTargetId(i, candidate.getEntityId());
								}

								break;
							}

							setSkullTargetId(i, candidate.getEntityId());
							break;
						}
					}
				}
			}

			if (getAttackTarget() != null)
			{
				// Slot 0 mirrors the AI's attack target, which onLivingUpdate steers toward.
				setSkullTargetId(0, getAttackTarget().getEntityId());
			}
			else
			{
				setSkullTargetId(0, 0);
			}

			if (explosionTimer > 0)
			{
				--explosionTimer;

				// If the game rule reads false at zero, nothing breaks and the timer stays at 0
				// until the next accepted hit.
				if (explosionTimer == 0 && world.getTimeSource().getBoolean(GameRuleKeys.loadKey()))
				{
					i = MathUtil.floor(posY);
					j = MathUtil.floor(posX);
					int blockZ = MathUtil.floor(posZ);
					boolean destroyed = false;
					int dx;
					int dz;
					int dy;

					// Covers a 3×3 column, 4 blocks tall, starting at the boss's floored Y.
					for (dx = -1; dx <= 1; ++dx)
					{
						for (dz = -1; dz <= 1; ++dz)
						{
							for (dy = 0; dy <= 3; ++dy)
							{
								int x = j + dx;
								int y = i + dy;
								int z = blockZ + dz;
								BlockPos pos = new BlockPos(x, y, z);
								Block block = world.getBlockState(pos).getBlock();

								if (block.getMaterial() != Material.air && isBreakableBlock(block))
								{
									// destroyBlock comes first so the || cannot skip it once an
									// earlier block has broken.
									destroyed = world.destroyBlock(pos, true) || destroyed;
								}
							}
						}
					}

					if (destroyed)
					{
						world.playEvent(null, 1012, new BlockPos(this), 0);
					}
				}
			}

			if (ticksExisted % 20 == 0)
			{
				// Outside the spawn phase, the boss heals 1 point every 20 ticks.
				heal(1);
			}

			return;
		}
	}

	public static boolean isBreakableBlock(Block block)
	{
		return block != Blocks2.bedrock && block != Blocks2.endPortal && block != Blocks2.endPortalFrame && block != Blocks2.commandBlock && block != Blocks2.barrier;
	}

	public void beginSpawn()
	{
		// Example: with a max health of 300, the spawn starts at 100 health with a 220-tick
		// invulnerability timer.
		this.setInvulnTimer(220);
		this.setHealth(this.getWidth() / 3.0F);
	}

	@Override
	public void updateFallState() {}

	@Override
	public int getTotalArmorValue()
	{
		return 4;
	}

	private double getHeadX(int index)
	{
		// Side heads sit 1.3 blocks out, at the body yaw plus 180·(index−1). Example: at yaw 0,
		// head 1 is at about posZ+1.3 and head 2 at about posZ−1.3.
		if (index <= 0)
		{
			return posX;
		}
		else
		{
			float angle = (renderYawOffset + 180 * (index - 1)) / 180.0F * 3.1415927F;
			float sin = MathUtil.sin(angle);
			return posX + sin * 1.3;
		}
	}

	private double getHeadY(int index)
	{
		// The centre head is 3 blocks up; the side heads are 2.2 blocks up.
		return index <= 0 ? posY + 3.0 : posY + 2.2;
	}

	private double getHeadZ(int index)
	{
		if (index <= 0)
		{
			return posZ;
		}
		else
		{
			float angle = (renderYawOffset + 180 * (index - 1)) / 180.0F * 3.1415927F;
			float cos = MathUtil.cos(angle);
			return posZ + cos * 1.3;
		}
	}

	private float rotateTowards(float current, float target, float maxChange)
	{
		// Clamps the wrapped difference to ±maxChange. Example: current 0, target 25, maxChange 10
		// gives 10.
		float delta = MathUtil.wrapDegrees(target - current);

		if (delta > maxChange)
		{
			delta = maxChange;
		}

		if (delta < -maxChange)
		{
			delta = -maxChange;
		}

		return current + delta;
	}

	private void attackWithSkull(int index, LivingEntity target)
	{
		// Only index 0 can produce a splash skull, with a chance of 1 in 1000.
		launchSkull(index, target.posX, target.posY + target.getEyeHeight() * 0.5, target.posZ, index == 0 && GenUtil.nextFloat(rand) < 0.001F);
	}

	private void launchSkull(int index, double targetX, double targetY, double targetZ, boolean splash)
	{
		world.playEvent(null, 1014, new BlockPos(this), 0);
		double headX = getHeadX(index);
		double headY = getHeadY(index);
		double headZ = getHeadZ(index);
		double dx = targetX - headX;
		double dy = targetY - headY;
		double dz = targetZ - headZ;
		// Built with the direction from the head to the target, then moved to the head position
		// before it spawns.
		ThrownPotion skull = new ThrownPotion(world, this, dx, dy, dz);

		if (splash)
		{
			skull.setSplash(true);
		}

		skull.posY = headY;
		skull.posX = headX;
		skull.posZ = headZ;
		world.spawnEntityInWorld(skull);
	}

	@Override
	public void attackEntityWithRangedAttack(LivingEntity target, float distanceFactor)
	{
		attackWithSkull(0, target);
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount)
	{
		if (isInvulnerableTo(source))
		{
			return false;
		}
		else if (source != DamageSource.drown && !(source.getSecondary() instanceof BossMob))
		{
			// While invulnerable, only outOfWorld damage gets through.
			if (getInvulnTimer() > 0 && source != DamageSource.outOfWorld)
			{
				return false;
			}
			else
			{
				if (isHalfHealth())
				{
					Entity primary = source.getPrimary();

					// At half health, arrow hits are refused.
					if (primary instanceof ArrowEntity)
					{
						return false;
					}
				}

				Entity secondary = source.getSecondary();

				// A non-player living attacker with the same damage type is refused.
				if (secondary != null && !(secondary instanceof EntityPlayer) && secondary instanceof LivingEntity && ((LivingEntity)secondary).getDamageType() == getDamageType())
				{
					return false;
				}
				else
				{
					// Starts the 20-tick block-breaking countdown only if none is already running,
					// so repeated hits do not restart it.
					if (explosionTimer <= 0)
					{
						explosionTimer = 20;
					}

					for (int i = 0; i < skullCounters.length; ++i)
					{
						// Every accepted hit brings each side head 3 steps closer to a random
						// splash skull.
						skullCounters[i] += 3;
					}

					return super.attackEntityFrom(source, amount);
				}
			}
		}
		else
		{
			return false;
		}
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int lootingLevel)
	{
		DroppedItemEntity droppedItem = dropItem(ResourceKeys.netherStar, 1);
		if (droppedItem != null)
		{
			// setAgeLimit is called only if dropItem returned an entity.
			droppedItem.setAgeLimit();
		}

		if (!world.isRemote)
		{
			// On the server, each player within 50 blocks horizontally and 100 vertically receives
			// the stat.
			Iterator iter = GenUtil.iterator(world.getEntitiesOfType(EntityPlayer.class, getEntityBoundingBox().expand(50.0, 100.0, 50.0)));

			while (GenUtil.hasNext(iter))
			{
				EntityPlayer player = (EntityPlayer) GenUtil.next(iter);
				player.addStat(Achievements.achievementColumn7Row10);
			}
		}
	}

	@Override
	protected void resetHurtResistance()
	{
		// Sets hurtResistantTime to 0, so no hurt-resistance window remains after a hit.
		hurtResistantTime = 0;
	}

	@Override
	public int getBrightnessForRender(float partialTick)
	{
		return 15728880;
	}

	@Override
	public void moveEntityWithHeading(float strafe, float forward) {}

	@Override
	public void onNewPotionEffect(PotionEffect potioneffect) {}

	@Override
	protected void initAttributes()
	{
		super.initAttributes();
		getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(300.0);
		getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.6000000238418579);
		getEntityAttribute(WorldDataCodec.SLOW_MOB_TYPE).setBaseValue(40.0);
	}

	public float getHeadYaw(int index)
	{
		return headYaws[index];
	}

	public float getHeadPitch(int index)
	{
		return headPitches[index];
	}

	public int getInvulnTimer()
	{
		return dataWatcher.getInt(20);
	}

	public void setInvulnTimer(int value)
	{
		dataWatcher.set(20, GenUtil.box(value));
	}

	public int getSkullTargetId(int index)
	{
		// The index runs from 0 (centre) to 2, mapping to slots 17–19.
		return dataWatcher.getInt(17 + index);
	}

	public void setSkullTargetId(int index, int value)
	{
		dataWatcher.set(17 + index, GenUtil.box(value));
	}

	public boolean isHalfHealth()
	{
		// Example: with a max health of 300, this becomes true at 150 health.
		return getHeight() <= getWidth() / 2.0F;
	}

	@Override
	public DamageType getDamageType()
	{
		return DamageType.UNDEAD;
	}

	@Override
	public void onKillEntity(Entity entity)
	{
		// Each kill clears attackingPlayer.
		this.attackingPlayer = null;
	}

	/**
	 * The boss bar shows health out of maximum health under the boss's name.
	 */
	public float getWidth()
	{
		return this.getMaxHealth();
	}

	public float getHeight()
	{
		// BossBarData.updateBossBar divides this by getWidth, so a boss at full health gives 1.0.
		return this.getHealth();
	}

	public Component2 getShape()
	{
		return this.getDisplayName();
	}
}
