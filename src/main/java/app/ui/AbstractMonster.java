package app.ui;

import app.util.GenUtil;

/**
 * Monster base that can always spawn, allows any light, cannot be leashed, and takes damage from
 * lack of air when out of water.
 */
public abstract class AbstractMonster extends Cauldron implements Marker3 {
    public AbstractMonster(final World worldIn) {
        super(worldIn);
    }

    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }

    @Override

    public boolean getCanSpawnHere() {
        return true;
    }

    /**
     * Checks that no other entity collides with this entity's bounding box
     */
    @Override
    public boolean isNotColliding() {
        return worldObj.checkNoEntityCollision(getEntityBoundingBox(), this);
    }

    @Override
    public int getTalkInterval() {
        return 120;
    }

    @Override
    protected boolean canSpawnInLight() {
        return true;
    }

    @Override
    protected int getExperiencePoints(final EntityPlayer player) {
        return 1 + GenUtil.nextInt(worldObj.rand, 3);
    }

    @Override
    public void onLivingUpdate() {
        // Air is read before the super update so the super update cannot change the value counted
        // down here.
        final int i = getAir();
        super.onLivingUpdate();

        if (!isInWater() && !isBurning()) {
            // Air falls only while the mob is out of water and not burning; everywhere else it resets
            // to 300.
            setAir(i - 1);

            // At -20 air the counter resets to 0 and the mob takes 2 drown damage, so a hit comes
            // every 20 ticks.
            if (getAir() == -20) {
                setAir(0);
                attackEntityFrom(DamageSource.drown, 2.0f);
            }
        } else {
            setAir(300);
        }
    }

    @Override
    public boolean canBeLeashedTo() {
        return false;
    }

    /**
     * Whether water currents push this mob; swimmers that hold their place say no.
     */
    @Override
    public boolean isPushedByWater() {
        return this.canBreed();
    }

    protected boolean canBreed() {
        return true;
    }
}
