// Stand-in for the streaming SDK (broadcasting, unavailable here): receives the broadcast statistics.
package tv.twitch.broadcast;

/**
 * Told each statistic of a running broadcast as it changes.
 */
public interface IStatCallbacks {
    void statCallback(StatType statType, long value);
}
