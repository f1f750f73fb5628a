// Stand-in for the streaming SDK (chat, unavailable here): receives the chat's own events.
// Nothing calls these on its own here, since chat never initializes.
package tv.twitch.chat;

import tv.twitch.ErrorCode;

/**
 * Told when chat has initialized or shut down and when emoticon data has been downloaded.
 */
public interface IChatAPIListener {
    void chatInitializationCallback(ErrorCode result);

    void chatShutdownCallback(ErrorCode result);

    void chatEmoticonDataDownloadCallback(ErrorCode result);
}
