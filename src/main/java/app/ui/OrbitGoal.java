/*
 * Makes the host glance in a random horizontal direction for a short spell: canUse passes on about
 * 2% of checks, start picks an angle and a count of 20 to 39 ticks, and tick keeps the look point
 * fixed at eye height until the count drops below zero.
 */
package app.ui;

import app.util.GenUtil;

public class OrbitGoal extends Goal
{
    private Cauldron host;
    private double offsetX;
    private double offsetZ;
    private int ticksLeft;

    public OrbitGoal(Cauldron host)
    {
        this.host = host;
        this.setFlags(3);
    }

    @Override
    public boolean canUse()
    {
        return GenUtil.nextFloat(this.host.getRandom()) < 0.02F;
    }

    @Override
    public boolean canContinueToUse()
    {
        return this.ticksLeft >= 0;
    }

    @Override
    public void start()
    {
        // Cosine and sine of one angle form a unit offset, so the look point lies one block from
        // the host horizontally.
        double d0 = (Math.PI * 2D) * (double)GenUtil.nextDouble(this.host.getRandom());
        this.offsetX = GenUtil.cos(d0);
        this.offsetZ = GenUtil.sin(d0);
        this.ticksLeft = 20 + GenUtil.nextInt(this.host.getRandom(), 20);
    }

    @Override
    public void tick()
    {
        --this.ticksLeft;
        this.host.getLookHelper().setLookPosition(this.host.posX + this.offsetX, this.host.posY + (double)this.host.getEyeHeight(), this.host.posZ + this.offsetZ, 10.0F, (float)this.host.getVerticalFaceSpeed());
    }
}
