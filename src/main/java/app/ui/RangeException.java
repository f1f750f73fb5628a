package app.ui;

/**
 * Command failure for a number that does not parse or lies outside its bounds.
 */
public class RangeException extends CommandException {
   public RangeException(String format, Object... args) {
      super(format, args);
   }
}
