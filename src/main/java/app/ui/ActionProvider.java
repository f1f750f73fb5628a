/*
 * Supplies the action list an ActionBar pages through, plus an icon.
 */
package app.ui;

import java.util.List;

public abstract interface ActionProvider
{
  public abstract List<StateSource> getActions();
  
  public abstract Component2 getIcon();
}
