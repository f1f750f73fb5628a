/*
 * Handles one command with several subcommands on the border of the first loaded world, picked by
 * comparing `args[0]` against delegate-supplied option strings. The resize, grow, damage and
 * warning subcommands read the old value before writing, so operators are told both new and old.
 * Sizes move through `transitionSize` when a positive duration results and through `setSize`
 * otherwise. Any unrecognised first argument, or none, throws the usage exception.
 */
package app.ui;

import java.util.List;

import app.bridge2.AddDelegate;
import app.bridge2.AlertBridge;
import app.bridge2.BorderNameDelegate;
import app.bridge2.BorderUsageDelegate;
import app.bridge2.BufferFormatDelegate;
import app.bridge2.CaveatBridge;
import app.bridge2.DamageAmountMsgDelegate;
import app.bridge2.DamageAmountUsageDelegate;
import app.bridge2.DamageBufferDelegate;
import app.bridge2.DamageBufferMsgDelegate;
import app.bridge2.DamageBufferUsageDelegate;
import app.bridge2.DistanceDelegate;
import app.bridge2.DistanceUsageDelegate;
import app.bridge2.ExcerptBridge;
import app.bridge2.GetDelegate;
import app.bridge2.MessagePrefixDelegate;
import app.bridge2.PreviewBridge;
import app.bridge2.ReminderBridge;
import app.bridge2.SetSizeDelegate;
import app.bridge2.SetSizeUsageDelegate;
import app.bridge2.ShrinkMessageDelegate;
import app.bridge2.SizeFormatDelegate;
import app.bridge2.SnippetBridge;
import app.bridge2.StringProvider;
import app.bridge2.TeaserBridge;
import app.bridge2.TimeDelegate;
import app.bridge2.TipBridge;
import app.bridge2.WarningBridge;
import app.bridge2.WarningDelegate;
import app.bridge2.WarningDistanceDelegate;
import app.bridge2.WarningTimeDelegate;
import app.bridge2.WarningTimeUsageDelegate;
import app.bridge2.WarningUsageDelegate;
import app.server.GameServer;
import app.util.GenUtil;

public class WorldBorderCommand extends AbstractCommand {

	@Override
	public String getName() {
		return BorderNameDelegate.fetchName();
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 2;
	}

	@Override
	public String getUsage(CommandContext context) {
		return BorderUsageDelegate.fetchUsage();
	}

	@Override
	public void execute(CommandContext context, String[] args) throws CommandException {
		if (args.length < 1) throw new UsageException(BorderUsageDelegate.fetchUsage());
		WorldBorder border = getWorld();
		if (GenUtil.isEqual(args[0], SetSizeDelegate.fetchOption())) {
			if (args.length != 2 && args.length != 3) throw new UsageException(SetSizeUsageDelegate.fetchUsage());
			// Set reads `getTargetSize()` while add reads `getSize()`, so set reports against
			// where a running transition is heading.
			double oldSize = border.getTargetSize();
			double newSize = parseDouble(args[1], 1.0, 6E7);
			// The seconds cap equals `Long.MAX_VALUE` divided by 1000, so the multiplication into
			// milliseconds cannot overflow; an omitted time gives 0 and an immediate resize.
			long timeMillis = args.length > 2 ? parseLong(args[2], 0, 9223372036854775L) * 1000 : 0;
			if (timeMillis > 0) {
				border.transitionSize(oldSize, newSize, timeMillis);
				// Shrinking picks the shrink message; growing or an unchanged size picks the alert
				// message, each with the duration converted back to seconds.
				if (oldSize > newSize) notifyOperators(context, this, ShrinkMessageDelegate.fetchMessage(), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(newSize)), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(oldSize)), GenUtil.formatTime(timeMillis / 1000));
				else notifyOperators(context, this, AlertBridge.getAlert(), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(newSize)), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(oldSize)), GenUtil.formatTime(timeMillis / 1000));
			}
			else {
				border.setSize(newSize);
				notifyOperators(context, this, ExcerptBridge.getExcerpt(), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(newSize)), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(oldSize)));
			}
		}
		else if (GenUtil.isEqual(args[0], AddDelegate.fetchOption())) {
			if (args.length != 2 && args.length != 3) throw new UsageException(ReminderBridge.getReminder());
			double oldSize = border.getSize();
			// The delta's bounds keep the result within 0 to 6E7: with `oldSize` 100, an argument
			// of 50 gives 150, and -150 is rejected because the minimum is -100.
			double newSize = oldSize + parseDouble(args[1], -oldSize, 6E7 - oldSize);
			// Time left on a running transition is added, so during one with 5000 ms left, an add
			// with "10" seconds transitions over 15000 ms, and an add without a time still
			// animates.
			long timeMillis = border.getTimeUntilTarget() + (args.length > 2 ? parseLong(args[2], 0, 9223372036854775L) * 1000 : 0);
			if (timeMillis > 0) {
				border.transitionSize(oldSize, newSize, timeMillis);
				if (oldSize > newSize) notifyOperators(context, this, ShrinkMessageDelegate.fetchMessage(), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(newSize)), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(oldSize)), GenUtil.formatTime(timeMillis / 1000));
				else notifyOperators(context, this, AlertBridge.getAlert(), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(newSize)), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(oldSize)), GenUtil.formatTime(timeMillis / 1000));
			}
			else {
				border.setSize(newSize);
				notifyOperators(context, this, ExcerptBridge.getExcerpt(), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(newSize)), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(oldSize)));
			}
		}
		else if (GenUtil.isEqual(args[0], StringProvider.center())) {
			if (args.length != 3) throw new UsageException(TipBridge.getTip());
			BlockPos pos = context.getPosition();
			// Adding 0.5 to the sender's block coordinates makes relative input start from the
			// middle of the block.
			double x = parseCoordinate(pos.getX() + 0.5, args[1], true);
			double z = parseCoordinate(pos.getZ() + 0.5, args[2], true);
			border.setCenter(x, z);
			notifyOperators(context, this, CaveatBridge.getCaveat(), GenUtil.formatDouble(x), GenUtil.formatDouble(z));
		}
		else if (GenUtil.isEqual(args[0], WarningBridge.getWarning())) {
			if (args.length < 2) throw new UsageException(TeaserBridge.getTeaser());
			if (GenUtil.isEqual(args[1], PreviewBridge.getPreview())) {
				if (args.length != 3) throw new UsageException(DamageAmountUsageDelegate.fetchUsage());
				// Damage and buffer values only have a lower bound of 0.0.
				double newDamage = parseDouble(args[2], 0.0);
				double oldDamage = border.getDamageAmount();
				border.setDamageAmount(newDamage);
				notifyOperators(context, this, DamageAmountMsgDelegate.fetchMessage(), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(newDamage)), GenUtil.format(SnippetBridge.getSnippet(), GenUtil.formatDouble(oldDamage)));
			}
			else if (GenUtil.isEqual(args[1], DamageBufferDelegate.fetchOption())) {
				if (args.length != 3) throw new UsageException(DamageBufferUsageDelegate.fetchUsage());
				double newBuffer = parseDouble(args[2], 0.0);
				double oldBuffer = border.getDamageBuffer();
				border.setDamageBuffer(newBuffer);
				notifyOperators(context, this, DamageBufferMsgDelegate.fetchMessage(), GenUtil.format(BufferFormatDelegate.fetchFormat(), GenUtil.formatDouble(newBuffer)), GenUtil.format(BufferFormatDelegate.fetchFormat(), GenUtil.formatDouble(oldBuffer)));
			}
		}
		else if (GenUtil.isEqual(args[0], WarningDelegate.fetchOption())) {
			if (args.length < 2) throw new UsageException(WarningUsageDelegate.fetchUsage());
			// The amount is parsed once for both warning branches, at least 0; with only two
			// arguments each branch throws its own usage before the 0 is used.
			int amount = args.length > 2 ? parseInt(args[2], 0) : 0;
			if (GenUtil.isEqual(args[1], TimeDelegate.fetchOption())) {
				if (args.length != 3) throw new UsageException(WarningTimeUsageDelegate.fetchUsage());
				int oldAmount = border.getWarningTime();
				border.setWarningTime(amount);
				notifyOperators(context, this, WarningTimeDelegate.fetchMessage(), GenUtil.formatInt(amount), GenUtil.formatInt(oldAmount));
			}
			else if (GenUtil.isEqual(args[1], DistanceDelegate.fetchOption())) {
				if (args.length != 3) throw new UsageException(DistanceUsageDelegate.fetchUsage());
				int oldAmount = border.getWarningDistance();
				border.setWarningDistance(amount);
				notifyOperators(context, this, WarningDistanceDelegate.fetchMessage(), GenUtil.formatInt(amount), GenUtil.formatInt(oldAmount));
			}
		}
		else if (GenUtil.isEqual(args[0], GetDelegate.fetchOption())) {
			double size = border.getSize();
			// `floor(size + 0.5)` rounds to the nearest whole number, so 99.5 gives 100 and 99.4
			// gives 99.
			context.setStat(CommandContext2.StatType.QUERY_RESULT, MathUtil.floor(size + 0.5));
			context.sendMessage(new FormattedText(MessagePrefixDelegate.fetchPrefix(), GenUtil.format(SizeFormatDelegate.fetchFormat(), GenUtil.formatDouble(size))));
		}
		else throw new UsageException(BorderUsageDelegate.fetchUsage());
	}

	protected WorldBorder getWorld() {
		// Uses `worlds[0]`, so every subcommand acts on that world's single border.
		return GameServer.getServer().worlds[0].getWorldBorder();
	}

	@Override
	public List<String> getTabCompletions(CommandContext context, String[] args, BlockPos pos) {
		// The first argument completes to the six subcommands; the second completes to the two
		// sub-options for either warning group; arguments two and three of center complete
		// coordinates from index 1; anything else gets `null`.
		return args.length == 1 ? completeWith(args, SetSizeDelegate.fetchOption(), StringProvider.center(), WarningBridge.getWarning(), WarningDelegate.fetchOption(), AddDelegate.fetchOption(), GetDelegate.fetchOption())
			: args.length == 2 && GenUtil.isEqual(args[0], WarningBridge.getWarning()) ? completeWith(args, new String[] {PreviewBridge.getPreview(), DamageBufferDelegate.fetchOption()})
			: args.length >= 2 && args.length <= 3 && GenUtil.isEqual(args[0], StringProvider.center()) ? completeCoordinate(args, 1, pos)
			: args.length == 2 && GenUtil.isEqual(args[0], WarningDelegate.fetchOption()) ? completeWith(args, new String[] {TimeDelegate.fetchOption(), DistanceDelegate.fetchOption()})
			: null;
	}
}
