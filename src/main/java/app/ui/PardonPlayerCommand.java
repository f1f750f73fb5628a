/*
 * Lifts a name ban. execute accepts exactly one non-empty argument, finds the matching profile in
 * the player ban list, removes it and notifies operators. Completion suggests names currently on
 * that ban list, and the command is not offered while the list is disabled.
 */
package app.ui;

import app.bridge2.PardonCommandStrings;
import app.bridge2.PardonErrorStrings;
import app.bridge2.PardonFeedbackStrings;
import app.bridge2.PardonUsageStrings;
import app.server.GameServer;
import app.util.GenUtil;
import com.mojang.authlib.GameProfile;

import java.util.List;

public class PardonPlayerCommand extends AbstractCommand {

	@Override
	public String getName() {
		return PardonCommandStrings.getCommandName();
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 3;
	}

	@Override
	public String getUsage(CommandContext context) {
		return PardonUsageStrings.getUsage();
	}

	public boolean canUse(CommandContext context) {
    	return GameServer.getServer().getPlayerList().getPlayerBanList().isEnabled()
                && super.canUse(context) ?
                		true : false;
    }

	@Override
	public void execute(CommandContext context, String[] astring) throws CommandException {
		
		GameServer server;
		GameProfile gprofile;
		
		// Any second argument, such as trailing text, fails this check and produces the usage
		// error.
		if (astring.length == 1 && GenUtil.length(astring[0]) > 0) {
			server = GameServer.getServer();
			gprofile = server.getPlayerList().getPlayerBanList().findByName(astring[0]);
			// A name that is not on the ban list raises an error naming it, and nothing is
			// removed.
			if (gprofile == null)
				throw new CommandException(PardonErrorStrings.getNotBannedMessage(), astring[0]);
			server.getPlayerList().getPlayerBanList().remove(gprofile);
			notifyOperators(context, this, PardonFeedbackStrings.getSuccessMessage(), new Object[] { astring[0] });
		}
		else
			throw new UsageException(PardonUsageStrings.getUsage());

	}

	public List<String> getTabCompletions(CommandContext context, String[] astring, BlockPos blockpos) {

		// Suggestions come from the ban list keys rather than from online players.
		return astring.length == 1 ? completeWith(astring, GameServer.getServer().getPlayerList().getPlayerBanList().getKeys()) : null;

	}

}
