// Stand-in for the streaming SDK (chat, unavailable here): receives the events of one channel.
// Nothing calls these on its own here, since no channel is ever connected.
package tv.twitch.chat;

import tv.twitch.ErrorCode;

/**
 * Told about a connected channel: joining and leaving, users, messages, clears and badges.
 */
public interface IChatChannelListener {
    void chatChannelMembershipCallback(String channel, ChatEvent event);

    void chatChannelUserChangeCallback(String channel, ChatUserInfo[] joinedUsers, ChatUserInfo[] leftUsers, ChatUserInfo[] updatedUsers);

    void chatChannelRawMessageCallback(String channel, ChatRawMessage[] messages);

    void chatChannelTokenizedMessageCallback(String channel, ChatTokenizedMessage[] messages);

    void chatClearCallback(String channel, String userName);

    void chatBadgeDataDownloadCallback(String channel, ErrorCode result);
}
