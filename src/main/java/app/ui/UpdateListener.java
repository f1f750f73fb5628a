package app.ui;

/**
 * isEnabled is called on the timer thread; onStart is called while the session holds its lock.
 */
public interface UpdateListener {

    /**
     * Called after the telemetry collected its dynamic data.
     */
    void onStart(TelemetrySession session);

    /**
     * Called after the telemetry finished collecting its static data.
     *
     * <p>Doesn't need to care about synchronizing access to the session as it
     * gets called before the timer starts.</p>
     */
    void onReady(TelemetrySession session);

    /**
     * Checked before each telemetry submission.
     *
     * @return whether to submit telemetry data
     */
    boolean isEnabled();
}
