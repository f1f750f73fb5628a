/*
 * Runs a short-lived strike. On creation it may set fire at and around its block. On each tick it
 * counts a fuse down, plays two sounds on the first tick, pushes nearby entities through
 * applyCollision on the server and sets a lightning flash on the client. It re-arms a random
 * number of times before dying. Every fire placement needs the time-source flag to be set, a
 * loaded area and an air block that accepts fire; the spawn burst also needs NORMAL or HARD
 * difficulty.
 */
package app.ui;

import java.util.List;

import net.minecraft.block.material.Material;

import app.bridge2.CueSourceHolder;
import app.bridge2.PlaceholderSourceHolder;
import app.bridge2.ScriptFacadeBravo;
import app.util.GenUtil;

public class BurstingEntity extends BaseEntity {
	/** Ticks left in the current strike */
	private int fuseTicks;
	/**
	 * A fresh random value is drawn at spawn and again on each re-arm; this class never reads it.
	 */
	public long nextPulseTime;
	private int remainingPulses;

	public BurstingEntity(World world, double x, double y, double z) {
		super(world);
		setPositionAndRotation(x, y, z, 0, 0);
		fuseTicks = 2;
		this.nextPulseTime = GenUtil.nextLong(random);
		// The count of extra strikes after the first is drawn as GenUtil.nextInt(random, 3) + 1.
		this.remainingPulses = GenUtil.nextInt(random, 3) + 1;

		BlockPos origin = new BlockPos(this);
		if (!world.isRemote && world.getTimeSource().getBoolean(CueSourceHolder.loadCue())
				&& (world.getDifficulty() == Biome2.NORMAL || world.getDifficulty() == Biome2.HARD)
				&& world.isAreaLoaded(origin, 10)) {

			if (world.getBlockState(origin).getBlock().getMaterial() == Material.air
					&& Blocks2.fireBlock.canPlaceBlockAt(world, origin)) {
				world.setBlockStateNoFlags(origin, Blocks2.fireBlock.getDefaultState());
			}

			for (int i = 0; i < 4; ++i) {
				// Each axis offset is GenUtil.nextInt(random, 3) - 1, so fire lands on the origin
				// block or on blocks next to it. The four tries can hit the same block more than
				// once.
				BlockPos firePos = origin.offset(GenUtil.nextInt(random, 3) - 1, GenUtil.nextInt(random, 3) - 1,
						GenUtil.nextInt(random, 3) - 1);
				if (world.getBlockState(firePos).getBlock().getMaterial() == Material.air
						&& Blocks2.fireBlock.canPlaceBlockAt(world, firePos)) {
					world.setBlockStateNoFlags(firePos, Blocks2.fireBlock.getDefaultState());
				}
			}
		}
	}

	@Override
	public void onUpdate() {
		super.onUpdate();

		// This matches only the initial value of 2. Re-arming sets 1, so the sounds play once per
		// entity.
		if (this.fuseTicks == 2) {
			this.world.playSound(posX, posY, posZ, PlaceholderSourceHolder.loadPlaceholder(), 10000F,
					0.8F + GenUtil.nextFloat(random) * 0.2F);
			this.world.playSound(posX, posY, posZ, ScriptFacadeBravo.loadFacade(), 2F,
					0.5F + GenUtil.nextFloat(random) * 0.2F);
		}

		this.fuseTicks--;

		if (this.fuseTicks < 0) {
			if (this.remainingPulses == 0) {
				this.setDead();
			} else if (this.fuseTicks < -GenUtil.nextInt(random, 10)) {
				this.remainingPulses--;
				// The value 1 keeps fuseTicks non-negative, so the collision pass below runs on
				// this tick and on the next one, when it reaches 0.
				this.fuseTicks = 1;
				this.nextPulseTime = GenUtil.nextLong(random);
				BlockPos origin = new BlockPos(this);

				if (!world.isRemote && world.getTimeSource().getBoolean(CueSourceHolder.loadCue())
						&& world.isAreaLoaded(origin, 10)) {
					if (world.getBlockState(origin).getBlock().getMaterial() == Material.air
							&& Blocks2.fireBlock.canPlaceBlockAt(world, origin)) {
						world.setBlockStateNoFlags(origin, Blocks2.fireBlock.getDefaultState());
					}
				}
			}
		}

		// While the entity waits below zero, nothing is pushed and no flash is set.
		if (this.fuseTicks < 0)
			return;

		if (!this.world.isRemote) {
			double offset = 3D;
			// The box reaches 3 blocks each way horizontally and runs from 3 blocks below the
			// entity to 9 blocks above it.
			List<Entity> collidingEntities = this.world.getEntitiesInAABBExcludingEntity(this,
					new AABB(posX - offset, posY - offset, posZ - offset, posX + offset, posY + 6D + offset,
							posZ + offset));
			for (int i = 0; i < GenUtil.size(collidingEntities); i++) {
				Entity e = (Entity) GenUtil.get(collidingEntities, i);
				e.applyCollision(this);
			}
		} else {
			this.world.setLightningFlashValue(2);
		}
	}

	@Override
	protected void onSpawn() {

	}

	@Override
	protected void onHit(NbtCompound rayParams) {

	}

	@Override
	protected void onImpact(NbtCompound data) {

	}
}
