package app.ui;

/**
 * Holder of the listener told when a button of an option page changes its value.
 */
public class OptionList
{
    /** Told the button id and the new on/off value. */
    public interface Responder
    {
        void onToggle(int id, boolean value);
    }
}
