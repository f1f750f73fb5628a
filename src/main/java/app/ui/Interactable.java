/*
 * Contract for something tied to a world that can be used through an entity part with a damage
 * source and amount.
 */
package app.ui;

public interface Interactable {
   World getWorld();

   boolean tryUse(EntityPart part, DamageSource source, float damage);
}
