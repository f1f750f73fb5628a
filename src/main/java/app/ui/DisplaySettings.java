package app.ui;

/**
 * The local player's motion update, fired once before the position and rotation go to the server
 * (pre) and once after (post). Handlers of the pre event may change the rotation sent and the
 * sneak state.
 */
public class DisplaySettings extends Event {
    /** The sneak state sent with the update; the local player's model follows it. */
    public static boolean enabled;
    /** The yaw a handler last set for sending. */
    private static float lastYaw;
    private final boolean pre;
    private float yaw;
    private float pitch;

    public DisplaySettings(boolean pre, float yaw, float pitch, boolean sneaking) {
        this.pre = pre;
        this.yaw = yaw;
        this.pitch = pitch;
        enabled = sneaking;
    }

    /**
     * True for the update before sending, false for the one after.
     */
    public boolean isWindowMode() {
        return this.pre;
    }

    /**
     * The yaw to send.
     */
    public float getSharpness() {
        return this.yaw;
    }

    /**
     * Sets the yaw to send.
     */
    public void setBrightness(float yaw) {
        this.yaw = yaw;
        lastYaw = yaw;
    }

    /**
     * The yaw a handler last set for sending.
     */
    public static float getBrightness() {
        return lastYaw;
    }

    /**
     * The pitch to send.
     */
    public float getLodBias() {
        return this.pitch;
    }

    /**
     * Sets the pitch to send.
     */
    public void setLodBias(float pitch) {
        this.pitch = pitch;
    }

    /**
     * Sets the sneak state to send.
     */
    public void setEnabled(boolean sneaking) {
        enabled = sneaking;
    }
}
