// Stand-in for the streaming SDK (broadcasting, unavailable here): a game the service knows, as found by a name search.
package tv.twitch.broadcast;

/**
 * One result of a game name search.
 */
public class GameInfo {
    public String name;
}
