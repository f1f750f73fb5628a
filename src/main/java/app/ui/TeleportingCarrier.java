/*
 * Tall mob that teleports, carries one block, and turns hostile when a player keeps looking
 * straight at it. The held block and the screaming flag live in data-watcher slots 16 and 18, read
 * through getHeldBlockState and isScreaming so every goal sees the same state; the held block is
 * also saved to NBT. AngerTargetGoal counts a staring player up to becoming the target, adds the
 * shared speed modifier and triggers teleports. BlockPlaceGoal and BlockPickupGoal move blocks
 * between the world and the held slot. teleportTo is the one method that moves the mob, checking
 * the landing spot and rolling back on failure.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.RuleKeys;
import app.bridge2.TeleportSoundText;
import app.bridge2.HurtSoundText;
import app.bridge2.IdleSoundText;
import app.bridge2.HeldDataKeyText;
import app.bridge2.HeldBlockKeyText;
import app.bridge2.DeathSoundText;
import app.bridge2.SpeedModifierNameText;
import app.bridge2.ScreamSoundText;
import app.bridge2.ModelHolder;
import app.bridge2.SceneHolder;
import app.util.GenUtil;

public class TeleportingCarrier extends SunBurnMob {
	/**
	 * A fixed UUID, parsed once from ModelHolder.readModelName(), gives the modifier below a
	 * stable identity for removal.
	 */
	private static final UUID speedModifierUuid = GenUtil
			.uuidFromString(ModelHolder.readModelName());
	/**
	 * Adds 0.15 with operation 0 to the WorldDataCodec.SWIM_MOB_TYPE attribute while
	 * AngerTargetGoal has a promoted target. It is marked not serializable, so it is not saved
	 * with the entity.
	 */
	private static final AttributeModifier speedBoostModifier2 = new AttributeModifier(
			TeleportingCarrier.speedModifierUuid,
			SpeedModifierNameText.getText(),
			0.150000005960464477539062, 0).setSerializable(false);
	/**
	 * Blocks that BlockPickupGoal may lift; the static block below fills the set once.
	 */
	private static final Set<Block> carriableBlocks = GenUtil
			.newHashSet();
	/**
	 * Set when a player provokes the mob, and while true the random calm-down in updateAITasks is
	 * skipped. The daylight teleport and ContextualFeature damage reset it.
	 */
	private boolean aggressive;

	static {
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.grassBlock);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.genericBlock03);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.sandBlock);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.genericBlock08);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.flowerBlockA);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.flowerBlockB);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.bushBlockA);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.bushBlockB);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.genericBlock29);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.cactusBlock);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.genericBlock66);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.genericBlock74);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.genericBlock87);
		GenUtil.addToSet(TeleportingCarrier.carriableBlocks,
				Blocks2.myceliumBlock);
	}

	public TeleportingCarrier(final World world) {
		super(world);
		// 0.6 wide and 2.9 tall; a stepHeight of 1.0 lets it walk up one-block rises.
		setSize(0.6f, 2.9f);
		stepHeight = 1.0f;
		tasks.addTask(0, new SwimTask(this));
		tasks.addTask(2, new MeleeAttackGoal(this, 1.0, false));
		tasks.addTask(7,
				new PathToTargetGoal(this, 1.0));
		tasks.addTask(8,
				new NearestTargetAI(this, EntityPlayer.class, 8.0f));
		tasks.addTask(8, new OrbitGoal(this));
		tasks.addTask(10, new BlockPlaceGoal(this));
		tasks.addTask(11, new BlockPickupGoal(this));
		// Target goals run in this order: CallHelpTask, then AngerTargetGoal for staring players,
		// then ghosts whose isAngry is true, selected by the anonymous predicate.
		targetTasks.addTask(1, new CallHelpTask(this,
				false));
		targetTasks.addTask(2, new AngerTargetGoal(this));
		targetTasks.addTask(3,
				new NearestTargetGoal(
						this, GhostEntity.class, 10, true, false,
						new Predicate() {
							public boolean isAngryGhost(
									final GhostEntity ghost) {
								return ghost.isAngry();
							}

							@Override
							public boolean apply(
									final Object input) {
								return isAngryGhost((GhostEntity) input);
							}
						}));
	}

	@Override
	protected void initAttributes() {
		super.initAttributes();
		getAttribute(WorldDataCodec.FAST_MOB_TYPE)
				.setBaseValue(40.0);
		getAttribute(WorldDataCodec.SWIM_MOB_TYPE)
				.setBaseValue(0.300000011920928955078125);
		getAttribute(WorldDataCodec.HEAVY_MOB_TYPE)
				.setBaseValue(7.0);
		getAttribute(WorldDataCodec.SLOW_MOB_TYPE)
				.setBaseValue(64.0);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Slot 16 holds the held block's state id as a short, starting at 0, and slot 18 holds the
		// screaming byte.
		dataWatcher.define(16, new Short((short) 0));
		dataWatcher.define(17, new Byte((byte) 0));
		dataWatcher.define(18, new Byte((byte) 0));
	}

	@Override
	public void writeEntityToNBT(final NbtCompound tagCompound) {
		super.writeEntityToNBT(tagCompound);
		// Saves the held block as its numeric block id and its metadata, each as a short.
		final IBlockState iblockstate = getHeldBlockState();
		tagCompound.putShort(HeldBlockKeyText.getText(),
				(short) Block.getIdFromBlock(iblockstate.getBlock()));
		tagCompound.putShort(HeldDataKeyText.getText(),
				(short) iblockstate.getBlock().getMetaFromState(
						iblockstate));
	}

	@Override
	public void readEntityFromNBT(final NbtCompound tagCompund) {
		super.readEntityFromNBT(tagCompund);
		IBlockState iblockstate;
		// A held-block entry of tag type 8 is looked up by name; otherwise it is taken as a
		// numeric id. The metadata is masked with 0xFFFF, so a stored short of -1 reads as 65535
		// rather than a negative value.
		if (tagCompund.hasTagType(
				HeldBlockKeyText.getText(), 8)) {
			iblockstate = Block.getBlockFromName(tagCompund.getString(
					HeldBlockKeyText.getText()))
					.getStateFromMeta(
							tagCompund.getShort(HeldDataKeyText
									.getText())
									& 0xFFFF);
		} else {
			final Block block = Block.getBlockById(tagCompund.getShort(
					HeldBlockKeyText.getText()));
			iblockstate = block.getStateFromMeta(tagCompund.getShort(
					HeldDataKeyText.getText())
					& 0xFFFF);
		}
		setHeldBlockState(iblockstate);
	}

	private boolean isPlayerStaring(final EntityPlayer player) {
		// A player wearing the item form of Blocks2.genericBlock74 in armor slot 3 never counts as
		// staring.
		final ItemStack itemstack = player.inventory.armorInventory[3];
		if (itemstack != null
				&& itemstack.getItem() == Item.fromBlock(Blocks2.genericBlock74)) {
			return false;
		}
		// Compares the player's look direction with the unit vector from the player's eyes to the
		// mob's mid-height.
		Vec3 vec3 = player.getLook(1.0f).normalize();
		Vec3 vec4 = new Vec3(
				posX - player.posX,
				getBoundingBox().minY + height / 2.0f
						- (player.posY + player.getEyeHeight()),
				posZ - player.posZ);
		final double d0 = vec4.length();
		vec4 = vec4.normalize();
		double d2 = vec3.dot(vec4);
		// The threshold tightens with distance d0. At 1 block it is 0.975, about 13 degrees
		// off-axis; at 10 blocks it is 0.9975, about 4 degrees, so a distant player must aim
		// almost exactly. A passing dot product still needs a clear line of sight.
		final double d3 = 1.0 - 0.025 / d0;
		if (d2 > d3) {
			if (player.canSee(this)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public float getEyeHeight() {
		return 2.55f;
	}

	@Override
	public void onLivingUpdate() {
		if (worldObj.isRemote) {
			// On the client only, two portal particles are spawned per update, scattered across
			// the body's width and height.
			for (int i = 0; i < 2; ++i) {
				worldObj.spawnParticle(
						EnumParticleTypes.PORTAL,
						posX + (GenUtil.nextDouble(rand) - 0.5)
								* width,
						posY + GenUtil.nextDouble(rand) * height - 0.25,
						posZ + (GenUtil.nextDouble(rand) - 0.5)
								* width,
						(GenUtil.nextDouble(rand) - 0.5) * 2.0,
						-GenUtil.nextDouble(rand),
						(GenUtil.nextDouble(rand) - 0.5) * 2.0,
						new int[0]);
			}
		}
		isJumping = false;
		super.onLivingUpdate();
	}

	@Override
	protected void updateAITasks() {
		// Standing in water costs 1 damage from DamageSource.drown on every AI update.
		if (isInWater()) {
			attackEntityFrom(DamageSource.drown, 1.0f);
		}
		// When the mob is not provoked, screaming stops whenever GenUtil.nextInt(rand, 100)
		// returns 0.
		if (isScreaming() && !aggressive
				&& GenUtil.nextInt(rand, 100) == 0) {
			setScreaming(false);
		}
		if (worldObj.isDay()) {
			final float f = getBrightness(1.0f);
			// In daylight, brightness above 0.5 under open sky triggers a roll. At brightness 1.0
			// the bound is (1.0 - 0.4) * 2 = 1.2, so the random float times 30 must fall below
			// 1.2, about 4 in 100 for a float in [0, 1). On success the mob drops its target,
			// calms down and teleports.
			if (f > 0.5f && worldObj.canSeeSky(new BlockPos(this))
					&& GenUtil.nextFloat(rand) * 30.0f < (f - 0.4f) * 2.0f) {
				setAttackTarget(null);
				setScreaming(false);
				aggressive = false;
				teleportRandomly();
			}
		}
		super.updateAITasks();
	}

	protected boolean teleportRandomly() {
		// Picks a spot up to 32 blocks away on each horizontal axis and an integer vertical offset
		// starting at -32. teleportTo then lowers the spot to ground level or rejects it.
		final double d0 = posX
				+ (GenUtil.nextDouble(rand) - 0.5) * 64.0;
		final double d2 = posY
				+ (GenUtil.nextInt(rand, 64) - 32);
		final double d3 = posZ
				+ (GenUtil.nextDouble(rand) - 0.5) * 64.0;
		return teleportTo(d0, d2, d3);
	}

	protected boolean teleportToEntity(final Entity target) {
		// Unit vector from the target's eyes to this mob's mid-height. Subtracting 16 times it
		// moves the destination 16 blocks toward the target, with horizontal jitter of up to 4
		// either way and vertical jitter starting at -8.
		Vec3 vec3 = new Vec3(posX - target.posX,
				getBoundingBox().minY + height / 2.0f
						- (target.posY + target.getEyeHeight()),
				posZ - target.posZ);
		vec3 = vec3.normalize();
		final double d0 = 16.0;
		final double d2 = posX
				+ (GenUtil.nextDouble(rand) - 0.5) * 8.0 - vec3.x * d0;
		final double d3 = posY
				+ (GenUtil.nextInt(rand, 16) - 8) - vec3.y * d0;
		final double d4 = posZ
				+ (GenUtil.nextDouble(rand) - 0.5) * 8.0 - vec3.z * d0;
		return teleportTo(d2, d3, d4);
	}

	protected boolean teleportTo(final double x, final double y, final double z) {
		// The old position is kept so a failed attempt can be undone, and so the particle trail
		// and the first sound start there.
		final double d0 = posX;
		final double d2 = posY;
		final double d3 = posZ;
		posX = x;
		posY = y;
		posZ = z;
		boolean flag = false;
		BlockPos blockpos = new BlockPos(posX, posY, posZ);
		// A destination in an unloaded block fails at once.
		if (worldObj.isBlockLoaded(blockpos)) {
			boolean flag2 = false;
			// Sink until standing on a solid block
			while (!flag2 && blockpos.getY() > 0) {
				final BlockPos blockpos2 = blockpos.down();
				final Block block = worldObj.getBlockState(blockpos2).getBlock();
				if (block.getMaterial().blocksMovement()) {
					flag2 = true;
				} else {
					// posY is lowered in step with blockpos, so the mob ends up resting on top of
					// the first movement-blocking block. Reaching y 0 without finding one fails.
					--posY;
					blockpos = blockpos2;
				}
			}
			if (flag2) {
				// The position is committed before the checks so getBoundingBox describes the new
				// spot. The spot is accepted only if no entity collisions and no liquid are found
				// in that box.
				super.setPosition(posX, posY, posZ);
				if (GenUtil.isEmpty(worldObj.getEntityCollisionBoxes(this,
						getBoundingBox()))
						&& !worldObj.containsAnyLiquid(getBoundingBox())) {
					flag = true;
				}
			}
		}
		// On failure the saved position is restored with setPositionAndUpdate, and no particles or
		// sounds play.
		if (!flag) {
			setPositionAndUpdate(d0, d2, d3);
			return false;
		}
		// 128 portal particles are spread along the line from the old position to the new one. d4
		// runs from 0 at the start to 1 at the end; for example, l = 64 gives 64 / 127, about
		// 0.504.
		final int k = 128;
		for (int l = 0; l < k; ++l) {
			final double d4 = l / (k - 1.0);
			final float f = (GenUtil.nextFloat(rand) - 0.5f) * 0.2f;
			final float f2 = (GenUtil.nextFloat(rand) - 0.5f) * 0.2f;
			final float f3 = (GenUtil.nextFloat(rand) - 0.5f) * 0.2f;
			final double d5 = d0 + (posX - d0) * d4
					+ (GenUtil.nextDouble(rand) - 0.5) * width * 2.0;
			final double d6 = d2 + (posY - d2) * d4
					+ GenUtil.nextDouble(rand) * height;
			final double d7 = d3 + (posZ - d3) * d4
					+ (GenUtil.nextDouble(rand) - 0.5) * width * 2.0;
			worldObj.spawnParticle(EnumParticleTypes.PORTAL, d5,
					d6, d7, f, f2, f3, new int[0]);
		}
		// The teleport sound plays once at the old position through the world and once at the new
		// position from the mob.
		worldObj.playSound(d0, d2, d3, TeleportSoundText.getText(),
				1.0f, 1.0f);
		playSound(TeleportSoundText.getText(), 1.0f, 1.0f);
		return true;
	}

	@Override
	protected String getLivingSound() {
		return isScreaming() ? ScreamSoundText.getText()
				: IdleSoundText.getText();
	}

	@Override
	protected String getHurtSound() {
		return HurtSoundText.getText();
	}

	@Override
	protected String getDeathSound() {
		return DeathSoundText.getText();
	}

	@Override
	protected Item getLootTable() {
		return ResourceKeys.enderPearl;
	}

	@Override
	protected void dropFewItems(final boolean wasRecentlyHit, final int lootLevel) {
		final Item item = getLootTable();
		if (item != null) {
			// Drops as many items as a draw bounded by 2 + lootLevel; nothing drops when
			// getLootTable returns null.
			for (int i = GenUtil.nextInt(rand, 2 + lootLevel), j = 0; j < i; ++j) {
				dropItem(item, 1);
			}
		}
	}

	public void setHeldBlockState(final IBlockState state) {
		// Stores the state id truncated to 16 bits. An id of 40000 is held as the short -25536,
		// and the mask in getHeldBlockState turns it back into 40000.
		dataWatcher.set(16,
				GenUtil.wrapShort((short) (Block.getStateId(state) & 0xFFFF)));
	}

	public IBlockState getHeldBlockState() {
		// Air means nothing is carried; the place and pickup goals each test for that material.
		return Block.getStateById(dataWatcher.getShort(16) & 0xFFFF);
	}

	@Override
	public boolean attackEntityFrom(final DamageSource source, final float amount) {
		if (isInvulnerableTo(source)) {
			return false;
		}
		// Damage whose secondary entity is a GhostEntity skips every reaction below and goes
		// straight to the parent.
		if (source.getSecondary() == null
				|| !(source.getSecondary() instanceof GhostEntity)) {
			// The scream flag is set only on the server.
			if (!worldObj.isRemote) {
				setScreaming(true);
			}
			// A ValueComponent source with a player makes the mob aggressive. A creative
			// PlayerSession instead stops the scream.
			if (source instanceof ValueComponent
					&& source.getSecondary() instanceof EntityPlayer) {
				if (source.getSecondary() instanceof PlayerSession
						&& ((PlayerSession) source.getSecondary()).interactionManager
								.isCreative()) {
					setScreaming(false);
				} else {
					aggressive = true;
				}
			}
			// ContextualFeature damage is never applied. The mob tries up to 64 random teleports,
			// returns true on the first that lands and false if all fail.
			if (source instanceof ContextualFeature) {
				aggressive = false;
				for (int i = 0; i < 64; ++i) {
					if (teleportRandomly()) {
						return true;
					}
				}
				return false;
			}
		}
		// After ordinary damage, a projectile hit also triggers a random teleport unless
		// GenUtil.nextInt(rand, 10) returns 0.
		final boolean flag = super.attackEntityFrom(source, amount);
		if (source.isProjectile()
				&& GenUtil.nextInt(rand, 10) != 0) {
			teleportRandomly();
		}
		return flag;
	}

	public boolean isScreaming() {
		// Any positive byte counts as screaming; setScreaming writes only 1 or 0.
		return dataWatcher.getByte(18) > 0;
	}

	public void setScreaming(final boolean screaming) {
		dataWatcher.set(18,
				GenUtil.wrapByte((byte) (screaming ? 1 : 0)));
	}

	/**
	 * Two-phase target goal. canUse remembers the nearest matching player, and tick counts
	 * aggroTimer down while that player keeps staring. Only then does the player become the real
	 * target, along with the scream, the sound and the speed boost. After that, tick handles
	 * teleports relative to the target.
	 */
	static class AngerTargetGoal extends NearestTargetGoal {
		/**
		 * The player still being counted down; it becomes null once promoted to target or when the
		 * goal stops.
		 */
		private EntityPlayer targetPlayer;
		private int aggroTimer;
		/**
		 * Counts ticks spent more than 16 blocks from the target and gates teleportToEntity until
		 * 30 such ticks have passed.
		 */
		private int cooldown2;
		private TeleportingCarrier enderman;

		public AngerTargetGoal(final TeleportingCarrier carrier) {
			super(carrier, EntityPlayer.class, true);
			enderman = carrier;
		}

		@Override
		public boolean canUse() {
			final double d0 = getFollowDistance();
			// Searches a box grown by the follow distance horizontally and by 4 vertically,
			// filtered by the inherited targetSelector. It then takes the nearest player after
			// sorting with distanceSorter.
			final List<EntityPlayer> list = mob.worldObj.getEntitiesOfType(
					EntityPlayer.class,
					mob.getBoundingBox().expand(
							d0, 4.0, d0),
					targetSelector);
			GenUtil.sortList(list, distanceSorter);
			if (GenUtil.isEmpty(list)) {
				return false;
			}
			targetPlayer = (EntityPlayer) GenUtil.elementAt(list, 0);
			return true;
		}

		@Override
		public void start() {
			// Five ticks of continued staring are needed before the player becomes the target.
			aggroTimer = 5;
			cooldown2 = 0;
		}

		@Override
		public void stop() {
			// Clears what the promotion in tick set: the pending player, the scream and the speed
			// modifier.
			targetPlayer = null;
			enderman.setScreaming(false);
			final AttributeInstance iattributeinstance = enderman
					.getAttribute(WorldDataCodec.SWIM_MOB_TYPE);
			iattributeinstance
					.removeModifier(TeleportingCarrier.speedBoostModifier2);
			super.stop();
		}

		@Override
		public boolean canContinueToUse() {
			// While a player is pending, looking away ends the goal. Staring marks the mob
			// aggressive and turns it toward the player each time this is checked. Once a player
			// is promoted, the parent's rules apply.
			if (targetPlayer != null) {
				if (!enderman.isPlayerStaring(targetPlayer)) {
					return false;
				}
				enderman.aggressive = true;
				enderman.faceEntity(targetPlayer, 10.0f, 10.0f);
				return true;
			}
			return super.canContinueToUse();
		}

		@Override
		public void tick() {
			if (targetPlayer != null) {
				// On the fifth tick the pending player becomes target, and super.start is invoked
				// with that target already set.
				if (--aggroTimer <= 0) {
					target = targetPlayer;
					targetPlayer = null;
					super.start();
					enderman.playSound(SceneHolder.readSceneName(), 1.0f,
							1.0f);
					enderman.setScreaming(true);
					final AttributeInstance iattributeinstance = enderman
							.getAttribute(WorldDataCodec.SWIM_MOB_TYPE);
					iattributeinstance.addModifier(TeleportingCarrier.speedBoostModifier2);
				}
			} else {
				if (target != null) {
					// A staring target closer than 4 blocks (distance squared 16) makes the mob
					// teleport away, and any stare resets cooldown2.
					if (target instanceof EntityPlayer
							&& enderman.isPlayerStaring((EntityPlayer) target)) {
						if (target.getDistanceSqToEntity(enderman) < 16.0) {
							enderman.teleportRandomly();
						}
						cooldown2 = 0;
					} else if (target.getDistanceSqToEntity(enderman) > 256.0
							&& cooldown2++ >= 30
							&& enderman.teleportToEntity(target)) {
						// Beyond 16 blocks (256 squared), cooldown2 counts up. Once it has reached
						// 30, a teleport toward the target is tried, and only a successful one
						// resets the count. Nearer targets leave the count unchanged, because the
						// && stops before the increment.
						cooldown2 = 0;
					}
				}
				super.tick();
			}
		}
	}

	/**
	 * Puts the held block back into the world. It runs only while three things hold: the world
	 * rule read under RuleKeys.blockMovingRule() is on, a non-air block is held, and
	 * GenUtil.nextInt with bound 2000 returns 0.
	 */
	static class BlockPlaceGoal extends Goal {
		private TeleportingCarrier enderman;

		public BlockPlaceGoal(final TeleportingCarrier carrier) {
			enderman = carrier;
		}

		@Override
		public boolean canUse() {
			return enderman.worldObj.getTimeSource()
					.getBoolean(RuleKeys.blockMovingRule())
					&& enderman.getHeldBlockState().getBlock().getMaterial() != Material.air
					&& GenUtil
							.nextInt(enderman.getRandom(), 2000) == 0;
		}

		@Override
		public void tick() {
			final Random random = enderman.getRandom();
			final World world = enderman.worldObj;
			// Tries one random cell within one block horizontally and up to two blocks above posY,
			// floored to integers.
			final int i = MathUtil.floor(enderman.posX - 1.0 + GenUtil.nextDouble(random) * 2.0);
			final int j = MathUtil.floor(enderman.posY + GenUtil.nextDouble(random) * 2.0);
			final int k = MathUtil.floor(enderman.posZ - 1.0 + GenUtil.nextDouble(random) * 2.0);
			final BlockPos blockpos = new BlockPos(i, j, k);
			final Block block = world.getBlockState(blockpos).getBlock();
			final Block block2 = world.getBlockState(blockpos.down()).getBlock();
			if (canPlaceBlock(world, blockpos,
					enderman.getHeldBlockState().getBlock(), block, block2)) {
				// After placing with flag 3, the held slot becomes air, which fails this goal's
				// canUse and satisfies the held-air test of BlockPickupGoal.
				world.setBlockState(blockpos, enderman.getHeldBlockState(), 3);
				enderman.setHeldBlockState(Blocks2.airBlock
						.getDefaultState());
			}
		}

		private boolean canPlaceBlock(final World worldIn,
				final BlockPos pos, final Block toPlace,
				final Block atPos, final Block below) {
			// The target cell must be air and accept the block, and the block under it must be a
			// full, non-air cube.
			return toPlace.canPlaceBlockAt(worldIn, pos)
					&& atPos.getMaterial() == Material.air
					&& below.getMaterial() != Material.air
					&& below.isFullCube();
		}
	}

	/**
	 * Lifts a block into the empty held slot when GenUtil.nextInt with bound 20 returns 0, under
	 * the same world rule as BlockPlaceGoal.
	 */
	static class BlockPickupGoal extends Goal {
		private TeleportingCarrier enderman;

		public BlockPickupGoal(final TeleportingCarrier carrier) {
			enderman = carrier;
		}

		@Override
		public boolean canUse() {
			return enderman.worldObj.getTimeSource()
					.getBoolean(RuleKeys.blockMovingRule())
					&& enderman.getHeldBlockState().getBlock().getMaterial() == Material.air
					&& GenUtil.nextInt(enderman
							.getRandom(), 20) == 0;
		}

		@Override
		public void tick() {
			final Random random = enderman.getRandom();
			final World world = enderman.worldObj;
			// Samples one cell within two blocks horizontally and up to three blocks above posY.
			final int i = MathUtil.floor(enderman.posX - 2.0 + GenUtil.nextDouble(random) * 4.0);
			final int j = MathUtil.floor(enderman.posY + GenUtil.nextDouble(random) * 3.0);
			final int k = MathUtil.floor(enderman.posZ - 2.0 + GenUtil.nextDouble(random) * 4.0);
			final BlockPos blockpos = new BlockPos(i, j, k);
			final IBlockState iblockstate = world.getBlockState(blockpos);
			final Block block = iblockstate.getBlock();
			// Only blocks listed in carriableBlocks are taken, and the cell is then set to air
			// through setBlockStateNoFlags.
			if (GenUtil.contains(
					TeleportingCarrier.carriableBlocks, block)) {
				enderman.setHeldBlockState(iblockstate);
				world.setBlockStateNoFlags(
						blockpos, Blocks2.airBlock.getDefaultState());
			}
		}
	}
}
