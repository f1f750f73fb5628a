// Stand-in for the streaming SDK (chat, unavailable here): a chat line as sent.
package tv.twitch.chat;

import java.util.HashSet;

/**
 * One chat line as its sender wrote it, with the sender's modes, subscriptions and name colour.
 */
public class ChatRawMessage {
    public String userName;
    public boolean action;
    public String message;
    public HashSet<ChatUserMode> modes = new HashSet<ChatUserMode>();
    public HashSet<ChatUserSubscription> subscriptions = new HashSet<ChatUserSubscription>();
    public int nameColorARGB;
}
