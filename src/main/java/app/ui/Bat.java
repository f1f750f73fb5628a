/*
 * Simulates a flying mob that switches between roosting, held still against the underside of a
 * solid block, and flitting toward random nearby target points. The roosting state is bit 0 of the
 * data-watcher byte in slot 16, read and written through isRoosting and setRoosting and stored in
 * NBT as that whole byte. updateAI decides when to wake or roost and steers toward _target_pos;
 * onUpdate then pins a roosting bat in place or damps vertical motion. Spawning is limited to dark
 * spots below sea level, with a more lenient light test inside a calendar window.
 */
package app.ui;

import java.util.Calendar;

import net.minecraft.block.Block;

import app.bridge2.AlcoveFacade;
import app.bridge2.BrambleFacade;
import app.bridge2.WillowFacade2;
import app.bridge2.YarrowFacade2;
import app.util.GenUtil;

public class Bat extends AbstractMonster2 {
    /**
     * Current flight target; dropped when it is no longer air or lies below y 1, and rerolled when
     * reached or by chance.
     */
    private BlockPos _target_pos;

    public Bat(final World worldIn) {
        super(worldIn);
        setSize(0.5f, 0.9f);
        setRoosting(true);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 holds a flag byte whose bit 0 is the roosting state.
        dataWatcher.define(16, new Byte((byte) 0));
    }

    @Override
    protected float getMoveSpeed() {
        return 0.1f;
    }

    @Override
    protected float getSoundPitch() {
        return super.getSoundPitch() * 0.95f;
    }

    @Override
    protected String getAmbientSound() {
        // While roosting, the ambient sound plays on only one call in four; other calls return
        // null.
        return isRoosting() && GenUtil.nextInt(rand, 4) != 0 ? null : AlcoveFacade.alcoveText();
    }

    @Override
    protected String getHurtSound() {
        return BrambleFacade.brambleText();
    }

    @Override
    protected String getDeathSound() {
        return WillowFacade2.willowText();
    }

    /**
     * Returns true if this entity should push and be pushed by other entities when colliding.
     */
    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    protected void onCollideWithEntity(final Entity otherEntity) {
    }

    @Override
    protected void clearFallDistance() {
    }

    @Override
    protected void applyAttributes() {
        super.applyAttributes();
        getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(6.0);
    }

    public boolean isRoosting() {
        return (dataWatcher.getByte(16) & 1) != 0;
    }

    /**
     * OR with 1 sets bit 0, and AND with -2 clears only bit 0, so any other bits in the byte are
     * kept.
     */
    public void setRoosting(final boolean is_roosting) {
        final byte b0 = dataWatcher.getByte(16);

        if (is_roosting) {
            dataWatcher.set(16, GenUtil.toByte((byte) (b0 | 1)));
        } else {
            dataWatcher.set(16, GenUtil.toByte((byte) (b0 & -2)));
        }
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();

        // A roosting bat is frozen and snapped so the top of its box meets the block above: at y
        // 64.3 with height 0.9, posY becomes 64.1 and the top sits at 65.0.
        if (isRoosting()) {
            motionZ = motionY = motionX = 0.0d;
            posY = MathUtil.floor(posY) + 1.0d - height;
        } else {
            // Out of roost, vertical motion decays to 60 percent each tick.
            motionY *= 0.6000000238418579d;
        }
    }

    @Override
    protected void updateAI() {
        super.updateAI();
        final BlockPos blockpos = new BlockPos(this);
        final BlockPos blockpos1 = blockpos.up();

        // A roosting bat wakes when the block above stops being a normal cube or a player comes
        // within 4 blocks; otherwise, one tick in 200, it turns its head to a random yaw.
        if (isRoosting()) {
            if (!worldObj.getBlockState(blockpos1).getBlock().isNormalCube()) {
                setRoosting(false);
                worldObj.playEvent(null, 1015, blockpos, 0);
            } else {
                if (GenUtil.nextInt(rand, 200) == 0) {
                    rotationYawHead = (float) GenUtil.nextInt(rand, 360);
                }

                if (worldObj.getClosestPlayerToEntity(this, 4.0d) != null) {
                    setRoosting(false);
                    worldObj.playEvent(null, 1015, blockpos, 0);
                }
            }
        } else {
            if (_target_pos != null && (!worldObj.isAirAt(_target_pos) || _target_pos.getY() < 1)) {
                _target_pos = null;
            }

            // A new target is chosen when there is none, by a 1 in 30 chance, or when the bat is
            // within squared distance 4; horizontal offsets nextInt(7) - nextInt(7) fall in -6 to
            // 6 and the vertical offset in -2 to 3.
            if (_target_pos == null || GenUtil.nextInt(rand, 30) == 0 || _target_pos.distanceSq((int) posX, (int) posY, (int) posZ) < 4.0d) {
                _target_pos = new BlockPos((int) posX + GenUtil.nextInt(rand, 7) - GenUtil.nextInt(rand, 7), (int) posY + GenUtil.nextInt(rand, 6) - 2, (int) posZ + GenUtil.nextInt(rand, 7) - GenUtil.nextInt(rand, 7));
            }

            // The bat aims at the target block's horizontal centre, 0.1 above its floor.
            final double d0 = (double) _target_pos.getX() + 0.5d - posX;
            final double d1 = (double) _target_pos.getY() + 0.1d - posY;
            final double d2 = (double) _target_pos.getZ() + 0.5d - posZ;
            // Each axis moves 10 percent of the way toward ±0.5 horizontally or ±0.7 vertically,
            // signed toward the target; from rest with the target ahead on X, motionX becomes
            // 0.05.
            motionX += (GenUtil.signum(d0) * 0.5d - motionX) * 0.10000000149011612d;
            motionY += (GenUtil.signum(d1) * 0.699999988079071d - motionY) * 0.10000000149011612d;
            motionZ += (GenUtil.signum(d2) * 0.5d - motionZ) * 0.10000000149011612d;
            // Yaw is taken from the new motion and wrapped so the bat turns straight to face it.
            final float f = (float) (MathUtil.atan2(motionZ, motionX) * 180.0d / 3.141592653589793d) - 90.0f;
            final float f1 = MathUtil.wrapDegrees(f - rotationYaw);
            moveForward = 0.5f;
            rotationYaw += f1;

            // One tick in 100, a flying bat under a normal cube starts roosting.
            if (GenUtil.nextInt(rand, 100) == 0 && worldObj.getBlockState(blockpos1).getBlock().isNormalCube()) {
                setRoosting(true);
            }
        }
    }

    /**
     * Returns true if this entity should move as if it were on a ladder (either because it's actually on a ladder, or
     * for AI reasons)
     */
    @Override
    public boolean isOnLadder() {
        return false;
    }

    /**
     * Returns true if the newer Entity AI code should be run
     */
    @Override
    public boolean isAIEnabled() {
        return true;
    }

    /**
     * Called when the mob is falling.
     */
    @Override
    public void fall(final float distance, final float damageMultiplier) {
    }

    @Override
    protected void updateFallState(final double y, final boolean onGroundIn, final Block blockIn, final BlockPos pos) {
    }

    /**
     * Called when the entity is attacked.
     */
    @Override
    public boolean attackEntityFrom(final DamageSource source, final float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        } else {
            // Only the server clears the roost on damage; the flag then reaches clients through
            // the data watcher.
            if (!worldObj.isRemote && isRoosting()) {
                setRoosting(false);
            }

            return super.attackEntityFrom(source, amount);
        }
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    @Override
    public void readEntityFromNBT(final NbtCompound tagCompound) {
        super.readEntityFromNBT(tagCompound);
        dataWatcher.set(16, GenUtil.toByte(tagCompound.getByte(YarrowFacade2.yarrowText())));
    }

    /**
     * (abstract) Protected helper method to write subclass entity data to NBT.
     */
    @Override
    public void writeEntityToNBT(final NbtCompound tagCompund) {
        super.writeEntityToNBT(tagCompund);
        tagCompund.putByte(YarrowFacade2.yarrowText(), dataWatcher.getByte(16));
    }

    /**
     * Checks if the entity's current position is a valid location to spawn this entity.
     */
    @Override
    public boolean getCanSpawnHere() {
        // Feet-level position from the bounding box bottom is what gets compared with sea level
        // and light.
        final BlockPos blockpos = new BlockPos(posX, getEntityBoundingBox().minY, posZ);

        // Positions at or above sea level can never spawn.
        if (blockpos.getY() >= worldObj.getSeaLevel()) {
            return false;
        } else {
            int i = worldObj.getLightValue(blockpos);
            int j = 4;

            // Outside the window, half of attempts fail outright and light must not exceed
            // nextInt(4), from 0 to 3; inside it the limit is nextInt(7), from 0 to 6. At light 2
            // outside the window, the check passes only on a draw of 2 or 3, a quarter of attempts
            // overall.
            if (isHalloweenSeason(worldObj.getCalendar())) {
                j = 7;
            } else if (GenUtil.nextBoolean(rand)) {
                return false;
            }

            return i > GenUtil.nextInt(rand, j) ? false : super.getCanSpawnHere();
        }
    }

    private boolean isHalloweenSeason(final Calendar calendar) {
        // Calendar.MONTH is zero-based, so +1 gives the usual month number; the window covers the
        // tail of month 10 from DATE 20 through DATE 3 of month 11.
        return ((GenUtil.getCalendarField(calendar, Calendar.MONTH) + 1) == 10 && GenUtil.getCalendarField(calendar, Calendar.DATE) >= 20) || ((GenUtil.getCalendarField(calendar, Calendar.MONTH) + 1) == 11 && GenUtil.getCalendarField(calendar, Calendar.DATE) <= 3);
    }

    @Override
    public float getEyeHeight() {
        return height / 2.0f;
    }
}
