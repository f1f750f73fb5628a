// Stand-in for the streaming SDK (broadcasting, unavailable here): the title and game to set on a stream.
package tv.twitch.broadcast;

/**
 * The stream details a broadcast sets on its channel.
 */
public class StreamInfoForSetting {
    public String streamTitle;
    public String gameName;
}
