/*
 * Sends a private message from the sender to one other player; it needs permission level 0 and can
 * be reached by its name or either alias. The target gets a line built from the sender's source,
 * and the sender gets one built from the target's. Both lines carry the same parsed message and
 * are styled in MESSAGE_COLOR and bold.
 */
package app.ui;

import app.bridge2.FlintHolder4;
import app.bridge2.GarnetHolder6;
import app.bridge2.BasaltHolder;
import app.bridge2.EchoHolder3;
import app.bridge2.JadeHolder6;
import app.bridge2.SenderLabelStrings;
import app.bridge2.TargetLabelStrings;
import app.server.GameServer;
import app.util.GenUtil;

import java.util.List;

public class TeleportCommand extends AbstractCommand {

	@Override
	public List<String> getAliases() {

		return GenUtil.asList(new String[] { JadeHolder6.loadJade(), FlintHolder4.loadFlint() });
		
	}

	@Override
	public String getName() {
		return GarnetHolder6.loadGarnet();
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 0;
	}

	@Override
	public String getUsage(CommandContext context) {
		return EchoHolder3.loadEcho();
	}

	@Override
	public void execute(CommandContext context, String[] astring) throws CommandException {
		
		EntityPlayer target;
		Component2 chatcomponent;
		FormattedText senderComp, targetComp;
		
		if (astring.length < 2)
			throw new UsageException(EchoHolder3.loadEcho());
		
		// The reference comparison rejects a message addressed to the sender's own player.
		target = getPlayer(context, astring[0]);
		if (target == context)
            throw new CommandUsageException(BasaltHolder.loadBasalt());
		
		// The message text starts at the second argument; the last flag is true only when the
		// sender is not a player.
		chatcomponent = parseText(context, astring, 1,
				!(context instanceof EntityPlayer));
		senderComp = new FormattedText(SenderLabelStrings.getSenderLabel(),
				new Object[] { context.getSource(), chatcomponent.copy() });
		targetComp = new FormattedText(TargetLabelStrings.getTargetLabel(),
				new Object[] { target.getSource(), chatcomponent.copy() });
		
        senderComp.getInfo().setColor(StringKeys.MESSAGE_COLOR).setBold(GenUtil.toBoolean(true));
        targetComp.getInfo().setColor(StringKeys.MESSAGE_COLOR).setBold(GenUtil.toBoolean(true));
        // Each side sees the other party's source: the target receives senderComp and the sender
        // receives targetComp.
        target.sendMessage(senderComp);
        context.sendMessage(targetComp);

	}

	public List<String> getTabCompletions(CommandContext context, String[] astring, BlockPos blockpos) {

		// Player names are offered at every position, including inside the message text.
		return completeWith(astring, GameServer.getServer().getPlayerNames());

	}

	/**
	 * Only index 0 holds a player name; later arguments are message words.
	 */
	public boolean isUsernameIndex(String[] astring, int i) {
		
		if (i == 0)
			return true;
		
		return false;
	}

}
