/*
 * Stops the server when run. It reads no arguments and sets no permission level of its own, so the
 * inherited level applies.
 */
package app.ui;

import app.bridge2.CoralHolder3;
import app.bridge2.IvoryHolder3;
import app.bridge2.StringProviderHolder33;
import app.server.GameServer;

public class SaveAllCommand extends AbstractCommand {

	@Override
	public String getName() {
		return StringProviderHolder33.loadText33();
	}

	@Override
	public String getUsage(CommandContext context) {
		return CoralHolder3.loadCoral();
	}

	@Override
	public void execute(CommandContext context, String[] astring) throws CommandException {

		GameServer server;
		
		server = GameServer.getServer();
        // Operators are told only when the worlds array exists; stopServer is called either way.
        if (server.worlds != null) {
            notifyOperators(context, this, IvoryHolder3.loadIvory());
        }

        server.stopServer();

	}

}
