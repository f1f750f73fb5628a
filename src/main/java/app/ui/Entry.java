package app.ui;

/**
 * An entry that can be switched on or off, with an id, a value and a place in an order.
 */
public interface Entry {
    boolean isEnabled();

    int getId();

    int getValue();

    int getOrder();
}
