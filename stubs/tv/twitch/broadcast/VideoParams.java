// Stand-in for the streaming SDK (broadcasting, unavailable here): the video settings of a broadcast.
package tv.twitch.broadcast;

/**
 * Size, rate and encoding of the video a broadcast sends.
 */
public class VideoParams implements Cloneable {
    public int outputWidth;
    public int outputHeight;
    public PixelFormat pixelFormat;
    public int maxKbps;
    public int targetFps;
    public EncodingCpuUsage encodingCpuUsage;
    public boolean disableAdaptiveBitrate;
    public boolean verticalFlip;

    @Override
    public VideoParams clone() {
        try {
            return (VideoParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
