package app.ui;

/**
 * Kind of creature, for damage bonuses of weapons and for effects that treat the undead apart.
 */
public enum DamageType {
    UNDEFINED,
    UNDEAD,
    ARTHROPOD,
    /** Any creature: only bonuses that apply to every kind count. */
    ALL;
}
