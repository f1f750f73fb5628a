// Stand-in for the streaming SDK (chat, unavailable here): a user in a chat channel.
package tv.twitch.chat;

import java.util.HashSet;

/**
 * A chat user: display name, modes, subscriptions and name colour.
 */
public class ChatUserInfo {
    public String displayName;
    public HashSet<ChatUserMode> modes = new HashSet<ChatUserMode>();
    public HashSet<ChatUserSubscription> subscriptions = new HashSet<ChatUserSubscription>();
    public int nameColorARGB;
}
