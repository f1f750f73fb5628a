/*
 * Drives an in-love creature toward the closest creature of its own runtime class that passes
 * isSameOwner, then breeds the pair when the timing and distance allow. canUse finds and stores
 * the mate. tick steers toward it and counts breedTimer. canContinueToUse ends the run when the
 * mate dies, stops being in love, or the timer reaches 60, and stop resets both fields. breed
 * creates the child and resets both parents.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.bridge2.BreedTaskStrings;
import app.util.GenUtil;

/**
 * Makes two animals that are in love move towards one another and perform the breeding.
 */
public class BreedTask extends Goal {
	World world;
	private Creature owner;
	private Creature mate;
	int breedTimer;
	double moveSpeed;
	
	public BreedTask(Creature owner, double moveSpeed) {
		this.owner = owner;
		this.world = owner.world;
		this.moveSpeed = moveSpeed;
		setFlags(3);
	}

	@Override
	public boolean canUse() {
		if(!owner.isInLove()) {
			return false;
		} else {
			mate = findMate();

			if (mate != null) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean canContinueToUse() {
		if(mate.isAlive() && mate.isInLove() && breedTimer < 60) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void stop() {
		mate = null;
		breedTimer = 0;
	}
	
	@Override
	public void tick() {
		owner.getLookController().setLookTarget(mate, 10.0F, owner.getMaxPitchSpeed());
		owner.getNavigator().moveToEntity(mate, moveSpeed);
		breedTimer++;

		// canContinueToUse ends the task once breedTimer reaches 60, so breeding happens only when
		// the pair is within distance 3 (squared 9) on the very tick the timer reaches 60.
		// Otherwise the task stops and canUse has to start it again.
		if(breedTimer >= 60 && owner.distanceSqTo(mate) < 9.0D) {
			breed();
		}
	}
	
	/**
	 * Scans entities of the owner's runtime class within 8 blocks on every axis and keeps the one
	 * with the smallest distanceSqTo among those passing isSameOwner. The strict comparison means
	 * the first candidate seen wins a tie, and the result is null when nothing matches.
	 */
	private Creature findMate() {
		float range = 8.0F;
		List<Creature> nearby = world.getEntitiesOfType(GenUtil.classOf(owner), owner.getBoundingBox().expand(range, range, range));
		// Starting from Double.MAX_VALUE lets the first matching candidate always be taken.
		double closest = Double.MAX_VALUE;
		Creature result = null;

		Iterator iterator = GenUtil.iteratorOf(nearby);
		while(GenUtil.hasNext(iterator)) {
			Creature candidate = (Creature) GenUtil.next(iterator);
			if(owner.isSameOwner(candidate) && owner.distanceSqTo(candidate) < closest) {
				result = candidate;
				closest = owner.distanceSqTo(candidate);
			}
		}

		return result;
	}

	private void breed() {
		// Nothing at all happens, including the love reset, when createChild returns null.
		Animal child = this.owner.createChild((Animal) this.mate);
		if (child != null) {
			// The stat goes to the owner's loving player, falling back to the mate's when the
			// owner has none.
			EntityPlayer player = this.owner.getLovingPlayer();

			if (player == null && this.mate.getLovingPlayer() != null) {
				player = this.mate.getLovingPlayer();
			}

			if (player != null) {
				player.triggerStat(ChatLines.ANIMALS_BRED);

				if (this.owner instanceof PassiveMob) {
					player.triggerStat(Achievements.achievementColumn7Row_5);
				}
			}

			// Both parents get growing age 6000 and the child -24000. FollowSheepTask only starts
			// for a negative growing age, so the child qualifies there and the parents do not.
			this.owner.setGrowingAge(6000);
			this.mate.setGrowingAge(6000);
			this.owner.resetInLove();
			this.mate.resetInLove();
			child.setGrowingAge(-24000);
			child.setLocationAndAngles(this.owner.posX, this.owner.posY, this.owner.posZ, 0.0F, 0.0F);
			this.world.spawnEntityInWorld(child);
			Random random = this.owner.getRandom();

			// Seven heart particles are spread around the owner by its width and height, each with
			// a small Gaussian drift scaled by 0.02.
			for (int i = 0; i < 7; ++i) {
                double motionX = GenUtil.nextGaussian(random) * 0.02D;
                double motionY = GenUtil.nextGaussian(random) * 0.02D;
                double motionZ = GenUtil.nextGaussian(random) * 0.02D;
                double offsetX = GenUtil.nextFraction(random) * this.owner.width * 2.0D - this.owner.width;
                double offsetY = 0.5D + GenUtil.nextFraction(random) * this.owner.height;
                double offsetZ = GenUtil.nextFraction(random) * this.owner.width * 2.0D - this.owner.width;
                this.world.spawnParticle(EnumParticleTypes.HEART, this.owner.posX + offsetX, this.owner.posY + offsetY, this.owner.posZ + offsetZ, motionX, motionY, motionZ, new int[0]);
			}

			// When the rule named by BreedTaskStrings.gameRule() is on, an orb is also dropped at
			// the owner, worth GenUtil.nextInt(random, 7) plus 1.
			if (this.world.getTimeSource().getBoolean(BreedTaskStrings.gameRule())) {
                this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.owner.posX, this.owner.posY, this.owner.posZ, GenUtil.nextInt(random, 7) + 1));
			}
		}
	}
}
