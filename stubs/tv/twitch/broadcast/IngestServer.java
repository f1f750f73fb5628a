// Stand-in for the streaming SDK (broadcasting, unavailable here): one ingest server.
package tv.twitch.broadcast;

/**
 * A server a broadcast can be sent to, with the bitrate an ingest test measured for it.
 */
public class IngestServer {
    public String serverName;
    public String serverUrl;
    public boolean defaultServer;
    public float bitrateKbps;
}
