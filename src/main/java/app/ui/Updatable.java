package app.ui;

import app.bridge2.StringProvider;

/**
 * Screen that waits for data from the server (statistics, achievements) and is told when it has
 * arrived; optionKeys are the frames of the waiting animation it shows meanwhile.
 */
public interface Updatable {
    String[] optionKeys = { StringProvider.loadingFrameStart(), StringProvider.loadingFrameAlternate(), StringProvider.loadingFrameMiddle(), StringProvider.loadingFrameAlternate() };

    void update();
}
