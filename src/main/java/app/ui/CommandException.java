/*
 * Checked command failure carrying format arguments, which the dispatcher places into its error
 * text.
 */
package app.ui;

public class CommandException extends Exception {
	private final Object[] args;

	public CommandException(final String message, final Object... parameters) {
		super(message);
		args = parameters;
	}

	public Object[] getArgs() {
		return args;
	}
}
