// Stand-in for the streaming SDK (broadcasting, unavailable here): how a broadcast is started.
package tv.twitch.broadcast;

/**
 * Start modes: a normal broadcast, or a bandwidth test that sends nothing viewers see.
 */
public enum StartFlags {
    None,
    TTV_Start_BandwidthTest
}
