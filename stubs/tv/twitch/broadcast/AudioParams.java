// Stand-in for the streaming SDK (broadcasting, unavailable here): the audio settings of a broadcast.
package tv.twitch.broadcast;

/**
 * Which audio a broadcast carries.
 */
public class AudioParams {
    public boolean audioEnabled;
    public boolean enableMicCapture;
    public boolean enablePlaybackCapture;
    public boolean enablePassthroughAudio;
}
