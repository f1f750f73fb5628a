/*
 * Callback that receives a SimpleContainer when it is updated.
 */
package app.ui;

public interface ContainerListener2 {
   void onUpdate(SimpleContainer container);
}
