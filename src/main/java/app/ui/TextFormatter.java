/*
 * Rewrites a string; Achievement applies one to its translated name.
 */
package app.ui;

public interface TextFormatter
{
    String format(String text);
}
