// Stand-in for the streaming SDK (chat, unavailable here): how chat lines are split into text and emoticons.
package tv.twitch.chat;

/**
 * Tokenization options passed to Chat.initialize.
 */
public enum ChatTokenizationOption {
    TTV_CHAT_TOKENIZATION_OPTION_NONE,
    TTV_CHAT_TOKENIZATION_OPTION_EMOTICON_URLS,
    TTV_CHAT_TOKENIZATION_OPTION_EMOTICON_TEXTURES
}
