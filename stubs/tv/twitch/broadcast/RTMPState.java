// Stand-in for the streaming SDK (broadcasting, unavailable here): the state of the connection to an ingest server.
package tv.twitch.broadcast;

/**
 * Where the connection to an ingest server stands, each state with its number.
 */
public enum RTMPState {
    Idle(0),
    SendVideo(1),
    Error(2);

    private final int value;

    RTMPState(int value) {
        this.value = value;
    }

    /** The state with this number, or null if there is none. */
    public static RTMPState lookupValue(int value) {
        for (RTMPState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }
}
