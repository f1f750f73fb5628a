/*
 * Maps command names and aliases to commands, parses raw command lines and runs them for a sender.
 * resolveId strips an optional prefix, splits the line and looks up the first word. When an
 * argument at a username position is a multi-target selector, it runs the command once per
 * selected entity, with that argument replaced by the entity's unique id. Every run goes through
 * tryExecute, which turns exceptions into red error messages. The count of runs that finished
 * without throwing is both stored as SUCCESS_COUNT and returned.
 */
package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Logger;

import app.bridge2.ChipFacade;
import app.bridge2.UsageMessageKey;
import app.bridge2.PermissionMessageKey;
import app.bridge2.ExecutionErrorKey;
import app.bridge2.ExecutionErrorLogPrefix;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class CommandDispatcher implements CommandLookup {
	private static final Logger logger = GenUtil.getLogger();
	/**
	 * Holds primary names and aliases alike, so several keys can map to one command.
	 */
	private final Map<String, Command> commandsByName = GenUtil.newHashMap();
	/**
	 * Each command appears once whatever its aliases; listEntries reads this set so that aliases
	 * are not listed twice.
	 */
	private final Set<Command> registeredCommands = GenUtil.newHashSet();

	@Override
	public int resolveId(final CommandContext sender, String rawString) {
		rawString = GenUtil.trim(rawString);
		// After a matching prefix check exactly one character is cut, which assumes the prefix is
		// one character long.
		if (GenUtil.startsWith(rawString, StringProvider.commandPrefix())) {
			rawString = GenUtil.substringFrom(rawString, 1);
		}
		var args = GenUtil.split(rawString, StringProvider.argumentSeparator());
		final var command = args[0];
		args = dropFirst(args);
		final var command2 = (Command) GenUtil.mapGet(this.commandsByName, command);
		// Called before the null check because findTargetIndex returns -1 for an unknown command.
		final var i = this.findTargetIndex(command2, args);
		var j = 0;
		if (command2 == null) {
			var unknownText = new FormattedText(ChipFacade.loadChip());
			unknownText.getInfo().setColor(StringKeys.ERROR);
			sender.sendMessage(unknownText);
		} else if (command2.canUse(sender)) {
			// For args [sel, x], where sel sits at a username slot and selects three entities,
			// AFFECTED_ENTITIES becomes 3 and execute runs three times, each with args[0] set to
			// one entity's id string.
			if (i > -1) {
				final List<Entity> list = SelectorParser.select(sender, args[i], Entity.class);
				final var s3 = args[i];
				sender.setStat(CommandContext2.StatType.AFFECTED_ENTITIES, GenUtil.size(list));
				final var entityIterator = GenUtil.iterator(list);
				while (GenUtil.hasNext(entityIterator)) {
					final var entity = (Entity) GenUtil.next(entityIterator);
					args[i] = GenUtil.stringOf(entity.getUniqueId());
					if (this.tryExecute(sender, args, command2, rawString)) {
						++j;
					}
				}

				// Puts the selector text back, since every execution received this same array.
				args[i] = s3;
			} else {
				sender.setStat(CommandContext2.StatType.AFFECTED_ENTITIES, 1);
				if (this.tryExecute(sender, args, command2, rawString)) {
					++j;
				}
			}
		} else {
			var deniedText = new FormattedText(PermissionMessageKey.value());
			deniedText.getInfo().setColor(StringKeys.ERROR);
			sender.sendMessage(deniedText);
		}
		// Set on every path, so an unknown or denied command reports 0 successes.
		sender.setStat(CommandContext2.StatType.SUCCESS_COUNT, j);
		return j;
	}

	/**
	 * Returns true only when execute completes without throwing. Each catch sends the sender a red
	 * error text, and only unexpected throwables are also logged together with the full command
	 * line s.
	 */
	protected boolean tryExecute(final CommandContext sender, final String[] args, final Command command,
			final String s) {
		try {
			command.execute(sender, args);
			return true;
		} catch (UsageException usageException) {
			var usageText = new FormattedText(UsageMessageKey.value(),
					new FormattedText(usageException.getMessage(), usageException.getArgs()));
			usageText.getInfo().setColor(StringKeys.ERROR);
			sender.sendMessage(usageText);
		} catch (CommandException commandException) {
			var errorText = new FormattedText(commandException.getMessage(), commandException.getArgs());
			errorText.getInfo().setColor(StringKeys.ERROR);
			sender.sendMessage(errorText);
		} catch (Throwable throwable) {
			var failureText = new FormattedText(ExecutionErrorKey.value());
			failureText.getInfo().setColor(StringKeys.ERROR);
			sender.sendMessage(failureText);
			GenUtil.log(logger, GenUtil.asString(GenUtil
					.append(GenUtil.append(new StringBuilder(ExecutionErrorLogPrefix.value()), s),
							StringProvider.errorLogSuffix())));
		}
		return false;
	}

	/**
	 * The primary name always overwrites its key. An alias is added only when its key is free or
	 * is held by a command whose own name differs from it, so an alias never replaces a command
	 * registered under that exact name.
	 */
	public Command register(final Command command) {
		GenUtil.mapPut(this.commandsByName, command.getName(), command);
		GenUtil.addToSet(this.registeredCommands, command);
		final var list = command.getAliases();
		final var t = GenUtil.iterator(list);

		while (GenUtil.hasNext(t)) {
			final var s = (String) GenUtil.next(t);
			final var existing = (Command) GenUtil.mapGet(this.commandsByName, s);
			if ((existing == null) || !GenUtil.areEqual(existing.getName(), s)) {
				GenUtil.mapPut(this.commandsByName, s, command);
			}
		}

		return command;
	}

	/**
	 * Copies every element except the first; the array must have at least one element.
	 */
	private static String[] dropFirst(final String[] arr) {
		final var ret = new String[arr.length - 1];
		GenUtil.arraycopy(arr, 1, ret, 0, arr.length - 1);
		return ret;
	}

	/**
	 * With one token, returns every registered key that the token prefixes and whose command the
	 * sender may use. With more tokens, it delegates to the named command with the remaining
	 * tokens. It returns null otherwise, including for an unknown or unusable command.
	 */
	@Override
	public List<String> suggestCompletions(final CommandContext sender, final String s, final BlockPos pos) {
		final var args = GenUtil.splitLimit(s, StringProvider.argumentSeparator(), -1);
		final var commandName = args[0];
		if (args.length == 1) {
			final List<String> ret = GenUtil.newArrayList();
			final var i = GenUtil.setIterator(GenUtil.entrySet(this.commandsByName));
			while (GenUtil.hasNext(i)) {
				final var entry = (Map.Entry<String, Command>) GenUtil.next(i);
				if (AbstractCommand.matchesPrefix(commandName, (String) GenUtil.getKey(entry))
						&& ((Command) GenUtil.getValue(entry)).canUse(sender)) {
					GenUtil.addToList(ret, (String) GenUtil.getKey(entry));
				}
			}
			return ret;
		} else if (args.length > 1) {
			final var cmd = (Command) GenUtil.mapGet(this.commandsByName, commandName);
			if ((cmd != null) && cmd.canUse(sender)) {
				return cmd.getTabCompletions(sender, dropFirst(args), pos);
			}
		}
		return null;
	}

	@Override
	public List<Command> listEntries(final CommandContext sender) {
		final List<Command> arr = GenUtil.newArrayList();
		final var i = GenUtil.setIterator(this.registeredCommands);
		while (GenUtil.hasNext(i)) {
			final var command = (Command) GenUtil.next(i);
			if (command.canUse(sender)) {
				GenUtil.addToList(arr, command);
			}
		}
		return arr;
	}

	@Override
	public Map<String, Command> entryMap() {
		return this.commandsByName;
	}

	/**
	 * Returns the first position that the command treats as a username slot and whose text
	 * SelectorParser reports as multi-target, or -1; only one such argument is expanded per
	 * dispatch.
	 */
	private int findTargetIndex(final Command command, final String[] a) {
		if (command == null) {
			return -1;
		}
		for (var i = 0; i < a.length; ++i) {
			if (command.isUsernameIndex(a, i) && SelectorParser.isMultiTarget(a[i])) {
				return i;
			}
		}
		return -1;
	}
}
