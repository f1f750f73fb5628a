/*
 * Animates a powered part. powerLevel counts active sources and each change is sent as block event
 * 1. tick() moves progress by 0.1 toward 1 while powered and toward 0 when not, with one sound at
 * the start and one on falling past halfway.
 */
package app.ui;

import app.bridge2.EpigraphHolder2;
import app.bridge2.TextFacade01;
import app.util.GenUtil;

public class RedstoneTileEntity extends TileEntity implements Tickable {
    public float progress;

    public float prevProgress;

    public int powerLevel;

    /**
     * Tick counter used to periodically resend the power level as a block event.
     */
    private int tickCounter;

    /**
     * Updates the entity every tick.
     */
    @Override
    public void tick() {
        ++this.tickCounter;

        // Precedence gives (tickCounter % 20) * 4, which is zero when tickCounter is a multiple of
        // 20, so the level is resent every 20 ticks.
        if (this.tickCounter % 20 * 4 == 0) {
            this.world.addBlockEvent(this.pos, Blocks2.genericBlock115, 1, this.powerLevel);
        }

        this.prevProgress = this.progress;
        int i = this.pos.getX();
        int j = this.pos.getY();
        int k = this.pos.getZ();
        float f = 0.1F;

        // The start sound plays on a powered tick while progress is still at rest.
        if (this.powerLevel > 0 && this.progress == 0.0F) {
            double d0 = (double) i + 0.5D;
            double d2 = (double) k + 0.5D;
            this.world.playSound(d0, (double) j + 0.5D, d2, TextFacade01.readText(), 0.5F, GenUtil.nextFloat(this.world.rand) * 0.1F + 0.9F);
        }

        // Progress moves only while short of its target: ten steps of 0.1 take it from 0 to 1.
        if (this.powerLevel == 0 && this.progress > 0.0F || this.powerLevel > 0 && this.progress < 1.0F) {
            float f1 = this.progress;

            if (this.powerLevel > 0) {
                this.progress += f;
            } else {
                this.progress -= f;
            }

            if (this.progress > 1.0F) {
                this.progress = 1.0F;
            }

            float f2 = 0.5F;

            // The second sound fires on the tick progress drops from at least 0.5 to below it.
            if (this.progress < f2 && f1 >= f2) {
                double d1 = (double) i + 0.5D;
                double d3 = (double) k + 0.5D;
                this.world.playSound(d1, (double) j + 0.5D, d3, EpigraphHolder2.text(), 0.5F, GenUtil.nextFloat(this.world.rand) * 0.1F + 0.9F);
            }

            if (this.progress < 0.0F) {
                this.progress = 0.0F;
            }
        }

    }

    /**
     * Called when a client event is received with the event number and argument.
     */
    @Override
    public boolean receiveClientEvent(int id, int type) {
        if (id == 1) {
            this.powerLevel = type;
            return true;
        } else {
            return super.receiveClientEvent(id, type);
        }
    }

    @Override
    public void invalidate() {
        this.clearCache();
        super.invalidate();
    }

    /**
     * Calls nest: each powerOn raises the level by one, and each matching powerOff lowers it
     * again.
     */
    public void powerOn() {
        ++this.powerLevel;
        this.world.addBlockEvent(this.pos, Blocks2.genericBlock115, 1, this.powerLevel);
    }

    public void powerOff() {
        --this.powerLevel;
        this.world.addBlockEvent(this.pos, Blocks2.genericBlock115, 1, this.powerLevel);
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        // Usable only while this is still the tile at its position and the player is within
        // squared distance 64, a radius of 8 blocks from the centre.
        return this.world.getTileEntity(this.pos) != this ? false : player.getDistanceSq((double) this.pos.getX() + 0.5D, (double) this.pos.getY() + 0.5D, (double) this.pos.getZ() + 0.5D) <= 64.0D;
    }
}
