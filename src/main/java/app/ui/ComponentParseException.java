/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package app.ui;

public class ComponentParseException extends Exception {
   public ComponentParseException(String message) {
      super(message);
   }
}
