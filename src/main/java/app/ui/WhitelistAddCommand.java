/*
 * Adds a player to the whitelist by name. Exactly one non-empty argument is resolved through the
 * server's user cache, and the resulting profile is passed to addToWhitelist before operators are
 * notified.
 */
package app.ui;

import app.bridge2.DisplayYearAccess;
import app.bridge2.UnitNameAccess;
import app.bridge2.WillowHolder6;
import app.bridge2.ZephyrHolder5;
import app.server.GameServer;
import app.util.GenUtil;
import com.mojang.authlib.GameProfile;

import java.util.List;

public class WhitelistAddCommand extends AbstractCommand {

	@Override
	public String getName() {
		return WillowHolder6.loadWillow();
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 3;
	}

	@Override
	public String getUsage(CommandContext context) {
		return ZephyrHolder5.loadZephyr();
	}

	@Override
	public void execute(CommandContext context, String[] astring) throws CommandException {
		
		GameServer server;
		GameProfile gprofile;
		
		// Two or more arguments, or an empty one, give the usage error.
		if (astring.length == 1 && GenUtil.length(astring[0]) > 0) {
			server = GameServer.getServer();
			// A name the cache cannot resolve gives an error naming it, and nothing is added.
			gprofile = server.getUserCache().getProfile(astring[0]);
			if (gprofile != null) {
				server.getPlayerList().addToWhitelist(gprofile);
				notifyOperators(context, this, DisplayYearAccess.getDisplayYear(), new Object[] { astring[0] });
			}
			else
				throw new CommandException(UnitNameAccess.getUnitName(), new Object[] { astring[0] });
		}
		else
			throw new UsageException(ZephyrHolder5.loadZephyr());

	}

    public List<String> getTabCompletions(CommandContext context, String[] astring, BlockPos blockpos) {

    	// Suggests names already on the whitelist, so players not yet added are not offered.
    	return astring.length == 1 ? completeWith(astring, GameServer.getServer().getPlayerList().getWhitelistNames()) : null;

    }

}
