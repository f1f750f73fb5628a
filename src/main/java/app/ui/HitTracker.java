package app.ui;

/**
 * Tells apart players the server does not list (entities made to look like players); the name
 * tags and outlines leave those out.
 */
public class HitTracker {

    /**
     * True for a client-side player missing from the server's player list.
     */
    public static boolean isTargetable(EntityPlayer player) {
        return player instanceof AbstractClientPlayer && !((AbstractClientPlayer) player).hasInfo();
    }
}
