/*
 * Implements every StreamControl operation without any side effect, so code holding a
 * StreamControl can call this instance in any order without reaching a broadcast backend.
 */
package app.ui;

import tv.twitch.ErrorCode;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.chat.ChatUserInfo;

/**
 * StreamControl that does nothing. Every query reports inactive, empty or null, and the state is
 * always IDLE. It keeps the Throwable given at construction so callers can retrieve it through
 * getError.
 */
public class NoOpStreamListener implements StreamControl {
    /**
     * Taken as given from the constructor and never checked, so it may be null.
     */
    private final Throwable error;

    public NoOpStreamListener(Throwable error) {
        this.error = error;
    }

    /**
     * Every command method below returns at once, so repeated or out-of-order calls leave nothing
     * to undo.
     */
    @Override
    public void shutdownStream() {

    }

    @Override
    public void updateStream() {

    }

    @Override
    public void captureFrame() {

    }

    @Override
    public boolean isReadyToBroadcast() {
        return false;
    }

    @Override
    public boolean isStreamRunning() {
        return false;
    }

    @Override
    public boolean isBroadcasting() {
        return false;
    }

    @Override
    public void addMetadata(TaggedParams logFile, long cpuUsage) {

    }

    @Override
    public void addMetadataRange(TaggedParams params, long start, long end) {

    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void requestCommercial() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void unpause() {

    }

    @Override
    public void updateVolumes() {

    }

    @Override
    public void startBroadcasting() {

    }

    @Override
    public void stopBroadcasting() {

    }

    /**
     * Returns a new zero-length array on each call, so callers can loop over it without a null
     * check. The other object-returning queries here return null instead.
     */
    @Override
    public IngestServer[] getIngestServers() {
        return new IngestServer[0];
    }

    @Override
    public void startIngestTest() {

    }

    /**
     * Callers must null-check this result, and the results of getChatChannel, getChatUserInfo and
     * getErrorCode.
     */
    @Override
    public StreamHandler getIngestTester() {
        return null;
    }

    @Override
    public boolean isIngestTesting() {
        return false;
    }

    @Override
    public int getViewerCount() {
        return 0;
    }

    @Override
    public boolean isOwnChannel() {
        return false;
    }

    @Override
    public String getChatChannel() {
        return null;
    }

    @Override
    public ChatUserInfo getChatUserInfo(String userName) {
        return null;
    }

    @Override
    public void sendChatMessage(String userName) {

    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public ErrorCode getErrorCode() {
        return null;
    }

    @Override
    public boolean isAuthenticated() {
        return false;
    }

    @Override
    public void setMicToggled(boolean active) {

    }

    @Override
    public boolean isMicMuted() {
        return false;
    }

    @Override
    public StreamControl.Status getStatus() {
        // Always the same value, whatever methods were called before.
        return StreamControl.Status.IDLE;
    }

    /**
     * Returns exactly the object passed to the constructor. It is the only state this class holds.
     */
    public Throwable getError() {
        return error;
    }
}
