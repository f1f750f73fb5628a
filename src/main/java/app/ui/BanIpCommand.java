/*
 * Bans a network address: execute takes either a literal address, recognised by IP_PATTERN, or the
 * name of an online player whose address is looked up. It hands that address and an optional
 * reason to banTarget. banTarget records a NameEntry in the IP ban list, disconnects each
 * connected player that getPlayersMatching returns for the address, and tells operators which
 * names were kicked. The command is offered only while the IP ban list is enabled.
 */
package app.ui;

import app.bridge2.CaptionTextAccess;
import app.bridge2.CitySuffixAccess;
import app.bridge2.CodeBlockAccess;
import app.bridge2.CodeOutlineAccess;
import app.bridge2.ColorLabelAccess;
import app.bridge2.JoinKeyAccess;
import app.bridge2.RoleCodeAccess;
import app.server.GameServer;
import app.util.GenUtil;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BanIpCommand extends AbstractCommand {

	/**
	 * Compiled once when the class loads; execute matches the first argument against it to choose
	 * between the address path and the player-name path.
	 */
	public static final Pattern IP_PATTERN = GenUtil.compile(CodeOutlineAccess.getCodeOutline());

	@Override
	public String getName() {
		return CitySuffixAccess.getCitySuffix();
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 3;
	}

	@Override
	public boolean canUse(CommandContext context) {
		// Returns true only when the IP ban list is enabled and the inherited permission check
		// also passes.
		return GameServer.getServer().getPlayerList().getIpBanList().isEnabled()
                && super.canUse(context) ?
                		true : false;
	}

	@Override
	public String getUsage(CommandContext context) {
        return JoinKeyAccess.getJoinKey();
	}

	@Override
	public void execute(CommandContext context, String[] astring) throws CommandException {
		
        Component2 chatcomponent;
        Matcher matcher;
        PlayerSession entityplayermp;
        
        // The first argument must be longer than one character, so a missing argument or a single
        // character such as "x" gives the usage error before any lookup.
        if (astring.length < 1 || GenUtil.length(astring[0]) <= 1) {
        	throw new UsageException(JoinKeyAccess.getJoinKey());
        }

        chatcomponent = null;
        // Everything from the second argument onward forms the reason; with a single argument the
        // reason stays null and the entry is stored without one.
        if (astring.length >= 2) {
            chatcomponent = parseText(context, astring, 1);
        }

        matcher = GenUtil.matcher(IP_PATTERN, astring[0]);
        if (GenUtil.matches(matcher)) {
            banTarget(context, astring[0], chatcomponent == null ? null : chatcomponent
                    .getText());
        }
        else {
            // A non-address argument only works for a player who is connected now; an offline name
            // fails here and nothing is banned.
            entityplayermp = GameServer.getServer().getPlayerList().getPlayerByName(astring[0]);
            if (entityplayermp == null) {
                throw new CommandUsageException(RoleCodeAccess.getRoleCode());
            }

            banTarget(context, entityplayermp.getPlayerIP(),
                    chatcomponent == null ? null : chatcomponent.getText());
        }

	}

    public List<String> getTabCompletions(CommandContext context, String[] astring,
            BlockPos blockpos) {

    	// Only the first argument gets completions, and they are player names even though an
    	// address is also accepted there.
    	return astring.length == 1 ? completeWith(astring, GameServer.getServer().getPlayerNames()) : null;
    	
    }

    protected void banTarget(CommandContext context, String s, String s1) {
        
        NameEntry ipbanentry;
        List<PlayerSession> list;
        String[] astring;
        int i;
        PlayerSession entityplayermp;
        
        // The sender's name is stored as the entry's source and s1 as its reason; the two null
        // slots are left unset.
        ipbanentry = new NameEntry(s, null,
        		context.getName(),
                null, s1);
        GameServer.getServer().getPlayerList().getIpBanList().add(ipbanentry);
        list = GameServer.getServer().getPlayerList().getPlayersMatching(s);
        // The array is sized from the match list, and the for-update stores each player's name
        // only after that player's disconnect, so i ends equal to the list size.
        astring = new String[GenUtil.size(list)];
        i = 0;
        for (Iterator<PlayerSession> iterator = GenUtil.iterator(list); iterator.hasNext(); astring[i++] = entityplayermp.getName()) {
            entityplayermp = iterator.next();
            entityplayermp.connection.disconnect(CodeBlockAccess.getCodeBlock());
        }

        // With no matching players, operators get the message that carries only the address;
        // otherwise the second message also lists the joined names of those kicked.
        if (GenUtil.isEmpty(list)) {
            notifyOperators(context, this, CaptionTextAccess.getCaptionText(), s);
        }
        else {
            notifyOperators(context, this, ColorLabelAccess.getColorLabel(), s, joinNames(astring));
        }
    }

}
