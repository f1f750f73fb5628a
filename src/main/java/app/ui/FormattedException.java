package app.ui;

/**
 * Command failure for malformed input: a translation key with its arguments.
 */
public class FormattedException extends CommandException {
   public FormattedException(String format, Object... args) {
      super(format, args);
   }
}
