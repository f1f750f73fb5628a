// Stand-in for the streaming SDK (broadcasting, unavailable here): the statistics a running broadcast reports.
package tv.twitch.broadcast;

/**
 * The statistics passed to IStatCallbacks: the connection state and the data sent.
 */
public enum StatType {
    TTV_ST_RTMPSTATE,
    TTV_ST_RTMPDATASENT
}
