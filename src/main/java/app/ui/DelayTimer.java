package app.ui;

import app.util.GenUtil;

/**
 * A wall-clock timer that starts at construction and has no reset. The default delay is 3000 ms.
 */
public class DelayTimer {

    private long startTime;
    private long delayMs;
    private String title;
    private String label;

    public DelayTimer(String title, String label) {
        this.label = label;
        this.title = title;
        this.startTime = GenUtil.currentTimeMillis();
        this.delayMs = 3 * 1000;
    }

    public DelayTimer(String title, String label, long delay) {
        this.label = label;
        this.title = title;
        this.startTime = GenUtil.currentTimeMillis();
        this.delayMs = delay;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isExpired() {
        // The comparison is strict, so at exactly delayMs the timer is not expired yet.
        if (GenUtil.currentTimeMillis() - this.startTime > this.delayMs)
            return true;

        return false;
    }

    public long getElapsed() {
        return GenUtil.currentTimeMillis() - this.startTime;
    }

    public long getDelay() {
        return this.delayMs;
    }
}
