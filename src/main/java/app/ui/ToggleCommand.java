/*
 * Lists, reads or sets the keyed entries of the `Village` returned by dimension 0's
 * `getTimeSource()`, choosing by argument count: none lists every name, one reports a value, two
 * or more store a value. After a store, `applyToggle` runs for the key just set, and for one
 * matching key it pushes a status packet to each connected player. Tab completion offers key names
 * first, then the two boolean literals for boolean-typed keys.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.bridge2.ArrowDelegate;
import app.bridge2.ChangedDelegate;
import app.bridge2.EmberHolder6;
import app.bridge2.InvalidValueDelegate;
import app.bridge2.MissingKeyDelegate;
import app.bridge2.NameDelegate;
import app.bridge2.StringProvider;
import app.bridge2.UsageDelegate;
import app.server.GameServer;
import app.util.GenUtil;

public class ToggleCommand extends AbstractCommand {

	@Override
	public String getName() {
		return NameDelegate.fetchName();
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 2;
	}

	@Override
	public String getUsage(CommandContext context) {
		return UsageDelegate.fetchUsage();
	}

	@Override
	public void execute(CommandContext context, String[] args) throws CommandException {
		Village village = getRules();
		// Both strings are built before the switch, with the empty string when absent; `value`
		// joins everything from `args[1]` on, so multi-word values survive as one value.
		String key = args.length > 0 ? args[0] : StringProvider.empty();
		String value = args.length > 1 ? joinFrom(args, 1) : StringProvider.empty();
		switch (args.length) {
			case 0:
				context.sendMessage(new ChatComponent2(joinNames(village.getNames())));
				break;
			case 1:
				if (!village.hasKey(key)) throw new CommandException(MissingKeyDelegate.fetchMessage(), key);
				String current = village.getValue(key);
				context.sendMessage(new ChatComponent2(key).child(ArrowDelegate.fetchSeparator()).child(current));
				// Publishes the entry's `getInt` form as the query result alongside the text shown
				// to the sender.
				context.setStat(CommandContext2.StatType.QUERY_RESULT, village.getInt(key));
				break;
			default:
				// Boolean-typed keys accept only the exact true or false literals; keys of other
				// types are stored without any check here.
				if (village.isType(key, Village.Type.BOOLEAN) && !GenUtil.isEqual(StringProvider.trueValue(), value) && !GenUtil.isEqual(StringProvider.falseValue(), value)) {
					throw new CommandException(InvalidValueDelegate.fetchMessage(), value);
				}
				village.setValue(key, value);
				// Runs after `setValue`, so `applyToggle` reads the new value.
				applyToggle(village, key);
				notifyOperators(context, this, ChangedDelegate.fetchMessage());
				break;
		}
	}

	/**
	 * Static so it can be called wherever an entry changes; keys other than the `readEmber()` one
	 * do nothing.
	 */
	public static void applyToggle(Village village, String key) {
		if (GenUtil.isEqual(EmberHolder6.readEmber(), key)) {
			// sends the rule's on/off state to every player as an entity event
			byte value = (byte) (village.getBoolean(key) ? 22 : 23);
			Iterator iter = GenUtil.iteratorOf(GameServer.getServer().getPlayerList().getPlayers());
			while (GenUtil.hasNext(iter)) {
				PlayerSession session = (PlayerSession) GenUtil.nextItem(iter);
				session.connection.sendPacket(new PacketEntityStatus(session, value));
			}
		}
	}

	@Override
	public List<String> getTabCompletions(CommandContext context, String[] args, BlockPos pos) {
		if (args.length == 1) {
			return completeWith(args, getRules().getNames());
		}
		else if (args.length == 2) {
			Village village = getRules();
			if (village.isType(args[0], Village.Type.BOOLEAN)) {
				return completeWith(args, new String[] {StringProvider.trueValue(), StringProvider.falseValue()});
			}
		}
		// `null` means no suggestions: more than two arguments, or a second argument for a
		// non-boolean key.
		return null;
	}

	private Village getRules() {
		return GameServer.getServer().getWorldForDimension(0).getTimeSource();
	}
}
