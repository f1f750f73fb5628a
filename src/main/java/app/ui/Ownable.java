package app.ui;

/**
 * Something a player can own: its owner's id as saved, and the owner entity when loaded.
 */
public interface Ownable {
    String getOwnerName();

    Entity getOwner2();
}
