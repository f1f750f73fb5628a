package app.ui;

/**
 * Fired after the world is drawn and before the hand, with the camera's world transform still set.
 */
public class RenderEvent extends Event {
    public final float partialTicks;

    public RenderEvent(float partialTicks) {
        this.partialTicks = partialTicks;
    }
}
