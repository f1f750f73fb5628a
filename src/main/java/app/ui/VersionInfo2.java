package app.ui;

/**
 * What a ping of a hosted server found: its player count and the text listing its players.
 */
public class VersionInfo2 {
   public volatile String version;
   public volatile String branch;
}
