// Stand-in for the streaming SDK: how much the SDK logs.
package tv.twitch;

/**
 * Trace levels of the SDK's own log.
 */
public enum MessageLevel {
    TTV_ML_ERROR
}
