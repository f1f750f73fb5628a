/*
 * Checked exception that carries only a message string.
 */
package app.ui;

public class PacketException extends Exception {
  public PacketException(String messageIn) {
    super(messageIn);
  }
}
