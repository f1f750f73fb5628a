// Stand-in for the streaming SDK (chat, unavailable here): what happened to the chat's channel membership.
package tv.twitch.chat;

/**
 * Channel membership events: the chat joined or left a channel.
 */
public enum ChatEvent {
    TTV_CHAT_JOINED_CHANNEL,
    TTV_CHAT_LEFT_CHANNEL
}
