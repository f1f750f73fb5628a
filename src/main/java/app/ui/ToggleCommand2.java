/*
 * Turns off keepSpawning on every world in the server's worlds array, skipping null slots, and
 * reports success to operators if at least one world had it on. If the flags are already all off,
 * for example on a second run, nothing changes and the no-target error is thrown.
 */
package app.ui;

import app.bridge2.ToggleCommandStrings;
import app.bridge2.ToggleErrorStrings;
import app.bridge2.ToggleFeedbackStrings;
import app.bridge2.ToggleUsageStrings;
import app.server.GameServer;
import app.ui.WorldServer;

public class ToggleCommand2 extends AbstractCommand {

	@Override
	public String getName() {
		return ToggleCommandStrings.getCommandName();
	}
	
	@Override
	public String getUsage(CommandContext context) {
		return ToggleUsageStrings.getUsage();
	}

	@Override
	public void execute(CommandContext context, String[] astring) throws CommandException {
		
		GameServer server;
		boolean targetFound;
		int count;
		WorldServer world;
		
		server = GameServer.getServer();
		targetFound = false;
        // The loop clears the flag in every world instead of stopping at the first one found, and
        // targetFound only records whether any world changed.
        for (count = 0; count < server.worlds.length; ++count) {
            if (server.worlds[count] != null) {
                world = server.worlds[count];
                if (world.keepSpawning) {
                    world.keepSpawning = false;
                    targetFound = true;
                }
            }
        }

        if (targetFound) {
            notifyOperators(context, this, ToggleFeedbackStrings.getSuccessMessage());
        }
        else {
            throw new CommandException(ToggleErrorStrings.getNoTargetMessage());
        }

	}

}
