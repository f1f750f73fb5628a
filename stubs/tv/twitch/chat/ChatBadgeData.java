// Stand-in for the streaming SDK (chat, unavailable here): a channel's badge images.
package tv.twitch.chat;

/**
 * Filled with a channel's badge data by Chat.getBadgeData; nothing is ever downloaded here.
 */
public class ChatBadgeData {
}
