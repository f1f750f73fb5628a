package app.ui;

import java.util.Collection;
import java.util.Set;

import app.util.GenUtil;

/**
 * A team of a scoreboard: its members' names, display name, prefix and suffix, colour,
 * friendly fire and whether name tags and death messages show to others.
 */
public class Team {
   private final Scoreboard scoreboard;
   private final String name;
   private final Set<String> members = GenUtil.newHashSet();
   private String displayName;
   private String prefix;
   private String suffix;
   private boolean friendlyFire = true;
   private boolean seeFriendlyInvisibles = true;
   private NameTagVisibility ownVisibility = NameTagVisibility.ALWAYS;
   private NameTagVisibility teamVisibility = NameTagVisibility.ALWAYS;
   private StringKeys collisionRule = StringKeys.RESET;

   public Team(Scoreboard scoreboard, String name) {
      this.scoreboard = scoreboard;
      this.name = name;
      this.displayName = name;
      this.prefix = "";
      this.suffix = this.prefix;
   }

   public String getName() {
      return this.name;
   }

   /** The name between the team's prefix and suffix; the name alone without a team. */
   public static String formatName(Team team, String name) {
      return team == null ? name : GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(team.getPrefix()), name), team.getSuffix()));
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public void setDisplayName(String displayName) {
      if (displayName == null) {
         throw new IllegalArgumentException();
      }
      this.displayName = displayName;
      this.scoreboard.onTeamUpdated(this);
   }

   public Collection<String> getMembers() {
      return this.members;
   }

   public String getPrefix() {
      return this.prefix;
   }

   public void setPrefix(String prefix) {
      if (prefix == null) {
         throw new IllegalArgumentException();
      }
      this.prefix = prefix;
      this.scoreboard.onTeamUpdated(this);
   }

   public String getSuffix() {
      return this.suffix;
   }

   public void setSuffix(String suffix) {
      this.suffix = suffix;
      this.scoreboard.onTeamUpdated(this);
   }

   public boolean isSameTeam(Team other) {
      return other != null && this == other;
   }

   public boolean isFriendlyFire() {
      return this.friendlyFire;
   }

   public void setFriendlyFire(boolean friendlyFire) {
      this.friendlyFire = friendlyFire;
      this.scoreboard.onTeamUpdated(this);
   }

   public boolean canSeeFriendlyInvisibles() {
      return this.seeFriendlyInvisibles;
   }

   public void setSeeFriendlyInvisibles(boolean seeFriendlyInvisibles) {
      this.seeFriendlyInvisibles = seeFriendlyInvisibles;
      this.scoreboard.onTeamUpdated(this);
   }

   /** Who sees the name tags of the members. */
   public NameTagVisibility getOwnVisibility() {
      return this.ownVisibility;
   }

   public void setOwnVisibility(NameTagVisibility visibility) {
      this.ownVisibility = visibility;
      this.scoreboard.onTeamUpdated(this);
   }

   /** Who sees the death messages of the members. */
   public NameTagVisibility getTeamVisibility() {
      return this.teamVisibility;
   }

   public void setTeamVisibility(NameTagVisibility visibility) {
      this.teamVisibility = visibility;
      this.scoreboard.onTeamUpdated(this);
   }

   /** The team's colour. */
   public StringKeys getCollisionRule() {
      return this.collisionRule;
   }

   public void setCollisionRule(StringKeys color) {
      this.collisionRule = color;
   }

   /** To whom a team's name tags or death messages show. */
   public static enum NameTagVisibility {
      ALWAYS(0),
      NEVER(1),
      HIDE_FOR_OTHER_TEAMS(2),
      HIDE_FOR_OWN_TEAM(3);

      /** The option value, made from the constant. */
      public final String name;
      public final int id;

      private NameTagVisibility(int id) {
         this.id = id;
         this.name = GenUtil.toLowerCase(GenUtil.enumName(this));
      }

      public static String[] names() {
         String[] names = new String[values().length];
         for (int i = 0; i < names.length; ++i) {
            names[i] = values()[i].name;
         }
         return names;
      }

      public static NameTagVisibility fromName(String name) {
         for (NameTagVisibility visibility : values()) {
            if (GenUtil.textEquals(visibility.name, name)) {
               return visibility;
            }
         }
         return null;
      }
   }
}
