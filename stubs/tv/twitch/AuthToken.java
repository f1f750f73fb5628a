// Stand-in for the streaming SDK: the user's access token for the streaming service.
package tv.twitch;

/**
 * Holds the access token text the SDK calls are made with.
 */
public class AuthToken {
    public String data;
}
