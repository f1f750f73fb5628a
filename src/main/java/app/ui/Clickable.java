/*
 * Callback receiving a boolean confirmation result together with an integer id.
 */
package app.ui;

public interface Clickable {
   void onConfirm(boolean result, int id);
}
