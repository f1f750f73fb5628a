/*
 * Guava predicates that filter entities by liveness, mount state, inventory type and spectator
 * mode. VisibleNodePredicate tests whether an entity can take a given item stack in an empty slot.
 */
package app.ui;

import com.google.common.base.Predicate;

public final class NodePredicates {
	public static final Predicate<Entity> VALID = new Predicate<Entity>() {
		@Override
		public boolean apply(Entity value) {
			return value.isAlive();
		}
	};
	/**
	 * Accepts only live entities that are neither riding another entity nor ridden by one.
	 */
	public static final Predicate<Entity> UNOWNED = new Predicate<Entity>() {
		@Override
		public boolean apply(Entity value) {
			return value.isAlive() && value.ridingEntity == null && value.riddenByEntity == null;
		}
	};
	public static final Predicate<Entity> ALIVE_INVENTORY = new Predicate<Entity>() {
		@Override
		public boolean apply(Entity value) {
			return value instanceof Inventory && value.isAlive();
		}
	};
	/**
	 * Does not check liveness. Every non-player passes, and a player passes unless it is a
	 * spectator.
	 */
	public static final Predicate<Entity> NOT_LOCKED = new Predicate<Entity>() {
		@Override
		public boolean apply(Entity value) {
			return !(value instanceof EntityPlayer && ((EntityPlayer)value).isSpectator());
		}
	};

	/**
	 * Holds the stack whose target slot is checked on each apply call.
	 */
	public static class VisibleNodePredicate implements Predicate<Entity> {
		private final ItemStack stack;

		public VisibleNodePredicate(ItemStack value) {
			stack = value;
		}

		@Override
		public boolean apply(Entity value) {
			if(!value.isAlive()) return false;
			if(!(value instanceof LivingEntity)) return false;
			LivingEntity living = (LivingEntity)value;
			// The slot that Cauldron.getArmorPosition picks for this stack must be empty.
			if(living.getItemBySlot(Cauldron.getArmorPosition(stack)) != null) return false;
			// Cauldron entities must also report hasSpace; among other living entities, only armor
			// stands and players qualify.
			return (living instanceof Cauldron ? ((Cauldron)living).hasSpace() : living instanceof ArmorStandEntity || living instanceof EntityPlayer);
		}
	}
}
