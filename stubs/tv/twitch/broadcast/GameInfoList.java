// Stand-in for the streaming SDK (broadcasting, unavailable here): the results of a game name search.
package tv.twitch.broadcast;

/**
 * The games a name search found.
 */
public class GameInfoList {
    public GameInfo[] list = new GameInfo[0];
}
