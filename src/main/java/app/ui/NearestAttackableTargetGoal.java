/*
 * Configures NearestTargetAI with the target class, range and unseen memory ticks, then sets flags
 * to 3.
 */
package app.ui;

public class NearestAttackableTargetGoal extends NearestTargetAI
{
    public NearestAttackableTargetGoal(Cauldron entityIn, Class<? extends Entity> classTarget, float rangeIn, float unseenMemoryTicksIn)
    {
        super(entityIn, classTarget, rangeIn, unseenMemoryTicksIn);
        this.setFlags(3);
    }
}
