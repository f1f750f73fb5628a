/*
 * Base entity that replaces rotation handling and fall-state updates with empty bodies, so only
 * the heading logic below changes its motion. Each call adds input thrust, moves, then damps
 * motion by a factor that depends on water, lava or the block underfoot, and finally updates the
 * limb-swing animation from the horizontal distance covered.
 */
package app.ui;

import net.minecraft.block.Block;

/** Entity that skips rotation and fall updates and moves by its own heading logic. */
public abstract class AbstractNoPhysicsEntity extends Cauldron
{
    public AbstractNoPhysicsEntity(World worldIn)
    {
        super(worldIn);
    }
    
    /**
     * Left empty so the superclass rotation handling does not run for this entity.
     */
    @Override
    public void handleRotation(float partialTicks1, float partialTicks2){}

    /**
     * Left empty so the superclass fall-state handling is skipped.
     */
    @Override
    protected void updateFallState(double y, boolean onGroundIn, Block blockIn, BlockPos pos){}

    /**
     * Moves the entity by its heading, slowed in water, lava and by the friction of the block below.
     */
    @Override
    public void moveEntityWithHeading(float strafe, float forward)
    {
        if (isInWater())
        {
            moveRelative(strafe, forward, 0.02F);
            move(motionX, motionY, motionZ);
            motionX *= 0.800000011920929D;
            motionY *= 0.800000011920929D;
            motionZ *= 0.800000011920929D;
        }
        else if (isInLava())
        {
            moveRelative(strafe, forward, 0.02F);
            move(motionX, motionY, motionZ);
            motionX *= 0.5D;
            motionY *= 0.5D;
            motionZ *= 0.5D;
        }
        else
        {
            float f = 0.91F;

            if (onGround)
            {
                f = world.getBlockState(new BlockPos(MathUtil.floor(posX), MathUtil.floor(getBoundingBox().minY) - 1, MathUtil.floor(posZ))).getBlock().slipperiness * 0.91F;
            }

            // Ground thrust scales with the inverse cube of friction: a block with slipperiness
            // 0.6 gives f = 0.546, and f cubed is about 0.16277, so f1 is about 1 and ground
            // thrust is 0.1; slipperier blocks give less thrust.
            float f1 = 0.16277136F / (f * f * f);
            float f2;

            if (onGround)
            {
                f2 = 0.1F * f1;
            }
            else
            {
                f2 = 0.02F;
            }

            moveRelative(strafe, forward, f2);
            // f is reset and read again, this time as the damping factor; airborne entities damp
            // by 0.91.
            f = 0.91F;

            if (onGround)
            {
                f = world.getBlockState(new BlockPos(MathUtil.floor(posX), MathUtil.floor(getBoundingBox().minY) - 1, MathUtil.floor(posZ))).getBlock().slipperiness * 0.91F;
            }

            move(motionX, motionY, motionZ);
            motionX *= f;
            // Vertical motion is damped like the other axes, and no gravity is added in this
            // method, so it only decays.
            motionY *= f;
            motionZ *= f;
        }

        prevLimbSwingAmount = limbSwingAmount;
        double d1 = posX - prevPosX;
        double d0 = posZ - prevPosZ;
        // Swing speed is four times the horizontal distance moved since the last tick, capped at
        // 1; moving 0.1 blocks gives 0.4, and limbSwingAmount then closes 40% of the gap on each
        // call.
        float f3 = MathUtil.sqrt(d1 * d1 + d0 * d0) * 4.0F;

        if (f3 > 1.0F)
        {
            f3 = 1.0F;
        }

        limbSwingAmount += (f3 - limbSwingAmount) * 0.4F;
        limbSwing += limbSwingAmount;
    }

    /**
     * Returns whether this entity should move as if it were on a ladder.
     */
    @Override
    public boolean canClimbLadder()
    {
        return false;
    }
}
