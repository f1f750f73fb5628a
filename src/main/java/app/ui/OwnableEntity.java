/*
 * Shared base for creatures that can be owned, tamed and made to sit. Those flags and the owner
 * string live in data-watcher slots 16 and 17, so every accessor below reads and writes one shared
 * state. Saved data round-trips the owner and sitting through NBT, with a fallback key converted
 * by ProfileResolver when the primary owner key is absent. The owner string is parsed as a UUID to
 * find the owning player, and that player then drives team membership, same-team checks and death
 * messages.
 */
package app.ui;

import java.util.UUID;

import app.bridge2.AnimHolder;
import app.bridge2.HeadingProvider3;
import app.bridge2.MessageProvider2;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Base for ownable creatures: slot 16 is a flag byte (bit 0x1 sitting, 0x4 tamed), slot 17 is the
 * owner string.
 */
public abstract class OwnableEntity extends Creature implements
		Ownable {
	/**
	 * Built in the constructor before initDataWatcher runs, and set from the same saved flag as
	 * sitting when NBT is read.
	 */
	protected OpenDoorTask jumpHelper;

	public OwnableEntity(final World world) {
		super(world);
		jumpHelper = new OpenDoorTask(this);
		// Called after jumpHelper is assigned, so an override of this hook can already use it.
		initDataWatcher();
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Flags start at 0, meaning neither sitting nor tamed, and the owner starts as
		// StringProvider.emptyString().
		dataWatcher.define(16, GenUtil.wrapByte((byte) 0));
		dataWatcher.define(17,
				StringProvider.emptyString());
	}

	@Override
	public void writeEntityToNBT(final NbtCompound tagCompound) {
		super.writeEntityToNBT(tagCompound);
		// A null owner is stored as StringProvider.emptyString(), so the owner key is written in
		// every case.
		if (getOwnerName() == null) {
			tagCompound.putString(
					AnimHolder.readAnimName(), StringProvider.emptyString());
		} else {
			tagCompound.putString(AnimHolder.readAnimName(),
					getOwnerName());
		}
		tagCompound.putBoolean(
				HeadingProvider3.getHeading(), isSitting());
	}

	@Override
	public void readEntityFromNBT(final NbtCompound tagCompund) {
		super.readEntityFromNBT(tagCompund);
		// Starting from StringProvider.emptyString() means that when neither key yields a name,
		// the entity stays unowned.
		String s = StringProvider.emptyString();
		// Prefers the owner key when it holds a tag of type 8. Otherwise it reads the string under
		// StringProvider.ownerKey() and converts it with ProfileResolver.resolveUuid.
		if (tagCompund.hasTagType(AnimHolder.readAnimName(), 8)) {
			s = tagCompund.getString(AnimHolder.readAnimName());
		} else {
			final String s2 = tagCompund.getString(
					StringProvider.ownerKey());
			s = ProfileResolver.resolveUuid(s2);
		}
		// An empty owner leaves the entity unowned; any owner also makes it tamed.
		if (GenUtil.lengthOf(s) > 0) {
			setOwnerName(s);
			setTamed(true);
		}
		// jumpHelper and the sitting bit both read the boolean that writeEntityToNBT filled from
		// isSitting, so they agree after loading.
		jumpHelper.setOpen(tagCompund.getBoolean(
				HeadingProvider3.getHeading()));
		setSitting(tagCompund.getBoolean(
				HeadingProvider3.getHeading()));
	}

	protected void spawnParticles(final boolean nice) {
		EnumParticleTypes enumparticletypes = EnumParticleTypes.HEART;
		if (!nice) {
			enumparticletypes = EnumParticleTypes.SMOKE;
		}
		// Seven particles, each offset horizontally by a nextFloat draw scaled by twice the width
		// minus the width, placed vertically from posY + 0.5 up by a draw times height, with
		// Gaussian velocities scaled by 0.02.
		for (int i = 0; i < 7; ++i) {
			final double d0 = GenUtil.nextGaussian(rand) * 0.02;
			final double d2 = GenUtil.nextGaussian(rand) * 0.02;
			final double d3 = GenUtil.nextGaussian(rand) * 0.02;
			worldObj.spawnParticle(
					enumparticletypes, posX + GenUtil
							.nextFloat(rand) * width * 2.0f - width, posY + 0.5
							+ GenUtil.nextFloat(rand) * height, posZ
							+ GenUtil.nextFloat(rand) * width * 2.0f
							- width, d0, d2, d3, new int[0]);
		}
	}

	@Override
	public void handleStatusUpdate(final byte id) {
		// Status 7 shows the heart particles and 6 the smoke particles; any other id goes to the
		// parent.
		if (id == 7) {
			spawnParticles(true);
		} else if (id == 6) {
			spawnParticles(false);
		} else {
			super.handleStatusUpdate(id);
		}
	}

	public boolean isTamed() {
		return (dataWatcher.getByte(16) & 0x4) != 0;
	}

	public void setTamed(final boolean tamed) {
		final byte b0 = dataWatcher.getByte(16);
		if (tamed) {
			dataWatcher.set(16,
					GenUtil.wrapByte((byte) (b0 | 0x4)));
		} else {
			// The mask 0xFFFFFFFB clears only bit 0x4: a byte of 0x5 (sitting and tamed) becomes
			// 0x1, so sitting stays set.
			dataWatcher.set(16,
					GenUtil.wrapByte((byte) (b0 & 0xFFFFFFFB)));
		}
		// Runs the subclass hook after every tamed change.
		initDataWatcher();
	}

	protected void initDataWatcher() {
	}

	public boolean isSitting() {
		return (dataWatcher.getByte(16) & 0x1) != 0;
	}

	public void setSitting(final boolean sitting) {
		final byte b0 = dataWatcher.getByte(16);
		if (sitting) {
			dataWatcher.set(16,
					GenUtil.wrapByte((byte) (b0 | 0x1)));
		} else {
			// Clears only bit 0x1, so the tamed bit survives: 0x5 becomes 0x4.
			dataWatcher.set(16,
					GenUtil.wrapByte((byte) (b0 & 0xFFFFFFFE)));
		}
	}

	@Override
	public String getOwnerName() {
		return dataWatcher.getString(17);
	}

	public void setOwnerName(final String ownerName) {
		dataWatcher.set(17, ownerName);
	}

	public LivingEntity getOwnerEntity() {
		try {
			// The owner string is parsed as a UUID. A parse that throws IllegalArgumentException,
			// or a null result, gives no owner; otherwise the player with that UUID in this world
			// is looked up.
			final UUID uuid = GenUtil.uuidFromString(getOwnerName());
			return (uuid == null) ? null : worldObj
					.getPlayerByUUID(uuid);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public boolean isOwner(final LivingEntity entityIn) {
		// Compares by reference against the resolved owner player.
		return entityIn == getOwnerEntity();
	}

	public OpenDoorTask getOpenDoorTask() {
		return jumpHelper;
	}

	/**
	 * Returns true for every target and owner pair.
	 */
	public boolean shouldAttack(final LivingEntity target,
			final LivingEntity owner) {
		return true;
	}

	@Override
	public Team getTeam() {
		// Only while tamed does it take on the owner's team; otherwise it uses its own.
		if (isTamed()) {
			final LivingEntity entitylivingbase = getOwnerEntity();
			if (entitylivingbase != null) {
				return entitylivingbase.getTeam();
			}
		}
		return super.getTeam();
	}

	@Override
	public boolean isOnSameTeam(final LivingEntity otherEntity) {
		// A tamed entity treats its owner as a teammate and otherwise defers to the owner's own
		// team check. When untamed, or when the owner is not found, the parent decides.
		if (isTamed()) {
			final LivingEntity entitylivingbase = getOwnerEntity();
			if (otherEntity == entitylivingbase) {
				return true;
			}
			if (entitylivingbase != null) {
				return entitylivingbase.isOnSameTeam(otherEntity);
			}
		}
		return super.isOnSameTeam(otherEntity);
	}

	@Override
	public void onDeath(final DamageSource cause) {
		// The owner receives the combat tracker's death message only when all of these hold: the
		// code runs on the server, the world rule read under MessageProvider2.getMessage() is on,
		// the entity has a custom name, and the owner is a PlayerSession. This happens before the
		// parent's death handling.
		if (!worldObj.isRemote
				&& worldObj.getTimeSource().getBoolean(MessageProvider2.getMessage())
				&& canSendDeathMessage() && getOwnerEntity() instanceof PlayerSession) {
			((PlayerSession) getOwnerEntity())
					.sendMessage(getCombatTracker().getDeathMessage());
		}
		super.onDeath(cause);
	}

	@Override
	public Entity getOwner2() {
		return getOwnerEntity();
	}

	public String getOwnerId() {
		return this.getOwnerName();
	}

	public LivingEntity getOwner() {
		return this.getOwnerEntity();
	}

	/** Sits down or stands up. */
	public void setOpen(boolean sitting) {
		this.setSitting(sitting);
	}

	/**
	 * Tamed mobs with a name tell their owner when they die.
	 */
	public boolean canSendDeathMessage() {
		return this.hasCustomName();
	}

	/**
	 * Returns the sitting bit, the same value as isSitting.
	 */
	public boolean isSameOwner() {
		return this.isSitting();
	}

	protected void playTameEffect(boolean success) {
		this.spawnParticles(success);
	}
}
