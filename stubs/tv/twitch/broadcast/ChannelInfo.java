// Stand-in for the streaming SDK (broadcasting, unavailable here): the signed-in user's channel.
package tv.twitch.broadcast;

/**
 * The channel a broadcast goes to: its name and the title shown for it.
 */
public class ChannelInfo {
    public String name;
    public String displayName;
}
