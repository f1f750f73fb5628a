// Stand-in for the streaming SDK (chat, unavailable here): the subscriptions a chat user can have.
package tv.twitch.chat;

/**
 * Subscriptions of a chat user: to the channel, or to the service's paid plan.
 */
public enum ChatUserSubscription {
    TTV_CHAT_USERSUB_SUBSCRIBER,
    TTV_CHAT_USERSUB_TURBO
}
