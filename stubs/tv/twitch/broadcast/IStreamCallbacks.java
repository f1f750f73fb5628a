// Stand-in for the streaming SDK (broadcasting, unavailable here): receives the answers of the
// broadcast's requests. Nothing calls these on its own here, since no request ever goes out.
package tv.twitch.broadcast;

import tv.twitch.AuthToken;
import tv.twitch.ErrorCode;

/**
 * Answers to the asynchronous requests of a Stream.
 */
public interface IStreamCallbacks {
    void requestAuthTokenCallback(ErrorCode result, AuthToken authToken);

    void loginCallback(ErrorCode result, ChannelInfo channelInfo);

    void getIngestServersCallback(ErrorCode result, IngestList ingestList);

    void getStreamInfoCallback(ErrorCode result, StreamInfo streamInfo);

    void getGameNameListCallback(ErrorCode result, GameInfoList gameInfoList);

    void startCallback(ErrorCode result);

    void stopCallback(ErrorCode result);
}
