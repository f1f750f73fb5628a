/*
 * Each tick, adjusts a living entity's body yaw (renderYawOffset) against its yaw (rotationYaw).
 * If it moved horizontally, the body is set to the yaw. If it stands still, the body is pulled to
 * within a speed limit of the yaw, starting at 75 degrees. After 10 still ticks in which the yaw
 * stayed within 15 degrees of lastYaw, that limit is scaled down.
 */
package app.ui;

import app.util.GenUtil;

public class RotationSmoother
{
    /**
     * Mob's entity instance.
     */
    private LivingEntity target;
    private int stillTicks;
    private float lastYaw;

    public RotationSmoother(LivingEntity entity)
    {
        target = entity;
    }

    public void tick()
    {
        double dx = target.posX - target.prevPosX;
        double dz = target.posZ - target.prevPosZ;
        double magnitude = dx * dx + dz * dz;

        // Squared horizontal step; the threshold is about 0.0005 blocks per tick.
        if (magnitude > 2.500000277905201E-7D)
        {
            // mob is moving
            target.renderYawOffset = target.rotationYaw;
            // Both arguments are equal here, so the wrapped delta is 0 and rotationYaw keeps its
            // value.
            target.rotationYaw = smoothAngle(target.renderYawOffset, target.rotationYaw, 75.0F);
            lastYaw = target.rotationYaw;
            stillTicks = 0;
        }
        else
        {
            // mob is not moving
            float rotationSpeed = 75.0F;
            float rotationDelta = GenUtil.abs(target.rotationYaw - lastYaw);

            if (rotationDelta > 15.0F)
            {
                stillTicks = 0;
                lastYaw = target.rotationYaw;
            }
            else
            {
                stillTicks++;
                final int transitionLength = 10;

                if (stillTicks > transitionLength)
                {
                    // From tick 11 on, scale falls by 0.1 per tick: 0.9 at tick 11 and 0 at tick
                    // 20.
                    final float t = stillTicks - transitionLength;
                    final float scale = 1F - (t) / transitionLength;
                    rotationSpeed *= GenUtil.clampedLerp(scale, 0F);
                }
            }
            target.renderYawOffset = smoothAngle(target.rotationYaw, target.renderYawOffset, rotationSpeed);
        }
    }

    /**
     * Moves newAngle back towards oldAngle so that they differ by at most maxDelta degrees.
     */
    private float smoothAngle(final float newAngle, final float oldAngle, final float maxDelta)
    {
        float angleDelta = LivingEntity.wrapDegrees(newAngle - oldAngle);

        if (angleDelta < -maxDelta)
        {
            angleDelta = -maxDelta;
        }

        if (angleDelta >= maxDelta)
        {
            angleDelta = maxDelta;
        }

        // Example: new 100, old 0, max 75 gives delta 75 and a result of 25; with max 0 the result
        // is always newAngle.
        float correctedAngle = newAngle - angleDelta;
        return correctedAngle;
    }
}
