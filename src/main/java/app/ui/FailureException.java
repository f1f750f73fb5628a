package app.ui;

import app.bridge2.CommandKeys;

/**
 * Command failure for an entity that cannot be found, or a selector that finds the wrong number.
 */
public class FailureException extends CommandException {
   public FailureException() {
      super(CommandKeys.entityNotFound());
   }
}
