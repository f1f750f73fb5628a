/*
 * Runs a pulsed swimming mob: a tentacle cycle from 0 to 2π drives jet bursts and rendering
 * angles, and the swim vector set by RandomSwimGoal is scaled by the jet strength into motion.
 * Only the server wraps the cycle, rerolls its speed and sends status 19, which resets
 * tentacleTime on clients. Out of water the mob falls with gravity and drag and keeps no
 * horizontal motion.
 */
package app.ui;

import net.minecraft.block.material.Material;

import app.util.GenUtil;

public class Squid extends AbstractMonster {
    public float tentacleAngle;
    public float prevTentacleAngle;
    public float tailSpin;
    public float prevTailSpin;
    public float tentacleTime;
    public float prevTentacleTime;
    public float tentacleBend;
    public float prevTentacleBend;
    /**
     * jetStrength and swimSpeed are set to 1 near the end of each power stroke and decay
     * afterwards; swimX, swimY and swimZ hold the direction from setSwimVector.
     */
    private float jetStrength;
    private float tentacleSpeed;
    private float swimSpeed;
    private float swimX;
    private float swimY;
    private float swimZ;

    public Squid(World world) {
        super(world);

        setSize(0.95f, 0.95f);

        GenUtil.setRandomBound(this.random, (1 + this.getEntityId()));

        // 1 / (r + 1) * 0.2 with r in 0 to 1 gives a cycle speed between just over 0.1 and 0.2
        // radians per tick.
        tentacleSpeed = 1.0f / (GenUtil.nextFloat(this.random) + 1.0f) * 0.2f;

        tasks.addTask(0, new RandomSwimGoal(this));
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();

        getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(10.0d);
    }

    @Override
    public float getStandingEyeHeight() {
        return height * 0.5f;
    }

    @Override
    protected String getAmbientSound() {
        return null;
    }

    @Override
    protected String getHurtSound() {
        return null;
    }

    @Override
    protected String getDeathSound() {
        return null;
    }

    @Override
    protected float getSoundVolume() {
        return 0.4f;
    }

    @Override
    protected Item getLootTable() {
        return null;
    }

    @Override
    protected boolean canBreed() {
        return false;
    }

    @Override
    protected void dropFewItems(boolean flag, int i) {
        // Drops from 1 to 3 + i ink sacs, so i = 0 gives 1 to 3.
        int j = GenUtil.nextInt(this.random, 3 + i) + 1;

        for (int k = 0; k < j; ++k) {
            entityDropItem(new ItemStack(ResourceKeys.INK_SAC, 1, DyeColor.BLACK.getDyeDamage()), 0.0f);
        }
    }

    @Override
    public boolean isInWater() {
        // The water test uses the bounding box moved down by about 0.6 blocks.
        return this.world.handleMaterialAcceleration(getEntityBoundingBox().offset(0.0d, -0.6000000238418579d, 0.0d), Material.water, this);
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        prevTentacleAngle = tentacleAngle;
        prevTailSpin = tailSpin;
        prevTentacleTime = tentacleTime;
        prevTentacleBend = tentacleBend;
        tentacleTime += tentacleSpeed;
        // At the wrap, clients clamp to 2π and wait for status 19, while the server subtracts 2π,
        // rerolls the speed 1 time in 10 and broadcasts the reset.
        if (tentacleTime > (Math.PI * 2)) {
            if (this.world.isRemote) {
                tentacleTime = ((float)Math.PI * 2f);
            } else {
                tentacleTime -= (Math.PI * 2);
                if (GenUtil.nextInt(this.random, 10) == 0) {
                    tentacleSpeed = 1.0f / (GenUtil.nextFloat(this.random) + 1.0f) * 0.2f;
                }

                this.world.setEntityState(this, (byte)19);
            }
        }

        if (inWater) {
            // The first half of the cycle is the stroke, and bending follows sin(f^2 * π) * π/4.
            // Once past 75 percent of it, f > 0.75, the jet and spin restart at full strength.
            if (tentacleTime < (float)Math.PI) {
                float f = tentacleTime / (float)Math.PI;
                tentacleBend = MathUtil.sin(f * f * (float)Math.PI) * (float)Math.PI * 0.25f;
                if (f > 0.75d) {
                    jetStrength = 1.0f;
                    swimSpeed = 1.0f;
                } else {
                    swimSpeed *= 0.8f;
                }
            } else {
                tentacleBend = 0.0f;
                jetStrength *= 0.9f;
                swimSpeed *= 0.99f;
            }

            // Only the server writes motion, as the swim vector times the jet strength, so a zero
            // vector or a decayed jet leaves the mob drifting.
            if (!this.world.isRemote) {
                motionX = swimX * jetStrength;
                motionY = swimY * jetStrength;
                motionZ = swimZ * jetStrength;
            }

            float f1 = MathUtil.sqrt(motionX * motionX + motionZ * motionZ);
            // Pitch eases 10 percent per tick toward the heading angle from atan2(motionX,
            // motionZ), and yaw is copied from it.
            rotationPitch += ((-(float)MathUtil.atan2(motionX, motionZ)) * 180.0f / (float)Math.PI - rotationPitch) * 0.1f;
            rotationYaw = rotationPitch;
            tailSpin = (float)((double)tailSpin + (Math.PI * (double)swimSpeed * 1.5d));
            tentacleAngle += ((-(float)MathUtil.atan2(f1, motionY)) * 180.0f / (float)Math.PI - tentacleAngle) * 0.1f;
        } else {
            tentacleBend = MathUtil.abs(MathUtil.sin(tentacleTime)) * (float)Math.PI * 0.25f;
            if (!this.world.isRemote) {
                motionX = 0.0d;
                // Out of water the server applies 0.08 of gravity and a 0.98 drag and clears
                // horizontal motion.
                motionY -= 0.08d;
                motionY *= 0.9800000190734863d;
                motionZ = 0.0d;
            }

            // Out of water the tentacle angle eases 2 percent per tick toward -90.
            tentacleAngle = (float)(tentacleAngle + (-90.0f - tentacleAngle) * 0.02d);
        }
    }

    public void moveWithVector(float f, float f1) {
        // The arguments are ignored; the mob moves by its current motion only.
        move(motionX, motionY, motionZ);
    }

    @Override
    public boolean getCanSpawnHere() {
        // Spawning is limited to heights above 45 and below sea level, on top of the parent's
        // checks.
        if ((posY > 45.0d) && (posY < this.world.getSeaLevel()) && super.getCanSpawnHere()) {
            return true;
        }

        return false;
    }

    @Override
    public void handleStatusUpdate(byte b0) {
        if (b0 == 19) {
            tentacleTime = 0.0f;
        } else {
            super.handleStatusUpdate(b0);
        }
    }

    public void setSwimVector(float f, float f1, float f2) {
        swimX = f;
        swimY = f1;
        swimZ = f2;
    }

    public boolean hasSwimVector() {
        // A zero vector counts as having no direction, which makes RandomSwimGoal pick a new one.
        if ((swimX == 0.0f) && (swimY == 0.0f) && (swimZ == 0.0f)) {
            return false;
        }

        return true;
    }

    static class RandomSwimGoal extends Goal {
        private Squid squid;

        public RandomSwimGoal(Squid entitysquid) {
            squid = entitysquid;
        }

        @Override
        public boolean canUse() {
            return true;
        }

        @Override
        public void tick() {
            int i = squid.getAge();

            // Once the age passes 100 the swim vector is held at zero, so jets produce no motion.
            if (i > 100) {
                squid.setSwimVector(0.0f, 0.0f, 0.0f);
            } else if ((GenUtil.nextInt(squid.getRandom(), 50) == 0) || !squid.inWater || !squid.hasSwimVector()) {
                float f = GenUtil.nextFloat(squid.getRandom()) * (float)Math.PI * 2.0f;
                float f1 = MathUtil.cos(f) * 0.2f;
                // The horizontal part has magnitude 0.2 in a random direction, and the vertical
                // part is from -0.1 to 0.1.
                float f2 = -0.1f + GenUtil.nextFloat(squid.getRandom()) * 0.2f;
                float f3 = MathUtil.sin(f) * 0.2f;

                squid.setSwimVector(f1, f2, f3);
            }
        }
    }
}
