package app.ui;

/**
 * Receives progress of a long task (saving, converting or downloading a world): a title, a
 * message, a percentage and the end.
 */
public interface MessageHandler {
    /** Shows a title while saving. */
    void onText(String text);

    /** Shows a new title and clears the message and progress. */
    void onLink(String text);

    /** Shows a message under the title and clears the progress. */
    void onKey(String key);

    /** Shows the progress in percent. */
    void onCount(int value);

    void onDone();
}
