/*
 * Abstract action with a public name, enter and exit hooks that take an NbtCompound, and an
 * enabled flag that stays false until enable or setEnabled(true) is called.
 */
package app.ui;

public abstract class BaseAction {
    public final String name;
    private boolean enabled;

    public BaseAction(String label) {
        this.name = label;
    }

    public abstract void onEnter(NbtCompound nbtParams);

    public abstract void onExit(NbtCompound extras);

    public void enable() {
        this.setEnabled(true);
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
