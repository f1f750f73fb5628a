package app.ui;

/**
 * Cause of damage to an entity: kind, flags and the entities behind it.
 */
public class DamageSource {

}
