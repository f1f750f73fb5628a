// Stand-in for the streaming SDK (chat, unavailable here): a chat line split into tokens.
package tv.twitch.chat;

/**
 * One chat line after tokenization; the message holds its text.
 */
public class ChatTokenizedMessage {
    public String message;
}
