package app.ui;

import tv.twitch.ErrorCode;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.chat.ChatUserInfo;

/**
 * StreamListener that does nothing. Every query reports inactive, empty or null, and the state is
 * always IDLE. It keeps the Throwable given at construction so callers can retrieve it through
 * getError.
 */
public class NoOpStreamListener implements StreamListener {
    private final Throwable error;

    public NoOpStreamListener(Throwable error) {
        this.error = error;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void onUpdate(TaggedParams logFile, long cpuUsage) {

    }

    @Override
    public void onProgress(TaggedParams params, long start, long end) {

    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFlush() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public IngestServer[] getServers() {
        // An empty array rather than null, so callers can iterate it without a check.
        return new IngestServer[0];
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public StreamStats getStats() {
        // Null, unlike getServers, so callers must check before use.
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public String getLabel() {
        // Null rather than an empty label.
        return null;
    }

    @Override
    public ChatUserInfo getUserInfo(String userName) {
        return null;
    }

    @Override
    public void clearUser(String userName) {

    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public ErrorCode getErrorCode() {
        return null;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setActive(boolean active) {

    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public State getState() {
        return State.IDLE;
    }

    public Throwable getError() {
        return error;
    }
}
