/*
 * Grants or revokes statistics for a player. args[0] is the add or remove keyword, args[1] is a
 * statistic name or any text with the entry prefix, which means every achievement, and the
 * optional args[2] picks the player. Adding a single achievement first grants each missing
 * ancestor. Removing one first revokes every held achievement that has it as an ancestor. Tab
 * completion offers the keywords, then statistic names, then player names.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.Iterator;
import java.util.List;

import app.bridge2.AddArg;
import app.bridge2.EntryPrefix;
import app.bridge2.OrchardLoader;
import app.bridge2.TundraLoader2;
import app.bridge2.AddOneMessage;
import app.bridge2.AddAllMessage;
import app.bridge2.MissingEntryMessage;
import app.bridge2.RemoveArg;
import app.bridge2.RemoveOneMessage;
import app.bridge2.RemoveAllMessage;
import app.bridge2.AlreadyHasMessage;
import app.bridge2.StringProvider;
import app.server.GameServer;
import app.util.GenUtil;

public class PlayerGroupCommand extends AbstractCommand {

    /**
     * Gets the name of the command
     */
    @Override
    public String getName() {
        return StringProvider.playerGroupCommandName();
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandContext sender) {
        return TundraLoader2.readTundra();
    }

    /**
     * Callback when the command is invoked
     */
    @Override
    public void execute(CommandContext sender, String[] args) throws CommandException {
        // Both the action and the statistic argument are required.
        if (args.length < 2) {
            throw new UsageException(TundraLoader2.readTundra());
        }
        // statName is null when the name matches no statistic.
        Statistic statName = ChatLines.lookup(args[1]);

        // An unknown name is accepted only with the entry prefix, and it then takes the
        // all-achievements branch below.
        if (statName == null && !GenUtil.startsWith(args[1], EntryPrefix.value()))
            throw new CommandException(OrchardLoader.readOrchard(), args[1]);

        // Without a third argument the command acts on the sender.
        PlayerSession session = args.length >= 3 ? getPlayer(sender, args[2]) : getSenderPlayer(sender);
        boolean doAdd = GenUtil.matches(args[0], AddArg.value());
        boolean doRemove = GenUtil.matches(args[0], RemoveArg.value());
        // When args[0] matches neither keyword, the command returns without doing anything or
        // throwing.
        if (doAdd || doRemove) {
            if (statName == null) {
                if (doAdd) {
                    // add all achievements
                    Iterator<Achievement> iterator = GenUtil.iterator(Achievements.allAchievements);
                    while (GenUtil.hasNext(iterator)) {
                        Achievement achievement = GenUtil.next(iterator);
                        session.grant(achievement);
                    }
                    notifyOperators(sender, this, AddAllMessage.value(), new Object[] {session.getDisplayName()});
                    return;
                } else if (doRemove) {
                    // Revokes in the reverse of the order used for granting.
                    Iterator<Achievement> iterator = GenUtil.iterator(GenUtil.reverse(Achievements.allAchievements));
                    while (GenUtil.hasNext(iterator)) {
                        Achievement achievement = GenUtil.next(iterator);
                        session.revoke(achievement);
                    }
                    notifyOperators(sender, this, RemoveAllMessage.value(), new Object[] {session.getDisplayName()});
                    return;
                }
            } else {
                // Plain statistics skip the ancestor handling and go straight to the final grant
                // or revoke below.
                if (statName instanceof Achievement) {
                    Achievement achievement = (Achievement)statName;
                    if (doAdd) {
                        // give achievement if it doesn't have it, along with every prerequisite
                        if (session.getStatFile().isDone(achievement)) {
                            // already has it, whoops
                            throw new CommandException(AlreadyHasMessage.value(), session.getDisplayName(),
                                    statName.createLinkedComponent());
                        }

                        List<Achievement> prereqs = GenUtil.newArrayList();
                        // Walks up the parent chain, collecting parents the player lacks, and
                        // stops at the first held ancestor or at the root. For a chain A <- B <- C
                        // where none are held, adding C collects [B, A].
                        for (; achievement.parent != null && !session.getStatFile().isDone(achievement.parent);
                             achievement = achievement.parent) {
                            GenUtil.add(prereqs, achievement.parent);
                        }

                        // Reversing grants the ancestor closest to the root first: A, then B. C
                        // itself is granted further down.
                        Iterator<Achievement> iterator = GenUtil.iterator(GenUtil.reverse(prereqs));

                        while (GenUtil.hasNext(iterator)) {
                            Achievement prereq = GenUtil.next(iterator);
                            session.grant(prereq);
                        }
                    } else if (doRemove) {
                        // removes achievement if it has it, along with every achievement that requires it
                        if (!session.getStatFile().isDone(achievement)) {
                            // doesn't have it, whoops
                            throw new CommandException(MissingEntryMessage.value(), session.getDisplayName(),
                                    statName.createLinkedComponent());
                        }

                        // Every achievement the player holds except the target; the loop below
                        // keeps only the target's descendants.
                        List<Achievement> children = GenUtil.toList(GenUtil.filter(GenUtil.iterator(
                                Achievements.allAchievements), new Predicate<Achievement>() {
                            @Override
                            public boolean apply(Achievement ach) {
                                return session.getStatFile().isDone(ach)
                                        && ach != statName;
                            }}));

                        // A separate copy is edited, so removals do not disturb the iteration over
                        // children.
                        List<Achievement> toRemove = GenUtil.copyList(children);

                        Iterator<Achievement> iterator = GenUtil.iterator(children);

                        while (GenUtil.hasNext(iterator)) {
                            Achievement ach = GenUtil.next(iterator);
                            Achievement ancestor = ach;
                            boolean isGone = false;
                            // Climbs the whole ancestor chain; isGone becomes true if the target
                            // appears anywhere in it.
                            while (ancestor != null) {
                                if (ancestor == statName) {
                                    isGone = true;
                                }
                                ancestor = ancestor.parent;
                            }

                            // Achievements that do not descend from the target are dropped. For
                            // example, removing B when A, B, C and an unrelated D are held (C
                            // under B under A) leaves only C to revoke; B is revoked below.
                            if (!isGone) {
                                ancestor = ach;
                                while (ancestor != null) {
                                    GenUtil.remove(toRemove, ach);
                                    ancestor = ancestor.parent;
                                }
                            }
                        }

                        Iterator<Achievement> iterator1 = GenUtil.iterator(toRemove);

                        while (GenUtil.hasNext(iterator1)) {
                            Achievement ach = GenUtil.next(iterator1);
                            session.revoke(ach);
                        }
                    }
                }

                // The target itself is granted or revoked last, for achievements and for plain
                // statistics.
                if (doAdd) {
                    session.grant(statName);
                    notifyOperators(sender, this, AddOneMessage.value(), new Object[] {session.getDisplayName(), statName.createLinkedComponent()});
                } else if (doRemove) {
                    session.revoke(statName);
                    // This passes the linked component before the player name, the reverse of the
                    // add message.
                    notifyOperators(sender, this, RemoveOneMessage.value(), statName.createLinkedComponent(), session.getDisplayName());
                }
            }
        }
    }

    /**
     * Returns the tab completion options for the given arguments.
     */
    @Override
    public List<String> getTabCompletions(CommandContext sender, String[] args, BlockPos pos) {
        if (args.length == 1) {
            return completeWith(args, new String[] {AddArg.value(), RemoveArg.value()});
        } else if (args.length == 2) {
            List<String> list = GenUtil.newArrayList();
            // Offers every name in ChatLines.replacedEntries as a candidate for the second
            // argument.
            Iterator<Statistic> iterator = GenUtil.iterator(ChatLines.replacedEntries);

            while (GenUtil.hasNext(iterator)) {
                Statistic statCrafting = GenUtil.next(iterator);
                GenUtil.add(list, statCrafting.statName);
            }

            return completeWith(args, list);
        } else {
            // The third argument completes to online player names; later positions get null.
            return args.length == 3 ? completeWith(args, GameServer.getServer().getPlayerNames()) : null;
        }
    }

	@Override
	public boolean isUsernameIndex(String[] args, int index) {
		// Only the third argument (index 2) is a player name.
		if (index == 2) return true;
		return false;
	}

}
