package app.ui;

import app.util.GenUtil;

/**
 * Makes the owner look at the nearest target of a class for a random 40 to 79 ticks.
 */
public class NearestTargetAI extends Goal {
    /** The entity The AI instance has been applied to */
    protected Cauldron owner;
    protected Entity target;
    /** Maximum distance at which a target is looked for and kept. */
    protected float range;
    private int attackTimer;
    /** Chance per check that the entity starts looking for a target. */
    private float threshold;
    protected Class <? extends Entity > targetClass;

    public NearestTargetAI(Cauldron entity, Class <? extends Entity > cls, float range) {
        owner = entity;
        targetClass = cls;
        this.range = range;
        // Default: a 2% chance per check to start looking.
        threshold = 0.02F;
        setFlags(2);
    }

    public NearestTargetAI(Cauldron entity, Class <? extends Entity > cls, float range, float threshold) {
        owner = entity;
        targetClass = cls;
        this.range = range;
        this.threshold = threshold;
        setFlags(2);
    }

    /**
     * Returns whether the AI should begin execution.
     */
    @Override
    public boolean canUse() {
        // Random roll gates the search, so most checks return false at once.
        if (GenUtil.nextFloat(owner.getRandom()) >= threshold) {
            return false;
        } else {
            // Any stored attack target is replaced by the search result below.
            if (owner.getAttackTarget() != null) {
                target = owner.getAttackTarget();
            }

            if (targetClass == EntityPlayer.class) {
                // Players are looked up by radius; other classes by a box extended by range
                // horizontally and 3 vertically.
                target = owner.world.getClosestPlayerToEntity(owner, (double)range);
            } else {
                target = owner.world.getClosestEntity(targetClass, owner.getBoundingBox().expand((double)range, 3.0D, (double)range), owner);
            }

            if (target != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    @Override
    public boolean canContinueToUse() {
        if (!target.isAlive()) {
            return false;
        } else {
            // Compares squared distance to range squared to avoid a square root.
            if (owner.getDistanceSqToEntity(target) > (double)(range * range)) {
                return false;
            } else {
                return attackTimer > 0;
            }
        }
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start() {
        // Look time is 40 plus 0 to 39 ticks.
        attackTimer = 40 + GenUtil.nextInt(owner.getRandom(), 40);
    }

    /**
     * Resets the task
     */
    @Override
    public void stop() {
        target = null;
    }

    /**
     * Updates the task
     */
    @Override
    public void tick() {
        owner.getLookHelper().setLookPosition(target.posX, target.posY + (double)target.getEyeHeight(), target.posZ, 10.0F, owner.getVerticalFaceSpeed());
        --attackTimer;
    }
}
