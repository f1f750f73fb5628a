/*
 * Base for mob goals with two sets of hook names. canUse, canContinueToUse, start, stop and tick
 * forward to shouldExecute, shouldContinueExecuting, startExecuting, resetTask and updateTask, so
 * a subclass may override either set. With no overrides a goal never starts, and by default
 * continuing falls back to canUse.
 */
package app.ui;

public abstract class Goal {

    private int flags;

    public boolean canUse() {

        return shouldExecute();

    }

    /** The same checks under the names some goals use. */
    public boolean shouldExecute() {

        return false;

    }

    public boolean canContinueToUse() {

        return shouldContinueExecuting();

    }

    public boolean shouldContinueExecuting() {

        return canUse();

    }

    public boolean isInterruptable() {

        return true;

    }

    public void start() {

        startExecuting();

    }

    public void startExecuting() {}

    public void stop() {

        resetTask();

    }

    public void resetTask() {}

    public void tick() {

        updateTask();

    }

    public void updateTask() {}

    public void setFlags(int flagsIn) {

        flags = flagsIn;

    }

    public int getFlags() {

        return flags;

    }

}
