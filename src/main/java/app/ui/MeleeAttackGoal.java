/*
 * Chases the current attack target along a navigator path and strikes it whenever it is within
 * reach and the attack cooldown has run out. shouldExecute computes the path and keeps it in a
 * field, and startExecuting then hands it to the navigator, so these must be called in that order.
 * With longMemory set, pursuit lasts while the target stays within home distance. Without it,
 * pursuit lasts only while the navigator still has a path. When targetClass is set, targets of
 * other classes are ignored.
 */
package app.ui;

import app.util.GenUtil;

public class MeleeAttackGoal extends Goal {
    World world;
    protected EntityTargetingMob attacker;
    int attackTick;
    double speed;
    boolean longMemory;
    Path path;
    Class<? extends Entity> targetClass;
    private int delayCounter;
    private double targetX;
    private double targetY;
    private double targetZ;

    public MeleeAttackGoal(EntityTargetingMob attacker, Class<? extends Entity> targetClass, double speed, boolean longMemory) {
        this(attacker, speed, longMemory);
        this.targetClass = targetClass;
    }

    public MeleeAttackGoal(EntityTargetingMob attacker, double speed, boolean longMemory) {
        this.attacker = attacker;
        this.world = attacker.world;
        this.speed = speed;
        this.longMemory = longMemory;
        this.setFlags(3);
    }

    @Override
    public boolean shouldExecute() {
        LivingEntity target = attacker.getAttackTarget();
        if (target == null) {
            return false;
        }
        if (!target.isAlive()) {
            return false;
        }
        if (targetClass != null && !GenUtil.isAssignableFrom(targetClass, GenUtil.classOf(target))) {
            return false;
        }
        // The path is stored for startExecuting, and a target with no path cannot start the goal.
        path = attacker.getNavigator().getPathToEntityLiving(target);
        if (path != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldContinueExecuting() {
        LivingEntity target = attacker.getAttackTarget();
        // Conditions are tested in order: a missing or dead target ends the goal, and then
        // longMemory chooses between the home-distance test and the has-path test.
        return target == null ? false : !target.isAlive() ? false : !longMemory ? !attacker.getNavigator().noPath() : attacker.isWithinHomeDistance(new BlockPos(target));
    }

    @Override
    public void startExecuting() {
        attacker.getNavigator().setPath(path, speed);
        delayCounter = 0;
    }

    @Override
    public void resetTask() {
        attacker.getNavigator().clearPath();
    }

    @Override
    public void updateTask() {
        // Relies on shouldContinueExecuting having just seen a non-null target; a null target here
        // throws NullPointerException.
        LivingEntity target = attacker.getAttackTarget();
        attacker.getLookHelper().setLookPositionWithEntity(target, 30.0F, 30.0F);
        // Distance is measured to the bottom of the target's bounding box, the same point later
        // saved as targetY.
        double distanceSq = attacker.getDistanceSq(target.posX, target.getBoundingBox().minY, target.posZ);
        double reachSq = getAttackReachSqr(target);
        delayCounter--;
        // Recalculate the path only now and then, or when the target has moved.
        if ((longMemory || attacker.getEntitySenses().canSee(target)) && delayCounter <= 0 && (targetX == 0.0 && targetY == 0.0 && targetZ == 0.0 || target.getDistanceSq(targetX, targetY, targetZ) >= 1.0
                || GenUtil.nextFloat(attacker.getRNG()) < 0.05F)) {
            // An all-zero saved position counts as no position yet. Saving the current one lets
            // the next check detect a move of one block or more, since a squared distance of at
            // least 1 means at least 1 block.
            targetX = target.posX;
            targetY = target.getBoundingBox().minY;
            targetZ = target.posZ;
            delayCounter = 4 + GenUtil.nextInt(attacker.getRNG(), 7);
            // Targets farther away are re-pathed less often: beyond 32 blocks (1024 squared) add
            // 10, beyond 16 blocks (256 squared) add 5. For example, distanceSq 400 adds 5.
            if (distanceSq > 1024.0) {
                delayCounter += 10;
            } else if (distanceSq > 256.0) {
                delayCounter += 5;
            }
            if (!attacker.getNavigator().tryMoveToEntityLiving(target, speed)) {
                delayCounter += 15;
            }
        }
        // The cooldown drops by one per update and never goes below zero.
        attackTick = GenUtil.max(attackTick - 1, 0);
        if (distanceSq <= reachSq && attackTick <= 0) {
            // Restarts a 20-update cooldown. The swing happens only when an item is held, but the
            // hit is dealt either way.
            attackTick = 20;
            if (attacker.getHeldItem() != null) {
                attacker.swingItem();
            }
            attacker.attackEntityAsMob(target);
        }
    }

    protected double getAttackReachSqr(LivingEntity target) {
        // Equals (2 times attacker width) squared plus target width. Widths 0.6 and 0.6 give 1.2
        // times 1.2 plus 0.6, which is 2.04.
        return attacker.width * 2.0F * attacker.width * 2.0F + target.width;
    }
}
