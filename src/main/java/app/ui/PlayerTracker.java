package app.ui;

import java.util.ArrayList;
import java.util.List;

import app.util.GenUtil;

/**
 * Keeps the client-side players made since start; a player that has died or left is dropped on
 * the next tick.
 */
public class PlayerTracker {
    private static final List<EntityPlayer> tracked = new ArrayList<>();

    public static void track(EntityPlayer player) {
        GenUtil.addItem(tracked, player);
    }

    public static List<EntityPlayer> getTrackedEntities() {
        return tracked;
    }

    @CommandHandler
    public void onTick(ModeHolder event) {
        for (int i = GenUtil.size(tracked) - 1; i >= 0; i--) {
            if (GenUtil.get(tracked, i).isDead) {
                GenUtil.remove(tracked, i);
            }
        }
    }
}
