// Stand-in for the streaming SDK (chat): streaming is unavailable here, so chat never initializes
// and every call answers with a failing code.
package tv.twitch.chat;

import java.util.HashSet;
import tv.twitch.ErrorCode;

/**
 * The chat connection: initialize, connect to channels, send and receive lines.
 */
public class Chat {
    public ErrorCode initialize(HashSet<ChatTokenizationOption> tokenizationOptions, IChatAPIListener listener) {
        return ErrorCode.TTV_EC_UNSUPPORTED;
    }

    public ErrorCode shutdown() {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode flushEvents() {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode setMessageFlushInterval(int interval) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode setUserChangeEventInterval(int interval) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode connect(String userName, String channel, String authToken, IChatChannelListener listener) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode connectAnonymous(String channel, IChatChannelListener listener) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode disconnect(String channel) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode sendMessage(String channel, String message) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode clearMessages(String channel) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode forceUserListUpdate(String channel) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode getBadgeData(String channel, ChatBadgeData badgeData) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode downloadEmoticonData() {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode getEmoticonData(ChatEmoticonData emoticonData) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode clearEmoticonData() {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }
}
