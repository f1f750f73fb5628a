/*
 * Bans a player by name. The name is resolved through the server's user cache rather than the
 * online list, so a player known to the cache can be banned while offline. The optional reason,
 * the sender's name and the profile go into a ProfileExpiringEntry on the player ban list. After
 * that, any online player with that name is disconnected and operators are notified.
 */
package app.ui;

import app.bridge2.BrandNameAccess;
import app.bridge2.ExtraTextAccess;
import app.bridge2.GroupRoleAccess;
import app.bridge2.KeyPrefixAccess;
import app.bridge2.LocaleNameAccess;
import app.server.GameServer;
import app.util.GenUtil;
import com.mojang.authlib.GameProfile;

import java.util.List;

public class BanPlayerCommand extends AbstractCommand {

	public BanPlayerCommand() {
	}
	
	@Override
	public String getName() {
		return GroupRoleAccess.getGroupRole();
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 3;
	}

    public String getUsage(CommandContext context) {
    	return BrandNameAccess.getBrandName();
    }

	/**
	 * Returns true only when the player ban list is enabled and the inherited permission check
	 * passes.
	 */
	public boolean canUse(CommandContext context) {
    	return GameServer.getServer().getPlayerList().getPlayerBanList().isEnabled()
    			&& super.canUse(context) ?
    					true : false;
    }

	public void execute(CommandContext context, String[] astring) throws CommandException {
		
		GameServer server;
		GameProfile gprofile;
		String s1;
		PlayerSession entityplayermp;
		
		if (astring.length >= 1 && GenUtil.length(astring[0]) > 0) {
			server = GameServer.getServer();
			// A null profile means the cache knows no such name; this becomes an error naming the
			// argument instead of a ban.
			gprofile = server.getUserCache().getProfile(astring[0]);
			if (gprofile != null) {
                s1 = null;
                if (astring.length >= 2) {
                    s1 = parseText(context, astring, 1).getText();
                }

                ProfileExpiringEntry gameprofilebanentry = new ProfileExpiringEntry(gprofile, null,
                		context.getName(), null, s1);
                server.getPlayerList().getPlayerBanList().add(gameprofilebanentry);
                entityplayermp = server.getPlayerList().getPlayerByName(astring[0]);
                // An offline player is not an error: the ban is already recorded, and only the
                // disconnect is skipped.
                if (entityplayermp != null) {
                    entityplayermp.connection.disconnect(LocaleNameAccess.getLocaleName());
                }

                notifyOperators(context, this, KeyPrefixAccess.getKeyPrefix(), new Object[] { astring[0] });
			}
			else
	            throw new CommandException(ExtraTextAccess.getExtraText(), new Object[] { astring[0] });
		}
		else
            throw new UsageException(BrandNameAccess.getBrandName());

	}

    public List<String> getTabCompletions(CommandContext context, String[] astring, BlockPos blockpos) {

		// Completions are offered at every argument position, including the words that form the
		// reason.
		return astring.length >= 1 ? completeWith(astring, GameServer.getServer().getPlayerNames()) : null;

    }

}
