// Stand-in for the streaming SDK (chat, unavailable here): the roles a chat user can have.
package tv.twitch.chat;

/**
 * Roles of a chat user in a channel.
 */
public enum ChatUserMode {
    TTV_CHAT_USERMODE_MODERATOR,
    TTV_CHAT_USERMODE_BROADCASTER,
    TTV_CHAT_USERMODE_ADMINSTRATOR,
    TTV_CHAT_USERMODE_STAFF,
    TTV_CHAT_USERMODE_BANNED
}
