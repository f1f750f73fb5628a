// Stand-in for the streaming SDK (broadcasting, unavailable here): what the service reports about a live stream.
package tv.twitch.broadcast;

/**
 * A live stream's viewer count and id.
 */
public class StreamInfo {
    public int viewers;
    public long streamId;
}
