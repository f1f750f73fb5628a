/*
 * Goal that makes a mob walk toward the nearest player within 10 blocks who is holding a given
 * item, looking at the player and stopping at 2.5 blocks. While it runs, the ground navigator's
 * sun avoidance is switched off; stop restores the previous setting and sets a 100-tick cooldown
 * that canUse counts down before it searches again. With trackRotation set, a player within 6
 * blocks who moves or turns noticeably ends the task.
 */
package app.ui;

import app.bridge2.Messages;
import app.util.GenUtil;

public class ChasePlayerTask extends Goal
{
    private EntityTargetingMob entity;
    private double speed;
    private double savedX;
    private double savedY;
    private double savedZ;
    /**
     * Holds the player's rotationPitch from the last check, while lastPitch holds rotationYaw;
     * each is compared against the same angle it was taken from.
     */
    private double lastYaw;
    private double lastPitch;
    private EntityPlayer target;
    private int cooldown;
    private boolean running;
    private Item targetClass;
    private boolean trackRotation;

    /**
     * Navigator setting to restore when the task stops.
     */
    private boolean previousFlag;

    public ChasePlayerTask(EntityTargetingMob ent, double sp, Item it, boolean track)
    {
        entity = ent;
        speed = sp;
        targetClass = it;
        trackRotation = track;
        // Flags 3 set bits 1 and 2, so this goal conflicts with any goal using either bit.
        setFlags(3);

        // Fails fast because start and stop cast the navigator to GroundNavigator.
        if (!(ent.getNavigator() instanceof GroundNavigator))
        {
            throw new IllegalArgumentException(Messages.invalidNavigator());
        }
    }

    /**
     * Returns whether the task should begin execution.
     */
    @Override
    public boolean canUse()
    {
        if (cooldown > 0)
        {
            // While cooling down, each call lowers the cooldown by one instead of searching.
            --cooldown;
            return false;
        }
        else
        {
            target = entity.world.getClosestPlayerToEntity(entity, 10.0D);

            if (target == null)
            {
                return false;
            }
            else
            {
                ItemStack itemstack = target.getHeldItem();

                if (itemstack == null)
                {
                    return false;
                }
                else if (itemstack.getItem() != targetClass)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
        }
    }

    /**
     * Returns whether an in-progress task should continue executing
     */
    @Override
    public boolean canContinueToUse()
    {
        if (trackRotation)
        {
            if (entity.getDistanceSq(target) < 36.0D)
            {
                // 0.01 is 0.1 squared: once within 6 blocks, the player must stay within 0.1
                // blocks of the saved spot.
                if (target.getDistanceSqToPos(savedX, savedY, savedZ) > 0.010000000000000002D)
                {
                    return false;
                }

                // Turning more than 5 degrees on either axis since the last check also ends the
                // chase.
                if (GenUtil.abs(target.rotationPitch - lastYaw) > 5.0D || GenUtil.abs(target.rotationYaw - lastPitch) > 5.0D)
                {
                    return false;
                }
            }
            else
            {
                // Beyond 6 blocks the saved spot follows the player, so the stand-still test
                // starts from where the player was when the mob came close.
                savedX = target.posX;
                savedY = target.posY;
                savedZ = target.posZ;
            }

            lastYaw = target.rotationPitch;
            lastPitch = target.rotationYaw;
        }

        // Even when the rotation checks pass, the player must still be the nearest one within 10
        // blocks and holding the item.
        return canUse();
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        savedX = target.posX;
        savedY = target.posY;
        savedZ = target.posZ;
        running = true;
        previousFlag = ((GroundNavigator)entity.getNavigator()).isAvoidingSun();
        ((GroundNavigator)entity.getNavigator()).setAvoidingSun(false);
    }

    /**
     * Resets the task
     */
    @Override
    public void stop()
    {
        target = null;
        entity.getNavigator().clearPath();
        cooldown = 100;
        running = false;
        ((GroundNavigator)entity.getNavigator()).setAvoidingSun(previousFlag);
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void tick()
    {
        entity.getLookHelper().setLookAt(target, 30.0F, entity.getVerticalFaceSpeed());

        // 6.25 is 2.5 squared: inside that range the mob stops pathing and only looks.
        if (entity.getDistanceSq(target) < 6.25D)
        {
            entity.getNavigator().clearPath();
        }
        else
        {
            entity.getNavigator().moveToEntity(target, speed);
        }
    }

    /**
     * Lets other code tell whether the chase is active.
     */
    public boolean isRunning()
    {
        return running;
    }
}
