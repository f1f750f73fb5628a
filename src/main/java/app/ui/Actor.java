package app.ui;

/**
 * A mob that attacks from a distance (arrows, snowballs, potions, skulls).
 */
public interface Actor {
    void attackEntityWithRangedAttack(LivingEntity target, float power);
}
