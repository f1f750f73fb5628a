package app.ui;

/**
 * Command failure for a player that cannot be found or may not be targeted.
 */
public class CommandUsageException extends CommandException {
   public CommandUsageException(String format, Object... args) {
      super(format, args);
   }
}
