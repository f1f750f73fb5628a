package app.ui;

/**
 * Smooths the camera's mouse movement when cinematic camera is on: each call moves only part of
 * the way towards the input gathered so far.
 */
public class MouseSmoother {
    private float target;
    private float current;
    private float lastStep;

    /** Adds the input and returns the smoothed movement for this frame. */
    public float smooth(float input, float factor) {
        this.target += input;
        float step = (this.target - this.current) * factor;
        this.lastStep += (step - this.lastStep) * 0.5F;
        if (step > 0.0F && step > this.lastStep || step < 0.0F && step < this.lastStep) {
            step = this.lastStep;
        }
        this.current += step;
        return step;
    }

    public void reset() {
        this.target = 0.0F;
        this.current = 0.0F;
        this.lastStep = 0.0F;
    }
}
