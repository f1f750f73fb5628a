/*
 * Callback taking a field name, its raw bytes and the error raised.
 */
package app.ui;

public interface ErrorCallback {
    void onError(String field, byte[] data, Throwable error);
}
