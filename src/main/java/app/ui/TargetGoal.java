/*
 * Base for goals that keep an attack target. canContinueToUse drops the target when it dies,
 * shares the mob's team, goes beyond follow distance, stays out of sight for more than 60 checks
 * when checkSight is on, or is a player with damage disabled. stop then clears the mob's target.
 * isValidTarget and canUseTarget screen new candidates for subclasses, and with checkCooldown the
 * latter reuses one path-reach result, kept in state, until cooldown runs out.
 */
package app.ui;

import app.util.GenUtil;

public abstract class TargetGoal extends Goal {

    protected final EntityTargetingMob mob;

    protected boolean checkSight;

    private boolean checkCooldown;

    /**
     * 0 means the result must be worked out again, 1 means the last path ended near the target,
     * and 2 means it did not, so the target is turned down.
     */
    private int state;

    /**
     * Decremented on each canUseTarget call that gets this far while checkCooldown is on. At 0 or
     * below, state is worked out again.
     */
    private int cooldown;

    /**
     * Consecutive canContinueToUse calls that failed the sight check. start and any successful
     * check set it back to 0.
     */
    private int unseenTicks;

    public TargetGoal(EntityTargetingMob mobIn, boolean checkSightIn) {

        this(mobIn, checkSightIn, false);

    }

    public TargetGoal(EntityTargetingMob mobIn, boolean checkSightIn, boolean checkCooldownIn) {

        mob = mobIn;

        checkSight = checkSightIn;

        checkCooldown = checkCooldownIn;

    }

    @Override
    public boolean canContinueToUse() {

        LivingEntity livingentity = mob.getAttackTarget();

        if (livingentity == null) {

            return false;

        }

        else if (!livingentity.isAlive()) {

            return false;

        }

        else {

            Team team = mob.getTeam();

            Team team2 = livingentity.getTeam();

            // A mob with no team never drops a target for this reason.
            if (team != null && team2 == team) {

                return false;

            }

            else {

                double d0 = getFollowDistance();

                // Compared squared, so a follow distance of 16 allows a squared distance of up to
                // 256.
                if (mob.getDistanceSqToEntity(livingentity) > d0 * d0) {

                    return false;

                }

                else {

                    if (checkSight) {

                        // The 61st failed check in a row ends the goal.
                        if (mob.getSenses().canReach(livingentity)) {

                            unseenTicks = 0;

                        }

                        else if (++unseenTicks > 60) {

                            return false;

                        }

                    }

                    // Always dropped here, unlike isValidTarget, where ignoreInvul can keep such a
                    // player.
                    if (livingentity instanceof EntityPlayer && ((EntityPlayer) livingentity).abilities.disableDamage) {

                        return false;

                    }

                    return true;

                }

            }

        }

    }

    protected double getFollowDistance() {

        AttributeInstance iattributeinstance = mob.getAttribute(WorldDataCodec.SLOW_MOB_TYPE);

        // Falls back to 16 when the mob lacks the attribute.
        return iattributeinstance == null ? 16.0D : iattributeinstance.getValue();

    }

    @Override
    public void start() {

        // Each activation clears the cached path result and the unseen count, so earlier results
        // do not carry over.
        state = 0;

        cooldown = 0;

        unseenTicks = 0;

    }

    @Override
    public void stop() {

        mob.setAttackTarget(null);

    }

    public static boolean isValidTarget(Cauldron mob, LivingEntity target, boolean ignoreInvul, boolean checkSight) {

        if (target == null) {

            return false;

        }

        else if (target == mob) {

            return false;

        }

        else if (!target.isAlive()) {

            return false;

        }

        else if (!mob.canAttackClass(GenUtil.getClassOf(target))) {

            return false;

        }

        else {

            Team team = mob.getTeam();

            Team team2 = target.getTeam();

            if (team != null && team2 == team) {

                return false;

            }

            else {

                // A mob with an owner id refuses other entities with the same owner id and its own
                // owner. The disableDamage player check sits on the other branch, so it is not
                // applied to such a mob.
                if (mob instanceof OwnableEntity && GenUtil.isNotEmpty(((OwnableEntity) mob).getOwnerId())) {

                    if (target instanceof OwnableEntity && GenUtil.isEqual(((OwnableEntity) mob).getOwnerId(),
                            ((OwnableEntity) target).getOwnerId())) {

                        return false;

                    }

                    if (target == ((OwnableEntity) mob).getOwner()) {

                        return false;

                    }

                }

                else if (target instanceof EntityPlayer && !ignoreInvul && ((EntityPlayer) target).abilities.disableDamage) {

                    return false;

                }

                // The sight test runs last, after every cheaper check has passed.
                return !checkSight || mob.getSenses().canReach(target);

            }

        }

    }

    protected boolean canUseTarget(LivingEntity target, boolean ignoreInvul) {

        if (!isValidTarget(mob, target, ignoreInvul, checkSight)) {

            return false;

        }

        else if (!mob.isWithinHomeDistance(new BlockPos(target))) {

            return false;

        }

        else {

            if (checkCooldown) {

                // Decrementing before the test means the first call after start, when cooldown is
                // 0, always works out a fresh result.
                if (--cooldown <= 0) {

                    state = 0;

                }

                if (state == 0) {

                    // isNearPathEnd also reloads cooldown, so this path search runs again only
                    // when cooldown runs out.
                    state = isNearPathEnd(target) ? 1 : 2;

                }

                if (state == 2) {

                    return false;

                }

            }

            return true;

        }

    }

    private boolean isNearPathEnd(LivingEntity target) {

        // Set before the search, so a failed search also waits out the full cooldown.
        cooldown = 10 + GenUtil.nextInt(mob.getRandom(), 5);

        Path path = mob.getNavigator().createPathToEntity(target);

        if (path == null) {

            return false;

        }

        else {

            BlockPosition pathpoint = path.getEndNode();

            if (pathpoint == null) {

                return false;

            }

            else {

                // Horizontal offset between the path's last node and the target's block; y is not
                // used.
                int i = pathpoint.posX
                        - MathUtil.floor(target.posX);

                int j = pathpoint.posZ
                        - MathUtil.floor(target.posZ);

                // Integer squares compared with 2.25 accept offsets of 0 or 1 on each axis, such
                // as (1, -1), which gives 2. An offset of (2, 0) gives 4 and fails.
                return i * i + j * j <= (double) 2.25F;

            }

        }

    }

}
