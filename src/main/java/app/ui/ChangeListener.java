/*
 * Callback interface: implementers receive a Renderer through onChange.
 */
package app.ui;

public interface ChangeListener {
    void onChange(Renderer renderer);
}
