/*
 * Callback receiving a context, a command, an index, a data string and extra parameters.
 */
package app.ui;

public interface Executor {
	void execute(final CommandContext context, final Command command, final int index, final String data,
			final Object... parameters);
}
