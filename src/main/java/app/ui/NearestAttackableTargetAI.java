package app.ui;

import com.google.common.base.Predicate;

/**
 * Nearest attackable target goal for tameable mobs that stays idle once the entity is tamed.
 */
public class NearestAttackableTargetAI<T extends LivingEntity> extends NearestTargetGoal {
    private OwnableEntity entity;

    public NearestAttackableTargetAI(OwnableEntity tameable, Class<T> classTarget, boolean checkSight, Predicate<? super T> targetSelector) {
        // 10 is passed as the parent's chance parameter; the last false is its other flag.
        super(tameable, classTarget, 10, checkSight, false, targetSelector);
        entity = tameable;
    }

    /**
     * Returns whether the AI should begin execution.
     */
    @Override
    public boolean canUse() {
        return !entity.isTamed() && super.canUse();
    }
}
