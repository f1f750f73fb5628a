/*
 * Exception type that passes a format string and its arguments unchanged to FormattedException.
 */
package app.ui;

public class UsageException extends FormattedException {
    public UsageException(String format, Object... args) {
        super(format, args);
    }
}
