package app.ui;

/**
 * canContinueToUse defaults to canUse; flags form a bitmask set by subclasses.
 */
public abstract class Goal {

    private int flags;

    public abstract boolean canUse();

    public boolean canContinueToUse() {

        return canUse();

    }

    public boolean isInterruptable() {

        return true;

    }

    public void start() {}

    public void stop() {}

    public void tick() {}

    public void setFlags(int flagsIn) {

        flags = flagsIn;

    }

    public int getFlags() {

        return flags;

    }

}
