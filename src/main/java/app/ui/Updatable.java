package app.ui;

/**
 * Screen that waits for data from the server (statistics, achievements) and is told when it has
 * arrived.
 */
public interface Updatable {
    void update();
}
