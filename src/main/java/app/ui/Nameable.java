/*
 * Exposes a plain name, whether it is custom, and a Component2 form.
 */
package app.ui;

public interface Nameable
{
    String getName();
    
    boolean hasCustomName();
    
    Component2 getTextComponent();
}
