// Stand-in for the streaming SDK (broadcasting): streaming is unavailable here, so no broadcast
// ever starts and every request answers that the SDK is not initialized.
package tv.twitch.broadcast;

import tv.twitch.AuthToken;
import tv.twitch.ErrorCode;

/**
 * A broadcast: its video and audio set-up, its frames, its metadata and the channel requests.
 * Only the callbacks, the stream time and the resolution sum do real work here.
 */
public class Stream {
    private IStatCallbacks statCallbacks;
    private IStreamCallbacks streamCallbacks;

    public IStatCallbacks getStatCallbacks() {
        return this.statCallbacks;
    }

    public void setStatCallbacks(IStatCallbacks callbacks) {
        this.statCallbacks = callbacks;
    }

    public IStreamCallbacks getStreamCallbacks() {
        return this.streamCallbacks;
    }

    public void setStreamCallbacks(IStreamCallbacks callbacks) {
        this.streamCallbacks = callbacks;
    }

    /**
     * The largest width and height (multiples of 16) that fit the bitrate at this frame rate and
     * bits per pixel, keeping the aspect ratio.
     */
    public int[] getMaxResolution(int maxKbps, int frameRate, float bitsPerPixel, float aspectRatio) {
        double pixels = maxKbps * 1000.0 / (frameRate * (double) bitsPerPixel);
        int height = (int) Math.sqrt(pixels / aspectRatio);
        int width = (int) (height * aspectRatio);
        return new int[] {width / 16 * 16, height / 16 * 16};
    }

    /** No buffer: without the native SDK there is no frame memory (the buffer is not valid). */
    public FrameBuffer allocateFrameBuffer(int size) {
        return new FrameBuffer(0L);
    }

    public ErrorCode freeFrameBuffer(FrameBuffer frameBuffer) {
        frameBuffer.free();
        return ErrorCode.TTV_EC_SUCCESS;
    }

    /** Always 0: no broadcast runs. */
    public long getStreamTime() {
        return 0L;
    }

    /** -1: no metadata span can be opened. */
    public long startSpanMetaData(AuthToken authToken, String name, long streamTime, String humanDescription, String data) {
        return -1L;
    }

    public ErrorCode configureVideo(VideoParams videoParams) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode start(VideoParams videoParams, AudioParams audioParams, IngestServer ingestServer, StartFlags flags, boolean async) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode stop(boolean async) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode pollTasks() {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode submitVideoFrame(FrameBuffer frameBuffer) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode captureFrameBuffer(FrameBuffer frameBuffer) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode setAudioVolume(AudioDeviceType device, float volume) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode pauseVideo() {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode setStreamInfo(AuthToken authToken, String channel, StreamInfoForSetting streamInfo) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode requestUserInfo(AuthToken authToken) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode requestStreamInfo(AuthToken authToken) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode requestArchivingState(AuthToken authToken) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode requestStreamKey(AuthToken authToken) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode requestGameNames(AuthToken authToken, String query) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode runCommercial(AuthToken authToken) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode sendActionMetaData(AuthToken authToken, String name, long streamTime, String humanDescription, String data) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode endSpanMetaData(AuthToken authToken, String name, long streamTime, long sequenceId, String humanDescription, String data) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode shutdown() {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }
}
