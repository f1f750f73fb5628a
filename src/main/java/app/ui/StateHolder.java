package app.ui;

/**
 * Asks whether the local player may keep sprinting; a handler setting the flag keeps the sprint.
 */
public class StateHolder extends Event {
    private boolean flag;

    public StateHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
