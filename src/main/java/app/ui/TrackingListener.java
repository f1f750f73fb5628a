package app.ui;

import app.server.GameServer;

/**
 * The scoreboard of a server world: every change marks its save data as changed, so the next
 * save writes it.
 */
public class TrackingListener extends Scoreboard {
   private final GameServer server;
   private ScoreboardSerializer listener;

   public TrackingListener(GameServer server) {
      this.server = server;
   }

   public void setListener(ScoreboardSerializer listener) {
      this.listener = listener;
   }

   private void markDirty() {
      if (this.listener != null) {
         this.listener.enable();
      }
   }

   @Override
   public void onObjectiveAdded(ScoreObjective objective) {
      super.onObjectiveAdded(objective);
      this.markDirty();
   }

   @Override
   public void onObjectiveUpdated(ScoreObjective objective) {
      super.onObjectiveUpdated(objective);
      this.markDirty();
   }

   @Override
   public void onObjectiveRemoved(ScoreObjective objective) {
      super.onObjectiveRemoved(objective);
      this.markDirty();
   }

   @Override
   public void onScoreUpdated(Score score) {
      super.onScoreUpdated(score);
      this.markDirty();
   }

   @Override
   public void onScoreNameRemoved(String name) {
      super.onScoreNameRemoved(name);
      this.markDirty();
   }

   @Override
   public void onScoreRemoved(String name, ScoreObjective objective) {
      super.onScoreRemoved(name, objective);
      this.markDirty();
   }

   @Override
   public void onTeamAdded(Team team) {
      super.onTeamAdded(team);
      this.markDirty();
   }

   @Override
   public void onTeamUpdated(Team team) {
      super.onTeamUpdated(team);
      this.markDirty();
   }

   @Override
   public void onTeamRemoved(Team team) {
      super.onTeamRemoved(team);
      this.markDirty();
   }

   @Override
   public void setDisplaySlot(int slot, ScoreObjective objective) {
      super.setDisplaySlot(slot, objective);
      this.markDirty();
   }

   @Override
   public boolean addPlayerToTeam(String player, String newTeam) {
      boolean added = super.addPlayerToTeam(player, newTeam);
      if (added) {
         this.markDirty();
      }

      return added;
   }

   @Override
   public void removePlayerFromTeam(String player, Team oldTeam) {
      super.removePlayerFromTeam(player, oldTeam);
      this.markDirty();
   }
}
