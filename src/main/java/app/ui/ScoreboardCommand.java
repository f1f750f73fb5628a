/*
 * Handles a scoreboard command whose first argument picks a group (objectives, players or teams)
 * and whose second picks the action. execute first lets runForEachWildcardSelector expand one
 * wildcard entry argument into a recursive run per known score name. Otherwise execute checks the
 * argument count for the chosen action and passes the array to a handler, mostly with start index
 * 2. Handlers work on the Scoreboard returned by getWorldState and resolve names through
 * getTeamByName or getObjectiveByName, which throw on unknown names. They report through
 * notifyOperators or by throwing CommandException, and getTabCompletions follows the same argument
 * positions.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bridge2.AddObjectiveUsage;
import app.bridge2.AddOperation;
import app.bridge2.AddScoreUsage;
import app.bridge2.AddWord;
import app.bridge2.ColorWord;
import app.bridge2.CommandUsage;
import app.bridge2.DeathMessageVisibilityWord;
import app.bridge2.DisplaySlotClearedNotice;
import app.bridge2.DisplaySlotNotice;
import app.bridge2.DivideOperation;
import app.bridge2.EmptyUsage;
import app.bridge2.EmptyWord;
import app.bridge2.EnableWord;
import app.bridge2.EntriesJoinedNotice;
import app.bridge2.EntriesLeftNotice;
import app.bridge2.EntriesNotJoinedError;
import app.bridge2.EntriesNotLeftError;
import app.bridge2.FriendlyFireWord;
import app.bridge2.HeadingBridge;
import app.bridge2.JoinUsage;
import app.bridge2.JoinWord;
import app.bridge2.LeaveUsage;
import app.bridge2.LeaveWord;
import app.bridge2.ListScoresUsage;
import app.bridge2.ListWord;
import app.bridge2.MaxOperation;
import app.bridge2.MinOperation;
import app.bridge2.ModifyUsage;
import app.bridge2.ModifyWord;
import app.bridge2.ModuloOperation;
import app.bridge2.MultipleWildcardError;
import app.bridge2.MultiplyOperation;
import app.bridge2.NametagVisibilityWord;
import app.bridge2.NbtParseError;
import app.bridge2.NoEntriesUsage;
import app.bridge2.NoObjectivesError;
import app.bridge2.NoScoresError;
import app.bridge2.NoScoresForNameError;
import app.bridge2.NoTeamsError;
import app.bridge2.NotTriggerError;
import app.bridge2.ObjectiveAddedNotice;
import app.bridge2.ObjectiveDisplayTooLong;
import app.bridge2.ObjectiveExistsError;
import app.bridge2.ObjectiveLine;
import app.bridge2.ObjectiveNameTooLong;
import app.bridge2.ObjectiveNotFoundError;
import app.bridge2.ObjectiveReadOnlyError;
import app.bridge2.ObjectiveRemovedNotice;
import app.bridge2.ObjectivesHeader;
import app.bridge2.ObjectivesUsage;
import app.bridge2.ObjectivesWord;
import app.bridge2.OperationAppliedNotice;
import app.bridge2.OperationUsage;
import app.bridge2.OperationWord;
import app.bridge2.OptionSetNotice;
import app.bridge2.OptionValueUsage;
import app.bridge2.PlayerTeamClearedNotice;
import app.bridge2.PlayerTeamSetNotice;
import app.bridge2.PlayersUsage;
import app.bridge2.PlayersWord;
import app.bridge2.RemoveObjectiveUsage;
import app.bridge2.RemoveScoreUsage;
import app.bridge2.RemoveWord;
import app.bridge2.ResetUsage;
import app.bridge2.ResetWord;
import app.bridge2.ScoreInRangeNotice;
import app.bridge2.ScoreLine;
import app.bridge2.ScoreNameTooLong;
import app.bridge2.ScoreNamesHeader;
import app.bridge2.ScoreNbtMismatchError;
import app.bridge2.ScoreNotFoundError;
import app.bridge2.ScoreOutOfRangeError;
import app.bridge2.ScoreSetNotice;
import app.bridge2.ScoresHeader;
import app.bridge2.ScoreboardWord;
import app.bridge2.SeeInvisibleWord;
import app.bridge2.SetDisplayUsage;
import app.bridge2.SetDisplayWord;
import app.bridge2.SetScoreUsage;
import app.bridge2.SetWord;
import app.bridge2.SourceScoreNotFoundError;
import app.bridge2.StringProvider;
import app.bridge2.SubtractOperation;
import app.bridge2.SwapOperation;
import app.bridge2.TeamAddUsage;
import app.bridge2.TeamAddedNotice;
import app.bridge2.TeamClearedNotice;
import app.bridge2.TeamDisplayTooLong;
import app.bridge2.TeamEmptyError;
import app.bridge2.TeamEntryLine;
import app.bridge2.TeamExistsError;
import app.bridge2.TeamListUsage;
import app.bridge2.TeamMembersHeader;
import app.bridge2.TeamNameTooLong;
import app.bridge2.TeamNoMembersError;
import app.bridge2.TeamNotFoundError;
import app.bridge2.TeamRemoveUsage;
import app.bridge2.TeamRemovedNotice;
import app.bridge2.TeamsHeader;
import app.bridge2.TeamsUsage;
import app.bridge2.TeamsWord;
import app.bridge2.TestUsage;
import app.bridge2.TestWord;
import app.bridge2.TriggerEnabledNotice;
import app.bridge2.TriggerUsage;
import app.bridge2.UnknownCriteriaUsage;
import app.bridge2.UnknownOperationError;
import app.bridge2.UnknownSlotError;
import app.bridge2.WildcardWord;
import app.server.GameServer;
import app.util.GenUtil;

/**
 * getTeamByName returns a ScoreObjective and getObjectiveByName returns a Team; execute is the
 * place to see which handler serves which subcommand.
 */
public class ScoreboardCommand extends AbstractCommand {

   @Override
   public String getName() {
      return ScoreboardWord.word();
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext sender) {
      return CommandUsage.text();
   }

   @Override
   public void execute(CommandContext sender, String[] args) throws CommandException {
      // When an entry argument is the wildcard, the helper has already run the whole command once
      // per score name and returned true, so the dispatch below is skipped; it returns false when
      // no wildcard is found.
      if(!this.runForEachWildcardSelector(sender, args)) {
         if(args.length < 1) {
            // An empty argument array gets here because the wildcard scan had nothing to look at.
            throw new UsageException(CommandUsage.text(), new Object[0]);
         } else {
            // Objectives branch: args[1] chooses list, add, remove or setdisplay, and any other
            // word gets the objectives usage text.
            if(GenUtil.equalsIgnoreCase(args[0], ObjectivesWord.word())) {
               if(args.length == 1) {
                  throw new UsageException(ObjectivesUsage.text(), new Object[0]);
               }

               if(GenUtil.equalsIgnoreCase(args[1], ListWord.word())) {
                  this.listTeams(sender);
               } else if(GenUtil.equalsIgnoreCase(args[1], AddWord.word())) {
                  // add needs at least a name and a criteria after the action word, e.g.
                  // objectives add kills x is 4 arguments; anything from index 4 on becomes the
                  // display name.
                  if(args.length < 4) {
                     throw new UsageException(AddObjectiveUsage.text(), new Object[0]);
                  }

                  this.addObjective(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], RemoveWord.word())) {
                  if(args.length != 3) {
                     throw new UsageException(RemoveObjectiveUsage.text(), new Object[0]);
                  }

                  // removeTeam removes an objective, and its lookup skips the read-only check.
                  this.removeTeam(sender, args[2]);
               } else {
                  if(!GenUtil.equalsIgnoreCase(args[1], SetDisplayWord.word())) {
                     throw new UsageException(ObjectivesUsage.text(), new Object[0]);
                  }

                  // 3 arguments clear the named slot; 4 also name the objective to show in it.
                  if(args.length != 3 && args.length != 4) {
                     throw new UsageException(SetDisplayUsage.text(), new Object[0]);
                  }

                  this.setDisplaySlot(sender, args, 2);
               }
            } else if(GenUtil.equalsIgnoreCase(args[0], PlayersWord.word())) {
               if(args.length == 1) {
                  throw new UsageException(PlayersUsage.text(), new Object[0]);
               }

               if(GenUtil.equalsIgnoreCase(args[1], ListWord.word())) {
                  // list takes at most one name; with exactly 2 arguments it lists all score
                  // names.
                  if(args.length > 3) {
                     throw new UsageException(ListScoresUsage.text(), new Object[0]);
                  }

                  this.listScores(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], AddWord.word())) {
                  // add, remove and set all call addScoreEntry, which reads args[1] back to choose
                  // between setting, adding and subtracting; 5 arguments are action, name,
                  // objective and value, and more become an NBT filter.
                  if(args.length < 5) {
                     throw new UsageException(AddScoreUsage.text(), new Object[0]);
                  }

                  this.addScoreEntry(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], RemoveWord.word())) {
                  if(args.length < 5) {
                     throw new UsageException(RemoveScoreUsage.text(), new Object[0]);
                  }

                  this.addScoreEntry(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], SetWord.word())) {
                  if(args.length < 5) {
                     throw new UsageException(SetScoreUsage.text(), new Object[0]);
                  }

                  this.addScoreEntry(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], ResetWord.word())) {
                  // reset takes a name and an optional objective; setPlayerTeam removes the
                  // scores.
                  if(args.length != 3 && args.length != 4) {
                     throw new UsageException(ResetUsage.text(), new Object[0]);
                  }

                  this.setPlayerTeam(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], EnableWord.word())) {
                  // enable needs exactly a name and a trigger objective.
                  if(args.length != 4) {
                     throw new UsageException(TriggerUsage.text(), new Object[0]);
                  }

                  this.addTrigger(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], TestWord.word())) {
                  // test takes name, objective, minimum and an optional maximum, e.g. players test
                  // A kills 5 10 is 6 arguments.
                  if(args.length != 5 && args.length != 6) {
                     throw new UsageException(TestUsage.text(), new Object[0]);
                  }

                  this.checkScoreRange(sender, args, 2);
               } else {
                  if(!GenUtil.equalsIgnoreCase(args[1], OperationWord.word())) {
                     throw new UsageException(PlayersUsage.text(), new Object[0]);
                  }

                  // operation always has 7 arguments: target name, target objective, operator,
                  // source name, source objective.
                  if(args.length != 7) {
                     throw new UsageException(OperationUsage.text(), new Object[0]);
                  }

                  this.applyScoreOperation(sender, args, 2);
               }
            } else {
               // Teams branch; a first word that matches none of the three groups gets the general
               // usage text.
               if(!GenUtil.equalsIgnoreCase(args[0], TeamsWord.word())) {
                  throw new UsageException(CommandUsage.text(), new Object[0]);
               }

               if(args.length == 1) {
                  throw new UsageException(TeamsUsage.text(), new Object[0]);
               }

               if(GenUtil.equalsIgnoreCase(args[1], ListWord.word())) {
                  // list with an optional team name; a third argument lists that team's members.
                  if(args.length > 3) {
                     throw new UsageException(TeamListUsage.text(), new Object[0]);
                  }

                  this.listObjectives(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], AddWord.word())) {
                  // add needs a team name; any further arguments become its display name.
                  if(args.length < 3) {
                     throw new UsageException(TeamAddUsage.text(), new Object[0]);
                  }

                  this.addTeam(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], RemoveWord.word())) {
                  if(args.length != 3) {
                     throw new UsageException(TeamRemoveUsage.text(), new Object[0]);
                  }

                  // removeObjective removes a team, not an objective.
                  this.removeObjective(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], EmptyWord.word())) {
                  if(args.length != 3) {
                     throw new UsageException(EmptyUsage.text(), new Object[0]);
                  }

                  // empty takes exactly one team name and removes all its members.
                  this.clearObjectiveEntries(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], JoinWord.word())) {
                  // join needs a team and at least one entry (4 or more arguments); exactly 3 is
                  // accepted only from a player, who then joins alone, while a non-player sender
                  // with 3 gets the usage text.
                  if(args.length < 4 && (args.length != 3 || !(sender instanceof EntityPlayer))) {
                     throw new UsageException(JoinUsage.text(), new Object[0]);
                  }

                  this.testScores(sender, args, 2);
               } else if(GenUtil.equalsIgnoreCase(args[1], LeaveWord.word())) {
                  // leave from a player with no entries (2 arguments) makes that player leave; a
                  // non-player must name at least one entry.
                  if(args.length < 3 && !(sender instanceof EntityPlayer)) {
                     throw new UsageException(LeaveUsage.text(), new Object[0]);
                  }

                  this.resetScores(sender, args, 2);
               } else {
                  if(!GenUtil.equalsIgnoreCase(args[1], ModifyWord.word())) {
                     throw new UsageException(TeamsUsage.text(), new Object[0]);
                  }

                  // modify takes team and option with an optional value; with 4 arguments
                  // modifyObjective shows the values the option accepts instead of changing
                  // anything.
                  if(args.length != 4 && args.length != 5) {
                     throw new UsageException(ModifyUsage.text(), new Object[0]);
                  }

                  this.modifyObjective(sender, args, 2);
               }
            }

         }
      }
   }

   // Runs the command once per known score name in place of a single wildcard entry argument.
   private boolean runForEachWildcardSelector(CommandContext context, String[] args) throws CommandException {
      // -1 means no wildcard position has been seen yet.
      int wildcardPos = -1;

      // Only positions accepted by isUsernameIndex are scanned, so the wildcard word in an
      // objective or value position is left alone.
      for(int i = 0; i < args.length; ++i) {
         if(this.isUsernameIndex(args, i) && GenUtil.isSame(WildcardWord.word(), args[i])) {
            // Only one wildcard position can be expanded; a second one in an entry position raises
            // MultipleWildcardError before any run.
            if(wildcardPos >= 0) {
               throw new CommandException(MultipleWildcardError.text(), new Object[0]);
            }

            wildcardPos = i;
         }
      }

      if(wildcardPos < 0) {
         return false;
      } else {
         // Candidates are the score names on the scoreboard, so a name with no score is never
         // substituted.
         List<String> playerNames = GenUtil.copyList(this.getWorldState().getScoreNames());
         String wildcard = args[wildcardPos];
         List<String> matchedNames = GenUtil.newList();
         Iterator iWildcard = GenUtil.iterateList(playerNames);

         while(GenUtil.hasNext(iWildcard)) {
            String entry = (String)GenUtil.next(iWildcard);
            // The caller's array is written in place, so the recursive execute dispatches on a
            // concrete name at this position.
            args[wildcardPos] = entry;

            // A failure for one name is sent to the sender in red and the loop goes on; only names
            // whose run finished without exception are counted.
            try {
               this.execute(context, args);
               GenUtil.addToList(matchedNames, entry);
            } catch (CommandException exception) {
               FormattedText formatted = new FormattedText(exception.getMessage(), exception.getArgs());
               formatted.getInfo().setColor(StringKeys.RED);
               context.sendMessage(formatted);
            }
         }

         // Puts the wildcard back so the caller's array looks as it did before the loop.
         args[wildcardPos] = wildcard;
         // AFFECTED_ENTITIES holds the number of successful names, e.g. 5 score names with 2
         // failures gives 3.
         context.setStat(CommandContext2.StatType.AFFECTED_ENTITIES, GenUtil.listSize(matchedNames));
         // If every run failed, or there were no score names, the command as a whole fails with
         // the no-entries usage.
         if(GenUtil.listSize(matchedNames) == 0) {
            throw new UsageException(NoEntriesUsage.text(), new Object[0]);
         } else {
            return true;
         }
      }
   }

   protected Scoreboard getWorldState() {
      // Each call fetches the scoreboard of the world for dimension 0 through getGameRules; all
      // handlers read and write that object.
      return GameServer.getServer().getWorldForDimension(0).getGameRules();
   }

   /**
    * Resolves an objective by name. With edit true it also rejects objectives whose criteria is
    * read-only, which keeps set, add, remove and operation targets to writable objectives while
    * reads and resets accept any objective.
    */
   protected ScoreObjective getTeamByName(String name, boolean edit) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      ScoreObjective scoreobjective = scoreboard.getObjective(name);
      if(scoreobjective == null) {
         throw new CommandException(ObjectiveNotFoundError.text(), new Object[]{name});
      } else if(edit && scoreobjective.getCriteria().isReadOnly()) {
         throw new CommandException(ObjectiveReadOnlyError.text(), new Object[]{name});
      } else {
         return scoreobjective;
      }
   }

   /**
    * Resolves a team by name and throws TeamNotFoundError rather than return null, so it never
    * returns null.
    */
   protected Team getObjectiveByName(String name) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      Team scoreplayerteam = scoreboard.getTeam(name);
      if(scoreplayerteam == null) {
         throw new CommandException(TeamNotFoundError.text(), new Object[]{name});
      } else {
         return scoreplayerteam;
      }
   }

   /**
    * Reads the objective name at index and the criteria at index+1. Checks run in order: unknown
    * criteria, existing name, more than 16 characters, empty name. So a 20-character name with an
    * unknown criteria reports the criteria first.
    */
   protected void addObjective(CommandContext sender, String[] args, int index) throws CommandException {
      String s = args[index++];
      String s1 = args[index++];
      Scoreboard scoreboard = this.getWorldState();
      ObjectiveCriteria iscoreboardcriteria = (ObjectiveCriteria)GenUtil.lookup(ObjectiveCriteria.BY_NAME, s1);
      if(iscoreboardcriteria == null) {
         throw new UsageException(UnknownCriteriaUsage.text(), new Object[]{s1});
      } else if(scoreboard.getObjective(s) != null) {
         throw new CommandException(ObjectiveExistsError.text(), new Object[]{s});
      } else if(GenUtil.lengthOf(s) > 16) {
         throw new FormattedException(ObjectiveNameTooLong.text(), s, GenUtil.toText(16));
      } else if(GenUtil.lengthOf(s) == 0) {
         throw new UsageException(AddObjectiveUsage.text(), new Object[0]);
      } else {
         // Arguments after the criteria are joined by parseText into a display name of at most 32
         // characters; an empty result adds the objective without calling setDisplayName.
         if(args.length > index) {
            String s2 = this.parseText(sender, args, index).getText();
            if(GenUtil.lengthOf(s2) > 32) {
               throw new FormattedException(ObjectiveDisplayTooLong.text(), s2, GenUtil.toText(32));
            }

            if(GenUtil.lengthOf(s2) > 0) {
               scoreboard.addObjective(s, iscoreboardcriteria).setDisplayName(s2);
            } else {
               scoreboard.addObjective(s, iscoreboardcriteria);
            }
         } else {
            scoreboard.addObjective(s, iscoreboardcriteria);
         }

         // The notice repeats the objective name as typed.
         notifyOperators(sender, this, ObjectiveAddedNotice.text(), new Object[]{s});
      }
   }

   /**
    * Creates a team from the name at index. Checks run in order: existing name, more than 16
    * characters, empty name. Optional trailing arguments give a display name of at most 32
    * characters, applied only when non-empty.
    */
   protected void addTeam(CommandContext sender, String[] args, int index) throws CommandException {
      String s = args[index++];
      Scoreboard scoreboard = this.getWorldState();
      if(scoreboard.getTeam(s) != null) {
         throw new CommandException(TeamExistsError.text(), new Object[]{s});
      } else if(GenUtil.lengthOf(s) > 16) {
         throw new FormattedException(TeamNameTooLong.text(), s, GenUtil.toText(16));
      } else if(GenUtil.lengthOf(s) == 0) {
         throw new UsageException(TeamAddUsage.text(), new Object[0]);
      } else {
         if(args.length > index) {
            String s1 = this.parseText(sender, args, index).getText();
            if(GenUtil.lengthOf(s1) > 32) {
               throw new FormattedException(TeamDisplayTooLong.text(), s1, GenUtil.toText(32));
            }

            if(GenUtil.lengthOf(s1) > 0) {
               scoreboard.addTeam(s).setDisplayName(s1);
            } else {
               scoreboard.addTeam(s);
            }
         } else {
            scoreboard.addTeam(s);
         }

         notifyOperators(sender, this, TeamAddedNotice.text(), new Object[]{s});
      }
   }

   /**
    * Expects the team name at index, then an option word, then an optional value. The option
    * passes through GenUtil.normalize before each case-insensitive comparison, and
    * getObjectiveByName throws for an unknown team.
    */
   protected void modifyObjective(CommandContext sender, String[] args, int index) throws CommandException {
      Team scoreplayerteam = this.getObjectiveByName(args[index++]);
      if(scoreplayerteam != null) {
         String s = GenUtil.normalize(args[index++]);
         // An unknown option fails before the argument count is looked at.
         if(!GenUtil.equalsIgnoreCase(s, ColorWord.word()) && !GenUtil.equalsIgnoreCase(s, FriendlyFireWord.word()) && !GenUtil.equalsIgnoreCase(s, SeeInvisibleWord.word()) && !GenUtil.equalsIgnoreCase(s, NametagVisibilityWord.word()) && !GenUtil.equalsIgnoreCase(s, DeathMessageVisibilityWord.word())) {
            throw new UsageException(ModifyUsage.text(), new Object[0]);
         } else if(args.length == 4) {
            if(GenUtil.equalsIgnoreCase(s, ColorWord.word())) {
               throw new UsageException(OptionValueUsage.text(), new Object[]{s, joinNames(StringKeys.names(true, false))});
            } else if(!GenUtil.equalsIgnoreCase(s, FriendlyFireWord.word()) && !GenUtil.equalsIgnoreCase(s, SeeInvisibleWord.word())) {
               if(!GenUtil.equalsIgnoreCase(s, NametagVisibilityWord.word()) && !GenUtil.equalsIgnoreCase(s, DeathMessageVisibilityWord.word())) {
                  throw new UsageException(ModifyUsage.text(), new Object[0]);
               } else {
                  throw new UsageException(OptionValueUsage.text(), new Object[]{s, joinNames(Team.NameTagVisibility.names())});
               }
            } else {
               throw new UsageException(OptionValueUsage.text(), new Object[]{s, joinNames(GenUtil.copyArray(new String[]{StringProvider.trueValue(), StringProvider.falseValue()}))});
            }
         } else {
            // The value is at index 4; an invalid value throws the same listing as the
            // missing-value case.
            String s1 = args[index];
            if(GenUtil.equalsIgnoreCase(s, ColorWord.word())) {
               StringKeys textformatting = StringKeys.fromName(s1);
               // A null result, or a formatting for which isFancyStyling is true, is refused, so
               // only plain colours are accepted.
               if(textformatting == null || textformatting.isFancyStyling()) {
                  throw new UsageException(OptionValueUsage.text(), new Object[]{s, joinNames(StringKeys.names(true, false))});
               }

               // A colour sets three things: setCollisionRule gets the formatting, the prefix
               // becomes its string form and the suffix becomes the string form of RESET.
               scoreplayerteam.setCollisionRule(textformatting);
               scoreplayerteam.setPrefix(textformatting.toString());
               scoreplayerteam.setSuffix(StringKeys.RESET.toString());
            } else if(GenUtil.equalsIgnoreCase(s, FriendlyFireWord.word())) {
               if(!GenUtil.equalsIgnoreCase(s1, StringProvider.trueValue()) && !GenUtil.equalsIgnoreCase(s1, StringProvider.falseValue())) {
                  throw new UsageException(OptionValueUsage.text(), new Object[]{s, joinNames(GenUtil.copyArray(new String[]{StringProvider.trueValue(), StringProvider.falseValue()}))});
               }

               // The value match is case-insensitive, so any casing of the true word enables the
               // option and anything that matches the false word disables it.
               scoreplayerteam.setFriendlyFire(GenUtil.equalsIgnoreCase(s1, StringProvider.trueValue()));
            } else if(GenUtil.equalsIgnoreCase(s, SeeInvisibleWord.word())) {
               if(!GenUtil.equalsIgnoreCase(s1, StringProvider.trueValue()) && !GenUtil.equalsIgnoreCase(s1, StringProvider.falseValue())) {
                  throw new UsageException(OptionValueUsage.text(), new Object[]{s, joinNames(GenUtil.copyArray(new String[]{StringProvider.trueValue(), StringProvider.falseValue()}))});
               }

               scoreplayerteam.setSeeFriendlyInvisibles(GenUtil.equalsIgnoreCase(s1, StringProvider.trueValue()));
            } else if(GenUtil.equalsIgnoreCase(s, NametagVisibilityWord.word())) {
               // Both visibility options parse through NameTagVisibility.fromName; nametag goes to
               // setOwnVisibility and death message to setTeamVisibility.
               Team.NameTagVisibility ownVisibility = Team.NameTagVisibility.fromName(s1);
               if(ownVisibility == null) {
                  throw new UsageException(OptionValueUsage.text(), new Object[]{s, joinNames(Team.NameTagVisibility.names())});
               }

               scoreplayerteam.setOwnVisibility(ownVisibility);
            } else if(GenUtil.equalsIgnoreCase(s, DeathMessageVisibilityWord.word())) {
               Team.NameTagVisibility teamVisibility = Team.NameTagVisibility.fromName(s1);
               if(teamVisibility == null) {
                  throw new UsageException(OptionValueUsage.text(), new Object[]{s, joinNames(Team.NameTagVisibility.names())});
               }

               scoreplayerteam.setTeamVisibility(teamVisibility);
            }

            // The notice repeats the raw value argument as typed, not the parsed value.
            notifyOperators(sender, this, OptionSetNotice.text(), new Object[]{s, scoreplayerteam.getName(), s1});
         }
      }
   }

   /**
    * Removes the team named at index; the name is checked by getObjectiveByName, which throws if
    * it is unknown.
    */
   protected void removeObjective(CommandContext sender, String[] args, int index) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      Team scoreplayerteam = this.getObjectiveByName(args[index]);
      if(scoreplayerteam != null) {
         scoreboard.removeTeam(scoreplayerteam);
         notifyOperators(sender, this, TeamRemovedNotice.text(), new Object[]{scoreplayerteam.getName()});
      }

   }

   /**
    * Lists every objective: a green header with the count, then one line per objective giving
    * name, display name and criteria name. No QUERY_RESULT stat is set here.
    */
   protected void listTeams(CommandContext sender) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      Collection<ScoreObjective> collection = scoreboard.getObjectives();
      if(GenUtil.count(collection) <= 0) {
         throw new CommandException(NoObjectivesError.text(), new Object[0]);
      } else {
         FormattedText ichatcomponent = new FormattedText(ObjectivesHeader.text(), GenUtil.toText(GenUtil.count(collection)));
         ichatcomponent.getInfo().setColor(StringKeys.GREEN);
         sender.sendMessage(ichatcomponent);
         Iterator iscoreobjective = GenUtil.iterator(collection);

         while(GenUtil.hasNext(iscoreobjective)) {
            ScoreObjective scoreobjective = (ScoreObjective)GenUtil.next(iscoreobjective);
            sender.sendMessage(new FormattedText(ObjectiveLine.text(), scoreobjective.getName(), scoreobjective.getDisplayName(), scoreobjective.getCriteria().getName()));
         }

      }
   }

   /**
    * With a name at index, lists that team's members joined into one message. Without one, lists
    * all teams with each team's member count. QUERY_RESULT is set before the empty check, so an
    * empty result records 0 and then throws.
    */
   protected void listObjectives(CommandContext sender, String[] args, int index) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      if(args.length > index) {
         Team scoreplayerteam = this.getObjectiveByName(args[index]);
         if(scoreplayerteam == null) {
            return;
         }

         Collection<String> s2 = scoreplayerteam.getMembers();
         sender.setStat(CommandContext2.StatType.QUERY_RESULT, GenUtil.count(s2));
         if(GenUtil.count(s2) <= 0) {
            throw new CommandException(TeamNoMembersError.text(), new Object[]{scoreplayerteam.getName()});
         }

         FormattedText ichatcomponent1 = new FormattedText(TeamMembersHeader.text(), GenUtil.toText(GenUtil.count(s2)), scoreplayerteam.getName());
         ichatcomponent1.getInfo().setColor(StringKeys.GREEN);
         sender.sendMessage(ichatcomponent1);
         sender.sendMessage(new ChatComponent2(joinNames(GenUtil.toStringArray(s2))));
      } else {
         Collection<Team> collection = scoreboard.getTeams();
         sender.setStat(CommandContext2.StatType.QUERY_RESULT, GenUtil.count(collection));
         if(GenUtil.count(collection) <= 0) {
            throw new CommandException(NoTeamsError.text(), new Object[0]);
         }

         FormattedText ichatcomponent = new FormattedText(TeamsHeader.text(), GenUtil.toText(GenUtil.count(collection)));
         ichatcomponent.getInfo().setColor(StringKeys.GREEN);
         sender.sendMessage(ichatcomponent);
         Iterator teamIterator = GenUtil.iterator(collection);

         while(GenUtil.hasNext(teamIterator)) {
            Team scoreplayerteam1 = (Team)GenUtil.next(teamIterator);
            sender.sendMessage(new FormattedText(TeamEntryLine.text(), scoreplayerteam1.getName(), scoreplayerteam1.getDisplayName(), GenUtil.toText(GenUtil.count(scoreplayerteam1.getMembers()))));
         }
      }

   }

   /**
    * Adds entries to the team named at index. Names that addPlayerToTeam accepts go into set and
    * refused names into set1. Being sets, they keep each name once even if it is given twice or
    * matched by two selectors.
    */
   protected void testScores(CommandContext sender, String[] args, int index) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      String s = args[index++];
      Set<String> set = GenUtil.newSet();
      Set<String> set1 = GenUtil.newSet();
      // A player who gives no entries joins under their own name.
      if(sender instanceof EntityPlayer && index == args.length) {
         String s1 = this.getSenderPlayer(sender).getName();
         if(scoreboard.addPlayerToTeam(s1, s)) {
            GenUtil.addToSet(set, s1);
         } else {
            GenUtil.addToSet(set1, s1);
         }
      } else {
         while(index < args.length) {
            String s2 = args[index++];
            // Selector arguments expand through findEntities, and each entity's name passes
            // through toPlainName and then getEntityName; plain arguments go to getEntityName
            // directly.
            if(GenUtil.isSelector(s2, HeadingBridge.getHeading())) {
               List iterator = this.findEntities(sender, s2);
               Iterator iterator2 = GenUtil.iterateList(iterator);

               while(GenUtil.hasNext(iterator2)) {
                  Entity entity = (Entity)GenUtil.next(iterator2);
                  String s3 = this.getEntityName(sender, GenUtil.toPlainName(entity.getEntityName()));
                  if(scoreboard.addPlayerToTeam(s3, s)) {
                     GenUtil.addToSet(set, s3);
                  } else {
                     GenUtil.addToSet(set1, s3);
                  }
               }
            } else {
               String s4 = this.getEntityName(sender, s2);
               if(scoreboard.addPlayerToTeam(s4, s)) {
                  GenUtil.addToSet(set, s4);
               } else {
                  GenUtil.addToSet(set1, s4);
               }
            }
         }
      }

      // Successes are counted and announced before failures are raised, so a mixed run keeps its
      // joins and still ends with EntriesNotJoinedError; e.g. joining A, B and C with C refused
      // reports 2 joined, then fails naming C.
      if(!GenUtil.isEmpty(set)) {
         sender.setStat(CommandContext2.StatType.AFFECTED_ENTITIES, GenUtil.size(set));
         notifyOperators(sender, this, EntriesJoinedNotice.text(), new Object[]{GenUtil.toText(GenUtil.size(set)), s, joinNames(GenUtil.toArray(set, new String[GenUtil.size(set)]))});
      }

      if(!GenUtil.isEmpty(set1)) {
         throw new CommandException(EntriesNotJoinedError.text(), new Object[]{GenUtil.toText(GenUtil.size(set1)), s, joinNames(GenUtil.toArray(set1, new String[GenUtil.size(set1)]))});
      }
   }

   /**
    * Like testScores but for leaving: each name goes through removePlayerFromTeams, which takes no
    * team, so the entries start right at index. A player with no entries leaves under their own
    * name.
    */
   protected void resetScores(CommandContext sender, String[] args, int index) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      Set<String> set = GenUtil.newSet();
      Set<String> set1 = GenUtil.newSet();
      if(sender instanceof EntityPlayer && index == args.length) {
         String s2 = this.getSenderPlayer(sender).getName();
         if(scoreboard.removePlayerFromTeams(s2)) {
            GenUtil.addToSet(set, s2);
         } else {
            GenUtil.addToSet(set1, s2);
         }
      } else {
         while(index < args.length) {
            String s = args[index++];
            if(GenUtil.isSelector(s, HeadingBridge.getHeading())) {
               List iterator = this.findEntities(sender, s);
               Iterator iterator1 = GenUtil.iterateList(iterator);

               while(GenUtil.hasNext(iterator1)) {
                  Entity entity = (Entity)GenUtil.next(iterator1);
                  String s1 = this.getEntityName(sender, GenUtil.toPlainName(entity.getEntityName()));
                  if(scoreboard.removePlayerFromTeams(s1)) {
                     GenUtil.addToSet(set, s1);
                  } else {
                     GenUtil.addToSet(set1, s1);
                  }
               }
            } else {
               String s3 = this.getEntityName(sender, s);
               if(scoreboard.removePlayerFromTeams(s3)) {
                  GenUtil.addToSet(set, s3);
               } else {
                  GenUtil.addToSet(set1, s3);
               }
            }
         }
      }

      // As for joining, leavers are counted and announced before the failures are thrown, so
      // partial success stays applied.
      if(!GenUtil.isEmpty(set)) {
         sender.setStat(CommandContext2.StatType.AFFECTED_ENTITIES, GenUtil.size(set));
         notifyOperators(sender, this, EntriesLeftNotice.text(), new Object[]{GenUtil.toText(GenUtil.size(set)), joinNames(GenUtil.toArray(set, new String[GenUtil.size(set)]))});
      }

      if(!GenUtil.isEmpty(set1)) {
         throw new CommandException(EntriesNotLeftError.text(), new Object[]{GenUtil.toText(GenUtil.size(set1)), joinNames(GenUtil.toArray(set1, new String[GenUtil.size(set1)]))});
      }
   }

   /**
    * Removes each member of the team at index with removePlayerFromTeam, iterating the list
    * returned by copyList for the members. AFFECTED_ENTITIES is set to the member count before the
    * empty check, so an empty team records 0 and then throws TeamEmptyError.
    */
   protected void clearObjectiveEntries(CommandContext sender, String[] args, int index) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      Team scoreplayerteam = this.getObjectiveByName(args[index]);
      if(scoreplayerteam != null) {
         Collection<String> s = GenUtil.copyList(scoreplayerteam.getMembers());
         sender.setStat(CommandContext2.StatType.AFFECTED_ENTITIES, GenUtil.count(s));
         if(GenUtil.isEmptyCollection(s)) {
            throw new CommandException(TeamEmptyError.text(), new Object[]{scoreplayerteam.getName()});
         } else {
            Iterator iterator = GenUtil.iterator(s);

            while(GenUtil.hasNext(iterator)) {
               String s1 = (String)GenUtil.next(iterator);
               scoreboard.removePlayerFromTeam(s1, scoreplayerteam);
            }

            notifyOperators(sender, this, TeamClearedNotice.text(), new Object[]{GenUtil.toText(GenUtil.count(s)), scoreplayerteam.getName()});
         }
      }
   }

   /**
    * Removes the objective named teamName. The lookup passes edit false, so objectives with
    * read-only criteria can be removed as well.
    */
   protected void removeTeam(CommandContext sender, String teamName) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      ScoreObjective scoreobjective = this.getTeamByName(teamName, false);
      scoreboard.removeObjective(scoreobjective);
      notifyOperators(sender, this, ObjectiveRemovedNotice.text(), new Object[]{teamName});
   }

   /**
    * Maps the slot name at index to a number with getSlotIndex; a negative result means an unknown
    * slot. A given objective is resolved before the slot is checked, so an unknown objective is
    * reported even when the slot is also unknown.
    */
   protected void setDisplaySlot(CommandContext sender, String[] args, int index) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      String s = args[index++];
      int i = Scoreboard.getSlotIndex(s);
      ScoreObjective scoreobjective = null;
      if(args.length == 4) {
         scoreobjective = this.getTeamByName(args[index], false);
      }

      if(i < 0) {
         throw new CommandException(UnknownSlotError.text(), new Object[]{s});
      } else {
         // With 3 arguments the objective is still null here, so null is passed to setDisplaySlot
         // and the cleared notice follows.
         scoreboard.setDisplaySlot(i, scoreobjective);
         if(scoreobjective != null) {
            notifyOperators(sender, this, DisplaySlotNotice.text(), new Object[]{Scoreboard.getSlotName(i), scoreobjective.getName()});
         } else {
            notifyOperators(sender, this, DisplaySlotClearedNotice.text(), new Object[]{Scoreboard.getSlotName(i)});
         }
      }
   }

   /**
    * With a name, resolves it through getEntityName and prints one line per objective that holds a
    * score for it: value, objective display name, objective name. Without one, prints all score
    * names in one message. QUERY_RESULT is set before the empty check in both cases.
    */
   protected void listScores(CommandContext sender, String[] args, int index) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      if(args.length > index) {
         String s = this.getEntityName(sender, args[index]);
         Map<ScoreObjective, Score> map = scoreboard.getScoresForName(s);
         sender.setStat(CommandContext2.StatType.QUERY_RESULT, GenUtil.mapSize(map));
         if(GenUtil.mapSize(map) <= 0) {
            throw new CommandException(NoScoresForNameError.text(), new Object[]{s});
         }

         FormattedText ichatcomponent1 = new FormattedText(ScoresHeader.text(), GenUtil.toText(GenUtil.mapSize(map)), s);
         ichatcomponent1.getInfo().setColor(StringKeys.GREEN);
         sender.sendMessage(ichatcomponent1);
         // Iterates the map values, each of which is a Score.
         Iterator scoreIterator = GenUtil.iterator(GenUtil.mapValues(map));

         while(GenUtil.hasNext(scoreIterator)) {
            Score score = (Score)GenUtil.next(scoreIterator);
            sender.sendMessage(new FormattedText(ScoreLine.text(), GenUtil.toText(score.getScore()), score.getObjective().getDisplayName(), score.getObjective().getName()));
         }
      } else {
         Collection<String> collection = scoreboard.getScoreNames();
         sender.setStat(CommandContext2.StatType.QUERY_RESULT, GenUtil.count(collection));
         if(GenUtil.count(collection) <= 0) {
            throw new CommandException(NoScoresError.text(), new Object[0]);
         }

         FormattedText ichatcomponent = new FormattedText(ScoreNamesHeader.text(), GenUtil.toText(GenUtil.count(collection)));
         ichatcomponent.getInfo().setColor(StringKeys.GREEN);
         sender.sendMessage(ichatcomponent);
         sender.sendMessage(new ChatComponent2(joinNames(GenUtil.toStringArray(collection))));
      }

   }

   /**
    * Shared by set, add and remove. s is the action word just before index, and i keeps the
    * position of the entry argument so the entity can be fetched later for NBT matching. E.g.
    * players add A kills 5 gives s = add, name A, objective kills, j = 5 and no NBT.
    */
   protected void addScoreEntry(CommandContext sender, String[] args, int index) throws CommandException {
      String s = args[index - 1];
      int i = index;
      String s1 = this.getEntityName(sender, args[index++]);
      // Names longer than 40 characters are rejected before the objective is looked up.
      if(GenUtil.lengthOf(s1) > 40) {
         throw new FormattedException(ScoreNameTooLong.text(), s1, GenUtil.toText(40));
      } else {
         // The objective must be writable; a read-only criteria fails here, before the value is
         // parsed.
         ScoreObjective scoreobjective = this.getTeamByName(args[index++], true);
         // set parses the value with one-argument parseInt; add and remove pass 0 as the second
         // argument.
         int j = GenUtil.equalsIgnoreCase(s, SetWord.word())?this.parseInt(args[index++]):this.parseInt(args[index++], 0);
         // Arguments after the value are joined from index and parsed as an NBT compound. The
         // command goes on only if that compound deep-matches the NBT written from the entity at
         // args[i], and a parse failure turns into NbtParseError.
         if(args.length > index) {
            Entity e = this.getEntity(sender, args[i]);

            try {
               NbtCompound nbttagcompound = NbtParser.parse(joinFrom(args, index));
               NbtCompound nbttagcompound1 = new NbtCompound();
               e.writeToNbt(nbttagcompound1);
               if(!ProfileNbt.equalsDeep(nbttagcompound, nbttagcompound1, true)) {
                  throw new CommandException(ScoreNbtMismatchError.text(), new Object[]{s1});
               }
            } catch (PacketException parseException) {
               throw new CommandException(NbtParseError.text(), new Object[]{parseException.getMessage()});
            }
         }

         Scoreboard scoreboard = this.getWorldState();
         // getOrCreateScore is used so add and remove also work on names that had no score for
         // this objective yet.
         Score score = scoreboard.getOrCreateScore(s1, scoreobjective);
         if(GenUtil.equalsIgnoreCase(s, SetWord.word())) {
            score.setScore(j);
         } else if(GenUtil.equalsIgnoreCase(s, AddWord.word())) {
            score.increment(j);
         } else {
            // From execute the only other action word that reaches here is remove, so this
            // subtracts the value.
            score.decrement(j);
         }

         // The notice reports the score after the change, not the value that was typed.
         notifyOperators(sender, this, ScoreSetNotice.text(), new Object[]{scoreobjective.getName(), s1, GenUtil.toText(score.getScore())});
      }
   }

   /**
    * Resets scores for the entry at index. With an objective name after it, removeScore drops only
    * that objective's score; without one, removeScore gets a null objective and the cleared notice
    * is sent. The objective lookup skips the read-only check.
    */
   protected void setPlayerTeam(CommandContext sender, String[] args, int index) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      String s = this.getEntityName(sender, args[index++]);
      if(args.length > index) {
         ScoreObjective scoreobjective = this.getTeamByName(args[index++], false);
         scoreboard.removeScore(s, scoreobjective);
         notifyOperators(sender, this, PlayerTeamSetNotice.text(), new Object[]{scoreobjective.getName(), s});
      } else {
         scoreboard.removeScore(s, (ScoreObjective)null);
         notifyOperators(sender, this, PlayerTeamClearedNotice.text(), new Object[]{s});
      }

   }

   /**
    * Enables a trigger for one entry. After the 40-character limit and the objective lookup, the
    * criteria must be the TRIGGER instance, compared by identity; the score is then fetched or
    * created and setLocked(false) is applied.
    */
   protected void addTrigger(CommandContext sender, String[] args, int index) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      String s = this.getEntityName(sender, args[index++]);
      if(GenUtil.lengthOf(s) > 40) {
         throw new FormattedException(ScoreNameTooLong.text(), s, GenUtil.toText(40));
      } else {
         ScoreObjective scoreobjective = this.getTeamByName(args[index], false);
         if(scoreobjective.getCriteria() != ObjectiveCriteria.TRIGGER) {
            throw new CommandException(NotTriggerError.text(), new Object[]{scoreobjective.getName()});
         } else {
            Score score = scoreboard.getOrCreateScore(s, scoreobjective);
            score.setLocked(false);
            notifyOperators(sender, this, TriggerEnabledNotice.text(), new Object[]{scoreobjective.getName(), s});
         }
      }
   }

   /**
    * Tests whether an existing score lies in an inclusive range. hasScore is checked first, so a
    * missing score gives ScoreNotFoundError instead of being created by getOrCreateScore.
    */
   protected void checkScoreRange(CommandContext sender, String[] args, int index) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      String s = this.getEntityName(sender, args[index++]);
      if(GenUtil.lengthOf(s) > 40) {
         throw new FormattedException(ScoreNameTooLong.text(), s, GenUtil.toText(40));
      } else {
         ScoreObjective scoreobjective = this.getTeamByName(args[index++], false);
         if(!scoreboard.hasScore(s, scoreobjective)) {
            throw new CommandException(ScoreNotFoundError.text(), new Object[]{scoreobjective.getName(), s});
         } else {
            // The wildcard as minimum means Integer.MIN_VALUE. E.g. players test A kills 5 with
            // score 7: k = 5, index then reaches 5 = args.length, l = 2147483647, and 7 passes.
            int k = GenUtil.isSame(args[index], WildcardWord.word())?-2147483648:this.parseInt(args[index]);
            // index is advanced inside the condition. A maximum that is present and is not the
            // wildcard is parsed with k as the second parseInt argument; a missing or wildcard
            // maximum means Integer.MAX_VALUE.
            int l = ++index < args.length && !GenUtil.isSame(args[index], WildcardWord.word())?this.parseInt(args[index], k):2147483647;
            Score score = scoreboard.getOrCreateScore(s, scoreobjective);
            // Both bounds are inclusive, so score 5 with range 5..10 passes; an out-of-range score
            // throws with score, minimum and maximum, so the command counts as failed.
            if(score.getScore() >= k && score.getScore() <= l) {
               notifyOperators(sender, this, ScoreInRangeNotice.text(), new Object[]{GenUtil.toText(score.getScore()), GenUtil.toText(k), GenUtil.toText(l)});
            } else {
               throw new CommandException(ScoreOutOfRangeError.text(), new Object[]{GenUtil.toText(score.getScore()), GenUtil.toText(k), GenUtil.toText(l)});
            }
         }
      }
   }

   /**
    * Combines two scores in place. The target name and writable objective are at index and
    * index+1, the operator at index+2, and the source name and any objective at index+3 and
    * index+4. Both objectives are resolved before name lengths are checked, so an unknown
    * objective is reported first.
    */
   protected void applyScoreOperation(CommandContext sender, String[] args, int index) throws CommandException {
      Scoreboard scoreboard = this.getWorldState();
      String s = this.getEntityName(sender, args[index++]);
      ScoreObjective scoreobjective = this.getTeamByName(args[index++], true);
      String s1 = args[index++];
      String s2 = this.getEntityName(sender, args[index++]);
      ScoreObjective scoreobjective1 = this.getTeamByName(args[index], false);
      if(GenUtil.lengthOf(s) > 40) {
         throw new FormattedException(ScoreNameTooLong.text(), s, GenUtil.toText(40));
      } else if(GenUtil.lengthOf(s2) > 40) {
         throw new FormattedException(ScoreNameTooLong.text(), s2, GenUtil.toText(40));
      } else {
         Score score = scoreboard.getOrCreateScore(s, scoreobjective);
         // The source must already have a score; only the target may be created.
         if(!scoreboard.hasScore(s2, scoreobjective1)) {
            throw new CommandException(SourceScoreNotFoundError.text(), new Object[]{scoreobjective1.getName(), s2});
         } else {
            Score score1 = scoreboard.getOrCreateScore(s2, scoreobjective1);
            // Operators are matched with isSame. Plus, minus and times use Java int arithmetic, so
            // results past the int range wrap, e.g. 2147483647 + 1 gives -2147483648.
            if(GenUtil.isSame(s1, AddOperation.symbol())) {
               score.setScore(score.getScore() + score1.getScore());
            } else if(GenUtil.isSame(s1, SubtractOperation.symbol())) {
               score.setScore(score.getScore() - score1.getScore());
            } else if(GenUtil.isSame(s1, MultiplyOperation.symbol())) {
               score.setScore(score.getScore() * score1.getScore());
            } else if(GenUtil.isSame(s1, DivideOperation.symbol())) {
               // Division and modulo leave the target as it is when the source is 0 and still send
               // the notice. Java truncates toward zero, so -7 / 2 is -3 and -7 % 2 is -1.
               if(score1.getScore() != 0) {
                  score.setScore(score.getScore() / score1.getScore());
               }
            } else if(GenUtil.isSame(s1, ModuloOperation.symbol())) {
               if(score1.getScore() != 0) {
                  score.setScore(score.getScore() % score1.getScore());
               }
            } else if(GenUtil.isSame(s1, StringProvider.assignOperator())) {
               // Assignment copies the source value. min and max keep the smaller or larger value,
               // e.g. target 10 and source 3 give 3 for min and 10 for max.
               score.setScore(score1.getScore());
            } else if(GenUtil.isSame(s1, MinOperation.symbol())) {
               score.setScore(GenUtil.min(score.getScore(), score1.getScore()));
            } else if(GenUtil.isSame(s1, MaxOperation.symbol())) {
               score.setScore(GenUtil.max(score.getScore(), score1.getScore()));
            } else {
               // Any symbol not matched so far, other than swap, throws UnknownOperationError.
               // Swap exchanges the two values through a temporary, so target 10 and source 3
               // become target 3 and source 10; it is the only operator that writes the source
               // score.
               if(!GenUtil.isSame(s1, SwapOperation.symbol())) {
                  throw new CommandException(UnknownOperationError.text(), new Object[]{s1});
               }

               int i = score.getScore();
               score.setScore(score1.getScore());
               score1.setScore(i);
            }

            // The success notice carries no arguments, so it does not show the resulting values.
            notifyOperators(sender, this, OperationAppliedNotice.text());
         }
      }
   }

   /**
    * Suggests words for the argument being typed, chosen by args.length and the earlier words, at
    * the positions execute expects. Returns null when no case matches, e.g. a fifth argument under
    * objectives add.
    */
   @Override
   public List<String> getTabCompletions(CommandContext sender, String[] args, BlockPos pos) {
      if(args.length == 1) {
         return completeWith(args, new String[]{ObjectivesWord.word(), PlayersWord.word(), TeamsWord.word()});
      } else {
         if(GenUtil.equalsIgnoreCase(args[0], ObjectivesWord.word())) {
            if(args.length == 2) {
               return completeWith(args, new String[]{ListWord.word(), AddWord.word(), RemoveWord.word(), SetDisplayWord.word()});
            }

            if(GenUtil.equalsIgnoreCase(args[1], AddWord.word())) {
               if(args.length == 4) {
                  // The fourth argument of objectives add is a criteria, so the names registered
                  // in ObjectiveCriteria.BY_NAME are offered.
                  Set<String> s2 = GenUtil.namesOf(ObjectiveCriteria.BY_NAME);
                  return completeWith(args, s2);
               }
            } else if(GenUtil.equalsIgnoreCase(args[1], RemoveWord.word())) {
               if(args.length == 3) {
                  // remove offers every objective, read-only ones included, as removeTeam accepts
                  // them.
                  return completeWith(args, this.getTeamNames(false));
               }
            } else if(GenUtil.equalsIgnoreCase(args[1], SetDisplayWord.word())) {
               if(args.length == 3) {
                  // setdisplay offers slot names third and any objective fourth.
                  return completeWith(args, Scoreboard.getSlotNames());
               }

               if(args.length == 4) {
                  return completeWith(args, this.getTeamNames(false));
               }
            }
         } else if(GenUtil.equalsIgnoreCase(args[0], PlayersWord.word())) {
            if(args.length == 2) {
               return completeWith(args, new String[]{SetWord.word(), AddWord.word(), RemoveWord.word(), ResetWord.word(), ListWord.word(), EnableWord.word(), TestWord.word(), OperationWord.word()});
            }

            // For set, add, remove and reset, the third argument offers online player names and
            // the fourth offers writable objectives only.
            if(GenUtil.equalsIgnoreCase(args[1], SetWord.word()) || GenUtil.equalsIgnoreCase(args[1], AddWord.word()) || GenUtil.equalsIgnoreCase(args[1], RemoveWord.word()) || GenUtil.equalsIgnoreCase(args[1], ResetWord.word())) {
               if(args.length == 3) {
                  return completeWith(args, GameServer.getServer().getPlayerNames());
               }

               if(args.length == 4) {
                  return completeWith(args, this.getTeamNames(true));
               }
            } else if(GenUtil.equalsIgnoreCase(args[1], EnableWord.word())) {
               if(args.length == 3) {
                  return completeWith(args, GameServer.getServer().getPlayerNames());
               }

               if(args.length == 4) {
                  // enable offers only objectives whose criteria is TRIGGER.
                  return completeWith(args, this.getTriggerNames());
               }
            } else if(GenUtil.equalsIgnoreCase(args[1], ListWord.word()) || GenUtil.equalsIgnoreCase(args[1], TestWord.word())) {
               if(args.length == 3) {
                  // list and test offer score names already on the scoreboard rather than online
                  // players; test also offers any objective fourth.
                  return completeWith(args, this.getWorldState().getScoreNames());
               }

               if(args.length == 4 && GenUtil.equalsIgnoreCase(args[1], TestWord.word())) {
                  return completeWith(args, this.getTeamNames(false));
               }
            } else if(GenUtil.equalsIgnoreCase(args[1], OperationWord.word())) {
               if(args.length == 3) {
                  // operation offers, in order: target score names, writable objectives, the nine
                  // operator symbols, online players as source, and any objective.
                  return completeWith(args, this.getWorldState().getScoreNames());
               }

               if(args.length == 4) {
                  return completeWith(args, this.getTeamNames(true));
               }

               if(args.length == 5) {
                  return completeWith(args, new String[]{AddOperation.symbol(), SubtractOperation.symbol(), MultiplyOperation.symbol(), DivideOperation.symbol(), ModuloOperation.symbol(), StringProvider.assignOperator(), MinOperation.symbol(), MaxOperation.symbol(), SwapOperation.symbol()});
               }

               if(args.length == 6) {
                  return completeWith(args, GameServer.getServer().getPlayerNames());
               }

               if(args.length == 7) {
                  return completeWith(args, this.getTeamNames(false));
               }
            }
         } else if(GenUtil.equalsIgnoreCase(args[0], TeamsWord.word())) {
            if(args.length == 2) {
               return completeWith(args, new String[]{AddWord.word(), RemoveWord.word(), JoinWord.word(), LeaveWord.word(), EmptyWord.word(), ListWord.word(), ModifyWord.word()});
            }

            if(GenUtil.equalsIgnoreCase(args[1], JoinWord.word())) {
               if(args.length == 3) {
                  // join offers team names for the third argument and online players for every
                  // later one.
                  return completeWith(args, this.getWorldState().getTeamNames());
               }

               if(args.length >= 4) {
                  return completeWith(args, GameServer.getServer().getPlayerNames());
               }
            } else {
               if(GenUtil.equalsIgnoreCase(args[1], LeaveWord.word())) {
                  // leave offers online players at every position after the action word.
                  return completeWith(args, GameServer.getServer().getPlayerNames());
               }

               // empty, list and remove offer team names for the third argument only.
               if(GenUtil.equalsIgnoreCase(args[1], EmptyWord.word()) || GenUtil.equalsIgnoreCase(args[1], ListWord.word()) || GenUtil.equalsIgnoreCase(args[1], RemoveWord.word())) {
                  if(args.length == 3) {
                     return completeWith(args, this.getWorldState().getTeamNames());
                  }
               } else if(GenUtil.equalsIgnoreCase(args[1], ModifyWord.word())) {
                  if(args.length == 3) {
                     return completeWith(args, this.getWorldState().getTeamNames());
                  }

                  if(args.length == 4) {
                     return completeWith(args, new String[]{ColorWord.word(), FriendlyFireWord.word(), SeeInvisibleWord.word(), NametagVisibilityWord.word(), DeathMessageVisibilityWord.word()});
                  }

                  if(args.length == 5) {
                     // Value suggestions depend on the option word at args[3], mirroring the lists
                     // modifyObjective prints in its usage errors.
                     if(GenUtil.equalsIgnoreCase(args[3], ColorWord.word())) {
                        return completeWith(args, StringKeys.names(true, false));
                     }

                     if(GenUtil.equalsIgnoreCase(args[3], NametagVisibilityWord.word()) || GenUtil.equalsIgnoreCase(args[3], DeathMessageVisibilityWord.word())) {
                        return completeWith(args, Team.NameTagVisibility.names());
                     }

                     if(GenUtil.equalsIgnoreCase(args[3], FriendlyFireWord.word()) || GenUtil.equalsIgnoreCase(args[3], SeeInvisibleWord.word())) {
                        return completeWith(args, new String[]{StringProvider.trueValue(), StringProvider.falseValue()});
                     }
                  }
               }
            }
         }

         return null;
      }
   }

   /**
    * Collects objective names in the order the scoreboard returns them. With writableOnly true,
    * objectives whose criteria is read-only are left out, the same test getTeamByName makes with
    * edit true.
    */
   protected List<String> getTeamNames(boolean writableOnly) {
      Collection<ScoreObjective> collection = this.getWorldState().getObjectives();
      List<String> list = GenUtil.newList();
      Iterator iscoreobjective = GenUtil.iterator(collection);

      while(GenUtil.hasNext(iscoreobjective)) {
         ScoreObjective scoreobjective = (ScoreObjective)GenUtil.next(iscoreobjective);
         if(!writableOnly || !scoreobjective.getCriteria().isReadOnly()) {
            GenUtil.addToList(list, scoreobjective.getName());
         }
      }

      return list;
   }

   /**
    * Collects names of objectives whose criteria is the TRIGGER instance, the same identity test
    * addTrigger makes.
    */
   protected List<String> getTriggerNames() {
      Collection<ScoreObjective> collection = this.getWorldState().getObjectives();
      List<String> list = GenUtil.newList();
      Iterator iscoreobjective = GenUtil.iterator(collection);

      while(GenUtil.hasNext(iscoreobjective)) {
         ScoreObjective scoreobjective = (ScoreObjective)GenUtil.next(iscoreobjective);
         if(scoreobjective.getCriteria() == ObjectiveCriteria.TRIGGER) {
            GenUtil.addToList(list, scoreobjective.getName());
         }
      }

      return list;
   }

   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      // Marks the argument positions that hold entry names for wildcard expansion. players
      // operation has two, 2 for the target and 5 for the source; other players actions and every
      // teams action use 2; objectives has none. E.g. a wildcard at index 5 of a 7-argument
      // players operation is expanded as the source name.
      return GenUtil.equalsIgnoreCase(args[0], PlayersWord.word())?args.length > 1 && GenUtil.equalsIgnoreCase(args[1], OperationWord.word())?index == 2 || index == 5:index == 2:GenUtil.equalsIgnoreCase(args[0], TeamsWord.word()) && index == 2;
   }
}
