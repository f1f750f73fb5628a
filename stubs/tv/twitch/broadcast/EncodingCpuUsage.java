// Stand-in for the streaming SDK (broadcasting, unavailable here): how much CPU the video encoder may use.
package tv.twitch.broadcast;

/**
 * Encoder CPU budgets, from least (lower quality) to most.
 */
public enum EncodingCpuUsage {
    TTV_ECU_LOW,
    TTV_ECU_MEDIUM,
    TTV_ECU_HIGH
}
