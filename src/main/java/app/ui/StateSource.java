/*
 * Binds to an ActionBar, exposes a Component2 model, updates over time and reports readiness.
 */
package app.ui;

public interface StateSource {

    void bind(ActionBar texture);

    Component2 getModel();

    void update(float factor, int ticks);

    boolean isReady();
}
