// Stand-in for the streaming SDK (broadcasting, unavailable here): the list of ingest servers a broadcast can be sent to.
package tv.twitch.broadcast;

/**
 * The ingest servers offered, one of them the default.
 */
public class IngestList {
    private final IngestServer[] servers;

    public IngestList(IngestServer[] servers) {
        this.servers = servers;
    }

    public IngestServer[] getServers() {
        return this.servers;
    }

    /** The server marked as default, or null if none is. */
    public IngestServer getDefaultServer() {
        for (IngestServer server : this.servers) {
            if (server.defaultServer) {
                return server;
            }
        }
        return null;
    }
}
