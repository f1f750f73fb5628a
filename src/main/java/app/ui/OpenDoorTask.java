/*
 * For a tamed entity that is on the ground and out of water, lets the task run according to the
 * open flag set through setOpen or setJumping. The navigation path is cleared and setOpen(true) is
 * called on the entity at start, and setOpen(false) is called on stop.
 */
package app.ui;

public class OpenDoorTask extends Goal {
	private OwnableEntity entity;
	private boolean open;

	public OpenDoorTask(OwnableEntity entity) {
		this.entity = entity;
		setFlags(5);
	}

	@Override
	public boolean canUse() {
		if (!entity.isTamed()) {
			return false;
		} else if (entity.isInWater()) {
			return false;
		} else if (!entity.onGround) {
			return false;
		} else {
			LivingEntity ownerEntity = entity.getOwnerEntity();
			// With no owner entity the task may start regardless of the flag. An owner within 12
			// blocks that has a last attacker blocks it; otherwise the flag decides.
			return ownerEntity == null ? true : (entity.distanceSqTo(ownerEntity) < 144.0D && ownerEntity.getLastAttacker() != null ? false : open);
		}
	}

	@Override
	public void start() {
		entity.getNavigator().clearPath();
		entity.setOpen(true);
	}

	@Override
	public void stop() {
		entity.setOpen(false);
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public void setJumping(boolean sit) {
		this.setOpen(sit);
	}
}
