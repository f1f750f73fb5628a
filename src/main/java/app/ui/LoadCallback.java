/*
 * Receives the result of loading a named item: its bytes, or the error raised.
 */
package app.ui;

public interface LoadCallback {
   void onResult(String name, byte[] data, Throwable error);
}
