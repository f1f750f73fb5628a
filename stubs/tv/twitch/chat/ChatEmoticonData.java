// Stand-in for the streaming SDK (chat, unavailable here): the emoticon images of chat.
package tv.twitch.chat;

/**
 * Filled with the emoticon data by Chat.getEmoticonData; nothing is ever downloaded here.
 */
public class ChatEmoticonData {
}
