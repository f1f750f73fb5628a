package app.ui;

/**
 * Holds one pending move target and, on each update, turns the entity toward it and sets its
 * speed.
 */
public class EntityMoveHelper
{
    /** The entity that is being moved */
    protected Cauldron entity;
    protected double posX;
    protected double posY;
    protected double posZ;

    /** The speed at which the entity should move */
    protected double speed;

    /** If the move helper has been given a target */
    protected boolean isUpdating;

    public EntityMoveHelper(Cauldron entitylivingIn)
    {
        entity = entitylivingIn;
        // Until setMoveTo is called the target is the spawn position, and isUpdating stays false.
        posX = entitylivingIn.posX;
        posY = entitylivingIn.posY;
        posZ = entitylivingIn.posZ;
    }

    /**
     * True while the entity is moving to a specific target.
     */
    public boolean isUpdating()
    {
        return isUpdating;
    }

    /**
     * Gets the speed at which the entity should move.
     */
    public double getSpeed()
    {
        return speed;
    }

    /**
     * Sets the position to move to and the speed to move at.
     */
    public void setMoveTo(double x, double y, double z, double speedIn)
    {
        posX = x;
        posY = y;
        posZ = z;
        speed = speedIn;
        isUpdating = true;
    }

    public void onUpdateMoveHelper()
    {
        // Forward input is cleared every update, so the entity stops unless a fresh target was set
        // since the last call.
        entity.setMoveForward(0.0F);

        if (isUpdating)
        {
            // A target is consumed by one update; callers must call setMoveTo again every tick to
            // keep moving.
            isUpdating = false;
            int i = MathUtil.floor(entity.getBoundingBox().minY + 0.5D);
            double d0 = posX - entity.posX;
            double d1 = posZ - entity.posZ;
            // Height is measured from the floored feet level, rounded by adding 0.5 to minY.
            double d2 = posY - i;
            double d3 = d0 * d0 + d2 * d2 + d1 * d1;

            // Very small offsets are ignored, so no turn or speed change happens once the target
            // is essentially reached.
            if (d3 >= 2.500000277905201E-7D)
            {
                // Converts atan2 of z over x to degrees and shifts by 90 so it matches the yaw
                // convention used here.
                float f = (float)(MathUtil.atan2(d1, d0) * 180.0D / Math.PI) - 90.0F;
                entity.rotationYaw = limitAngle(entity.rotationYaw, f, 30.0F);
                entity.setAIMoveSpeed((float)(speed * entity.getAttribute(WorldDataCodec.SWIM_MOB_TYPE).getValue()));

                // Jumps only when the target is higher and less than one block away horizontally.
                if (d2 > 0.0D && d0 * d0 + d1 * d1 < 1.0D)
                {
                    entity.getJumpHelper().setJumping();
                }
            }
        }
    }

    /**
     * Limits the given angle to a upper and lower limit.
     */
    protected float limitAngle(float sourceAngle, float targetAngle, float maximumChange)
    {
        // The wrapped difference takes the short way round: turning from 350 to 10 gives +20, not
        // -340.
        float f = MathUtil.wrapDegrees(targetAngle - sourceAngle);

        if (f > maximumChange)
        {
            f = maximumChange;
        }

        if (f < -maximumChange)
        {
            f = -maximumChange;
        }

        float f1 = sourceAngle + f;

        // The result is brought back into 0..360; for source 10, target 340 and a limit of 30, the
        // difference is -30 and the result is 340.
        if (f1 < 0.0F)
        {
            f1 += 360.0F;
        }
        else if (f1 > 360.0F)
        {
            f1 -= 360.0F;
        }

        return f1;
    }

    public double getX()
    {
        return posX;
    }

    public double getY()
    {
        return posY;
    }

    public double getZ()
    {
        return posZ;
    }
}
