/*
 * Keeps objectives, per-name scores, display slots and teams in several maps that each operation
 * updates together. Objectives are indexed both by name and by criteria, and scores form a
 * two-level map from entry name to objective to Score. Each player name maps to at most one team,
 * and that team's member collection is kept in step with the map. Mutating methods call the empty
 * on... hooks after the state has changed, so a subclass can react. Static helpers convert between
 * the 19 display-slot indices and their names.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.GenUtil;
import app.bridge2.SecondSlotNameHolder;
import app.bridge2.StateHolder;
import app.bridge2.ThirdSlotNameHolder;
import app.bridge2.ColorSlotPrefixHolder;
import app.bridge2.RecordHolder2;
import app.bridge2.ItemHolder2;
import app.bridge2.EntryHolder;
import app.bridge2.TermHolder;
import app.bridge2.AshProvider;
import app.bridge2.BirchProvider2;
import app.bridge2.CedarProvider;
import app.bridge2.ElmProvider;
import app.bridge2.FirstSlotNameHolder;

public class Scoreboard {
   private final Map<String, ScoreObjective> objectivesByName = GenUtil.newMap();
   /**
    * Each criteria's list holds its objectives in the order they were added; lists are created on
    * first use and are not removed when they become empty.
    */
   private final Map<ObjectiveCriteria, List<ScoreObjective>> objectivesByCriteria = GenUtil.newMap();
   /**
    * Outer key is the entry name; the inner map holds that name's Score for each objective it has
    * one for.
    */
   private final Map<String, Map<ScoreObjective, Score>> scoresByName = GenUtil.newMap();
   /**
    * Indices 0 to 2 are the three named slots and 3 to 18 are one slot per formatting key,
    * matching getSlotName.
    */
   private final ScoreObjective[] displaySlots = new ScoreObjective[19];
   private final Map<String, Team> teamsByName = GenUtil.newMap();
   /**
    * The reverse index of team membership; it must agree with each Team's member collection.
    */
   private final Map<String, Team> teamsByPlayer = GenUtil.newMap();
   /**
    * A lazily built cache of getSlotName for all 19 indices, shared by all instances.
    */
   private static String[] slotNames = null;

   public ScoreObjective getObjective(String name) {
      return (ScoreObjective)GenUtil.mapGet(this.objectivesByName, name);
   }

   public ScoreObjective addObjective(String name, ObjectiveCriteria criteria) {
      // Names longer than 16 characters are rejected before the duplicate check runs.
      if(GenUtil.length(name) > 16) {
         throw new IllegalArgumentException(GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(BirchProvider2.getText()), name), AshProvider.getText())));
      } else {
         ScoreObjective scoreobjective = this.getObjective(name);
         // An existing name throws instead of being replaced.
         if(scoreobjective != null) {
            throw new IllegalArgumentException(GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(RecordHolder2.getRecord()), name), ElmProvider.getText())));
         } else {
            ScoreObjective scoreobjective1 = new ScoreObjective(this, name, criteria);
            List<ScoreObjective> list = (List)GenUtil.mapGet(this.objectivesByCriteria, criteria);
            if(list == null) {
               list = GenUtil.newList();
               GenUtil.mapPut(this.objectivesByCriteria, criteria, list);
            }

            GenUtil.listAdd(list, scoreobjective1);
            GenUtil.mapPut(this.objectivesByName, name, scoreobjective1);
            // The hook runs only after both indexes hold the new objective.
            this.onObjectiveAdded(scoreobjective1);
            return scoreobjective1;
         }
      }
   }

   public Collection<ScoreObjective> getObjectivesForCriteria(ObjectiveCriteria criteria) {
      Collection<ScoreObjective> objectives = (Collection)GenUtil.mapGet(this.objectivesByCriteria, criteria);
      // With no objectives for the criteria, a new empty list is returned rather than null.
      return objectives == null?GenUtil.newList():GenUtil.unmodifiableCollection(objectives);
   }

   public boolean hasScore(String name, ScoreObjective objective) {
      Map<ScoreObjective, Score> map = (Map)GenUtil.mapGet(this.scoresByName, name);
      if(map == null) {
         return false;
      } else {
         Score score = (Score)GenUtil.mapGet(map, objective);
         return score != null;
      }
   }

   public Score getOrCreateScore(String name, ScoreObjective objective) {
      // Entry names may be up to 40 characters, more than the 16 allowed for objectives and teams.
      if(GenUtil.length(name) > 40) {
         throw new IllegalArgumentException(GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(TermHolder.getTerm()), name), AshProvider.getText())));
      } else {
         Map<ScoreObjective, Score> map = (Map)GenUtil.mapGet(this.scoresByName, name);
         // The inner map and the Score are both created lazily, so a second call with the same
         // arguments returns the same Score.
         if(map == null) {
            map = GenUtil.newMap();
            GenUtil.mapPut(this.scoresByName, name, map);
         }

         Score score = (Score)GenUtil.mapGet(map, objective);
         if(score == null) {
            score = new Score(this, objective, name);
            GenUtil.mapPut(map, objective, score);
         }

         return score;
      }
   }

   /**
    * Scans every entry name's map, so the cost grows with the number of names; the result is
    * sorted with Score.COMPARATOR.
    */
   public Collection<Score> getScoresForObjective(ScoreObjective objective) {
      List<Score> arraylist = GenUtil.newList();
      Iterator iterator = GenUtil.collectionIterator(GenUtil.mapValues(this.scoresByName));

      while(GenUtil.hasNext(iterator)) {
         Map<ScoreObjective, Score> map = (Map)GenUtil.next(iterator);
         Score score = (Score)GenUtil.mapGet(map, objective);
         if(score != null) {
            GenUtil.listAdd(arraylist, score);
         }
      }

      GenUtil.sort(arraylist, Score.COMPARATOR);
      return arraylist;
   }

   public Collection<ScoreObjective> getObjectives() {
      return GenUtil.mapValues(this.objectivesByName);
   }

   public Collection<String> getScoreNames() {
      return GenUtil.mapKeySet(this.scoresByName);
   }

   public void removeScore(String name, ScoreObjective objective) {
      // A null objective drops every score for the name, and the hook fires only if the name had
      // any.
      if(objective == null) {
         Map<ScoreObjective, Score> map1 = (Map)GenUtil.mapRemove(this.scoresByName, name);
         if(map1 != null) {
            this.onScoreNameRemoved(name);
         }
      } else {
         Map<ScoreObjective, Score> map = (Map)GenUtil.mapGet(this.scoresByName, name);
         if(map != null) {
            Score score = (Score)GenUtil.mapRemove(map, objective);
            // When the removal empties the name's map, the whole name is dropped and
            // onScoreNameRemoved fires instead of onScoreRemoved.
            if(GenUtil.mapSize(map) < 1) {
               Map<ScoreObjective, Score> map1 = (Map)GenUtil.mapRemove(this.scoresByName, name);
               if(map1 != null) {
                  this.onScoreNameRemoved(name);
               }
            } else if(score != null) {
               this.onScoreRemoved(name, objective);
            }
         }
      }

   }

   public Collection<Score> getAllScores() {
      // Flattens every name's scores into one unsorted list.
      Collection<Map<ScoreObjective, Score>> collection = GenUtil.mapValues(this.scoresByName);
      List<Score> arraylist = GenUtil.newList();
      Iterator iterator = GenUtil.collectionIterator(collection);

      while(GenUtil.hasNext(iterator)) {
         Map<ScoreObjective, Score> map = (Map)GenUtil.next(iterator);
         GenUtil.addAll(arraylist, GenUtil.mapValues(map));
      }

      return arraylist;
   }

   public Map<ScoreObjective, Score> getScoresForName(String name) {
      Map<ScoreObjective, Score> map = (Map)GenUtil.mapGet(this.scoresByName, name);
      // An unknown name gets a new empty map that is not stored, so writing into it does not
      // change the scoreboard.
      if(map == null) {
         map = GenUtil.newMap();
      }

      return map;
   }

   /**
    * Unregisters the objective from the name index, every display slot showing it, its criteria
    * list and each name's score map, then fires the hook; inner maps left empty this way stay
    * keyed in scoresByName.
    */
   public void removeObjective(ScoreObjective objective) {
      GenUtil.mapRemove(this.objectivesByName, objective.getName());

      for(int i = 0; i < 19; ++i) {
         if(this.getDisplaySlot(i) == objective) {
            this.setDisplaySlot(i, (ScoreObjective)null);
         }
      }

      List<ScoreObjective> list = (List)GenUtil.mapGet(this.objectivesByCriteria, objective.getCriteria());
      if(list != null) {
         GenUtil.listRemove(list, objective);
      }

      Iterator iterator = GenUtil.collectionIterator(GenUtil.mapValues(this.scoresByName));

      while(GenUtil.hasNext(iterator)) {
         Map<ScoreObjective, Score> map = (Map)GenUtil.next(iterator);
         GenUtil.mapRemove(map, objective);
      }

      this.onObjectiveRemoved(objective);
   }

   public void setDisplaySlot(int slot, ScoreObjective objective) {
      // slot must be 0 to 18, otherwise the array access throws ArrayIndexOutOfBoundsException.
      this.displaySlots[slot] = objective;
   }

   public ScoreObjective getDisplaySlot(int slot) {
      return this.displaySlots[slot];
   }

   public Team getTeam(String name) {
      return (Team)GenUtil.mapGet(this.teamsByName, name);
   }

   public Team addTeam(String name) {
      // Team names have the same 16-character limit and duplicate rule as objectives.
      if(GenUtil.length(name) > 16) {
         throw new IllegalArgumentException(GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(EntryHolder.getEntry()), name), AshProvider.getText())));
      } else {
         Team team = this.getTeam(name);
         if(team != null) {
            throw new IllegalArgumentException(GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(CedarProvider.getText()), name), ElmProvider.getText())));
         } else {
            team = new Team(this, name);
            GenUtil.mapPut(this.teamsByName, name, team);
            this.onTeamAdded(team);
            return team;
         }
      }
   }

   public void removeTeam(Team team) {
      GenUtil.mapRemove(this.teamsByName, team.getName());
      // Clears each member's entry in teamsByPlayer; the team's own member collection is left
      // unchanged.
      Iterator iterator = GenUtil.collectionIterator(team.getMembers());

      while(GenUtil.hasNext(iterator)) {
         String s = (String)GenUtil.next(iterator);
         GenUtil.mapRemove(this.teamsByPlayer, s);
      }

      this.onTeamRemoved(team);
   }

   public boolean addPlayerToTeam(String player, String newTeam) {
      // The length check comes first, so an over-long name throws even when the team does not
      // exist.
      if(GenUtil.length(player) > 40) {
         throw new IllegalArgumentException(GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(TermHolder.getTerm()), player), AshProvider.getText())));
      } else if(!GenUtil.mapContainsKey(this.teamsByName, newTeam)) {
         return false;
      } else {
         Team team = this.getTeam(newTeam);
         // A player is in at most one team, so any earlier membership is removed first.
         if(this.getPlayersTeam(player) != null) {
            this.removePlayerFromTeams(player);
         }

         GenUtil.mapPut(this.teamsByPlayer, player, team);
         GenUtil.collectionAdd(team.getMembers(), player);
         return true;
      }
   }

   public boolean removePlayerFromTeams(String player) {
      Team oldTeam = this.getPlayersTeam(player);
      if(oldTeam != null) {
         this.removePlayerFromTeam(player, oldTeam);
         return true;
      } else {
         return false;
      }
   }

   public void removePlayerFromTeam(String player, Team oldTeam) {
      // Throws when the player is not in oldTeam, including when the player is in no team at all.
      if(this.getPlayersTeam(player) != oldTeam) {
         throw new IllegalStateException(GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(ItemHolder2.getItem()), oldTeam.getName()), StateHolder.getStateText())));
      } else {
         GenUtil.mapRemove(this.teamsByPlayer, player);
         GenUtil.collectionRemove(oldTeam.getMembers(), player);
      }
   }

   public Collection<String> getTeamNames() {
      return GenUtil.mapKeySet(this.teamsByName);
   }

   public Collection<Team> getTeams() {
      return GenUtil.mapValues(this.teamsByName);
   }

   public Team getPlayersTeam(String player) {
      return (Team)GenUtil.mapGet(this.teamsByPlayer, player);
   }

   /**
    * The hooks are empty here; this class calls the added and removed ones after the change, while
    * onObjectiveUpdated, onScoreUpdated and onTeamUpdated are not called here.
    */
   public void onObjectiveAdded(ScoreObjective objective) {
   }

   public void onObjectiveUpdated(ScoreObjective objective) {
   }

   public void onObjectiveRemoved(ScoreObjective objective) {
   }

   public void onScoreUpdated(Score score) {
   }

   public void onScoreNameRemoved(String name) {
   }

   public void onScoreRemoved(String name, ScoreObjective objective) {
   }

   public void onTeamAdded(Team team) {
   }

   public void onTeamUpdated(Team team) {
   }

   public void onTeamRemoved(Team team) {
   }

   public static String getSlotName(int slot) {
      switch(slot) {
      case 0:
         return FirstSlotNameHolder.getFirstSlotName();
      case 1:
         return SecondSlotNameHolder.getSecondSlotName();
      case 2:
         return ThirdSlotNameHolder.getThirdSlotName();
      default:
         // Indices 3 to 18 map to formatting keys 0 to 15, e.g. slot 5 uses StringKeys.byIndex(2)
         // with the colour prefix; a null key, RESET or any index outside 0 to 18 gives null.
         if(slot >= 3 && slot <= 18) {
            StringKeys textformatting = StringKeys.byIndex(slot - 3);
            if(textformatting != null && textformatting != StringKeys.RESET) {
               return GenUtil.toText(GenUtil.append(new StringBuilder(ColorSlotPrefixHolder.getColorSlotPrefix()), textformatting.getFriendlyName()));
            }
         }

         return null;
      }
   }

   public static int getSlotIndex(String slotName) {
      if(GenUtil.isEqual(slotName, FirstSlotNameHolder.getFirstSlotName())) {
         return 0;
      } else if(GenUtil.isEqual(slotName, SecondSlotNameHolder.getSecondSlotName())) {
         return 1;
      } else if(GenUtil.isEqual(slotName, ThirdSlotNameHolder.getThirdSlotName())) {
         return 2;
      } else {
         // This is the inverse of getSlotName, e.g. a prefixed name whose key has colour index 2
         // gives slot 5; unknown names and keys with a negative colour index give -1.
         if(GenUtil.startsWith(slotName, ColorSlotPrefixHolder.getColorSlotPrefix())) {
            String s = GenUtil.substring(slotName, GenUtil.length(ColorSlotPrefixHolder.getColorSlotPrefix()));
            StringKeys textformatting = StringKeys.fromName(s);
            if(textformatting != null && textformatting.getColorIndex() >= 0) {
               return textformatting.getColorIndex() + 3;
            }
         }

         return -1;
      }
   }

   public static String[] getSlotNames() {
      // Built on the first call and then reused; every caller gets the same shared array.
      if(slotNames == null) {
         slotNames = new String[19];

         for(int i = 0; i < 19; ++i) {
            slotNames[i] = getSlotName(i);
         }
      }

      return slotNames;
   }

   public void resetEntityScores(Entity entity) {
      // Players and entities flagged as score-ignored are skipped; the normalised name is the key
      // for both the score removal and the team removal.
      if(entity != null && !(entity instanceof EntityPlayer) && !entity.isScoreIgnored()) {
         String s = GenUtil.normalizeKey(entity.getName());
         this.removeScore(s, (ScoreObjective)null);
         this.removePlayerFromTeams(s);
      }

   }
}
