package app.ui;

/**
 * The handler of a connection's incoming packets; each protocol state has its own kind.
 * Told when the connection closes, with the reason.
 */
public interface TagVisitor {
   void onDisconnect(Component2 reason);
}
