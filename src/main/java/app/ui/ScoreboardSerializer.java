/*
 * Loads a scoreboard's objectives, scores, display slots and teams from a compound tag in onEnter
 * and writes them back in onExit. A tag that arrives before any scoreboard is set is kept in
 * pendingTag and loaded by setScoreboard. Objectives load first because scores and display slots
 * look objectives up by name, and each team is created before its members are added. The writers
 * leave out entries the readers could not rebuild, such as scores without an objective or
 * objectives without criteria.
 */
package app.ui;

import java.util.Iterator;

import org.apache.logging.log4j.Logger;

import app.bridge2.IndexerBridge;
import app.bridge2.StringHolder03;
import app.bridge2.StringHolder06;
import app.bridge2.StringHolder07;
import app.bridge2.StringHolder08;
import app.bridge2.WriterBridge;
import app.bridge2.KeyHolder;
import app.bridge2.MessageHolder;
import app.bridge2.NameHolder;
import app.bridge2.SubtitleHolder3;
import app.bridge2.HeadingHolder4;
import app.bridge2.LabelHolder6;
import app.bridge2.LimeProvider;
import app.bridge2.MintProvider2;
import app.bridge2.TextBridge1;
import app.bridge2.TextBridge2;
import app.bridge2.TextBridge3;
import app.bridge2.TextBridge4;
import app.bridge2.TextBridge5;
import app.bridge2.TextBridge6;
import app.bridge2.TextBridge7;
import app.bridge2.GazeboFacade;
import app.ui.ObjectiveCriteria.RenderType;
import app.ui.Team.NameTagVisibility;
import app.util.GenUtil;

public class ScoreboardSerializer extends BaseAction {
    private static final Logger LOGGER = GenUtil.getLogger();
    private Scoreboard scoreboard;
    // Held back until a scoreboard is set
    private NbtCompound pendingTag;

    public ScoreboardSerializer() {
        this(NameHolder.getName());
    }

    public ScoreboardSerializer(String name) {
        super(name);
    }

    /**
     * Any tag held from an earlier onEnter is loaded now through the same path.
     */
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
        if (this.pendingTag != null) {
            this.onEnter(this.pendingTag);
        }
    }

    @Override
    public void onEnter(NbtCompound tag) {
        if (this.scoreboard == null) {
            this.pendingTag = tag;
        } else {
            // Objectives and scores are read unconditionally; display slots and teams only when
            // their key holds the checked type.
            this.loadObjectives(tag.getList(StringHolder07.resolve(), 10));
            this.loadScores(tag.getList(StringHolder08.resolve(), 10));
            if (tag.hasTagType(StringHolder06.resolve(), 10)) {
                this.loadDisplaySlots(tag.getCompound(StringHolder06.resolve()));
            }

            if (tag.hasTagType(StringHolder03.resolve(), 9)) {
                this.loadTeams(tag.getList(StringHolder03.resolve(), 10));
            }

        }
    }

    /**
     * Names over 16 characters keep their first 16 and display names over 32 keep their first 32,
     * so a 20-character team name loses its last 4.
     */
    protected void loadTeams(NbtList list) {
        for(int i = 0; i < list.size(); ++i) {
            NbtCompound teamTag = list.getCompoundAt(i);
            String name = teamTag.getString(WriterBridge.writerText());
            if (GenUtil.length(name) > 16) {
                name = GenUtil.substring(name, 0, 16);
            }

            Team team = this.scoreboard.addTeam(name);
            String value = teamTag.getString(TextBridge6.text6());
            if (GenUtil.length(value) > 32) {
                value = GenUtil.substring(value, 0, 32);
            }

            team.setDisplayName(value);
            // Optional fields are applied only when present with the checked type, leaving the new
            // team's defaults otherwise; prefix and suffix are always set.
            if (teamTag.hasTagType(TextBridge4.text4(), 8)) {
                team.setCollisionRule(StringKeys.fromName(teamTag.getString(TextBridge4.text4())));
            }

            team.setPrefix(teamTag.getString(TextBridge3.text3()));
            team.setSuffix(teamTag.getString(LimeProvider.getText()));
            if (teamTag.hasTagType(TextBridge7.text7(), 99)) {
                team.setFriendlyFire(teamTag.getBoolean(TextBridge7.text7()));
            }

            if (teamTag.hasTagType(TextBridge2.text2(), 99)) {
                team.setSeeFriendlyInvisibles(teamTag.getBoolean(TextBridge2.text2()));
            }

            NameTagVisibility visibility;
            if (teamTag.hasTagType(TextBridge1.text1(), 8)) {
                value = teamTag.getString(TextBridge1.text1());
                // An unrecognised visibility name gives null and the current setting is kept.
                visibility = NameTagVisibility.fromName(value);
                if (visibility != null) {
                    team.setOwnVisibility(visibility);
                }
            }

            if (teamTag.hasTagType(TextBridge5.text5(), 8)) {
                value = teamTag.getString(TextBridge5.text5());
                visibility = NameTagVisibility.fromName(value);
                if (visibility != null) {
                    team.setTeamVisibility(visibility);
                }
            }

            // Members are added last, once the team exists under its possibly shortened name.
            this.loadTeamMembers(team, teamTag.getList(MintProvider2.getText(), 8));
        }

    }

    /**
     * Joins each listed player name to the team by the team's name.
     */
    protected void loadTeamMembers(Team team, NbtList members) {
        for(int i = 0; i < members.size(); ++i) {
            this.scoreboard.addPlayerToTeam(members.getStringAt(i), team.getName());
        }

    }

    /**
     * Checks slots 0 to 18, each stored under the subtitle key with the slot number appended, so
     * slot 3 uses that key text followed by 3.
     */
    protected void loadDisplaySlots(NbtCompound tag) {
        for(int slot = 0; slot < 19; ++slot) {
            if (tag.hasTagType(GenUtil.buildString(GenUtil.append(new StringBuilder(SubtitleHolder3.getSubtitle()), slot)), 8)) {
                String name = tag.getString(GenUtil.buildString(GenUtil.append(new StringBuilder(SubtitleHolder3.getSubtitle()), slot)));
                // The objective is looked up by name, so objectives must be loaded before this
                // runs.
                ScoreObjective objective = this.scoreboard.getObjective(name);
                this.scoreboard.setDisplaySlot(slot, objective);
            }
        }

    }

    protected void loadObjectives(NbtList list) {
        for(int i = 0; i < list.size(); ++i) {
            NbtCompound objectiveTag = list.getCompoundAt(i);
            // An objective whose criteria name is not found in BY_NAME is skipped entirely.
            ObjectiveCriteria criteria = (ObjectiveCriteria)GenUtil.mapGet(ObjectiveCriteria.BY_NAME, objectiveTag.getString(KeyHolder.getKey()));
            if (criteria != null) {
                String name = objectiveTag.getString(WriterBridge.writerText());
                if (GenUtil.length(name) > 16) {
                    name = GenUtil.substring(name, 0, 16);
                }

                ScoreObjective objective = this.scoreboard.addObjective(name, criteria);
                objective.setDisplayName(objectiveTag.getString(TextBridge6.text6()));
                objective.setRenderType(RenderType.byName(objectiveTag.getString(HeadingHolder4.getHeading())));
            }
        }

    }

    /**
     * Player names over 40 characters keep their first 40, and the objective is resolved by name
     * from those loaded earlier.
     */
    protected void loadScores(NbtList list) {
        for(int i = 0; i < list.size(); ++i) {
            NbtCompound scoreTag = list.getCompoundAt(i);
            ScoreObjective objective = this.scoreboard.getObjective(scoreTag.getString(IndexerBridge.indexerText()));
            String playerName = scoreTag.getString(WriterBridge.writerText());
            if (GenUtil.length(playerName) > 40) {
                playerName = GenUtil.substring(playerName, 0, 40);
            }

            Score score = this.scoreboard.getOrCreateScore(playerName, objective);
            score.setScore(scoreTag.getInt(GazeboFacade.gazeboText()));
            // Locked is set only when the key is present; tags without it leave the score's
            // default.
            if (scoreTag.contains(LabelHolder6.getLabel())) {
                score.setLocked(scoreTag.getBoolean(LabelHolder6.getLabel()));
            }
        }

    }

    /**
     * With no scoreboard nothing is written and an error is logged; otherwise all four sections go
     * into the tag under the keys onEnter reads.
     */
    @Override
    public void onExit(NbtCompound tag) {
        if (this.scoreboard == null) {
            GenUtil.logError(LOGGER, MessageHolder.getMessage());
        } else {
            tag.put(StringHolder07.resolve(), this.createObjectiveList());
            tag.put(StringHolder08.resolve(), this.createScoreList());
            tag.put(StringHolder03.resolve(), this.createTeamList());
            this.writeDisplaySlots(tag);
        }
    }

    protected void writeDisplaySlots(NbtCompound tag) {
        NbtCompound slotsTag = new NbtCompound();
        boolean anySet = false;

        for(int slot = 0; slot < 19; ++slot) {
            ScoreObjective objective = this.scoreboard.getDisplaySlot(slot);
            if (objective != null) {
                slotsTag.putString(GenUtil.buildString(GenUtil.append(new StringBuilder(SubtitleHolder3.getSubtitle()), slot)), objective.getName());
                anySet = true;
            }
        }

        // The slots compound is attached only when at least one slot has an objective, matching
        // the presence check in onEnter.
        if (anySet) {
            tag.put(StringHolder06.resolve(), slotsTag);
        }

    }

    protected NbtList createTeamList() {
        NbtList list = new NbtList();
        Iterator teams = GenUtil.iterator(this.scoreboard.getTeams());

        while(GenUtil.hasNext(teams)) {
            Team team = (Team)GenUtil.next(teams);
            NbtCompound teamTag = new NbtCompound();
            teamTag.putString(WriterBridge.writerText(), team.getName());
            teamTag.putString(TextBridge6.text6(), team.getDisplayName());
            // The collision rule is written only when its color index is zero or more; loadTeams
            // leaves the default when the key is absent.
            if (team.getCollisionRule().getColorIndex() >= 0) {
                teamTag.putString(TextBridge4.text4(), team.getCollisionRule().getFriendlyName());
            }

            teamTag.putString(TextBridge3.text3(), team.getPrefix());
            teamTag.putString(LimeProvider.getText(), team.getSuffix());
            // Flags and visibilities are always written, so a saved team carries them on reload.
            teamTag.putBoolean(TextBridge7.text7(), team.isFriendlyFire());
            teamTag.putBoolean(TextBridge2.text2(), team.canSeeFriendlyInvisibles());
            teamTag.putString(TextBridge1.text1(), team.getOwnVisibility().name);
            teamTag.putString(TextBridge5.text5(), team.getTeamVisibility().name);
            NbtList members = new NbtList();
            Iterator memberNames = GenUtil.iterator(team.getMembers());

            while(GenUtil.hasNext(memberNames)) {
                String member = (String)GenUtil.next(memberNames);
                // Member names go in as string tags, the form loadTeamMembers reads back.
                members.add(new StringTag(member));
            }

            teamTag.put(MintProvider2.getText(), members);
            list.add(teamTag);
        }

        return list;
    }

    protected NbtList createScoreList() {
        NbtList list = new NbtList();
        Iterator scores = GenUtil.iterator(this.scoreboard.getAllScores());

        while(GenUtil.hasNext(scores)) {
            Score score = (Score)GenUtil.next(scores);
            // Scores with no objective are left out, since loading resolves the objective by name.
            if (score.getObjective() != null) {
                NbtCompound scoreTag = new NbtCompound();
                scoreTag.putString(WriterBridge.writerText(), score.getPlayerName());
                scoreTag.putString(IndexerBridge.indexerText(), score.getObjective().getName());
                scoreTag.putInt(GazeboFacade.gazeboText(), score.getScore());
                scoreTag.putBoolean(LabelHolder6.getLabel(), score.isLocked());
                list.add(scoreTag);
            }
        }

        return list;
    }

    protected NbtList createObjectiveList() {
        NbtList list = new NbtList();
        Iterator objectives = GenUtil.iterator(this.scoreboard.getObjectives());

        while(GenUtil.hasNext(objectives)) {
            ScoreObjective objective = (ScoreObjective)GenUtil.next(objectives);
            // Objectives without criteria are left out, since loading needs a criteria name to
            // find in BY_NAME.
            if (objective.getCriteria() != null) {
                NbtCompound objectiveTag = new NbtCompound();
                objectiveTag.putString(WriterBridge.writerText(), objective.getName());
                objectiveTag.putString(KeyHolder.getKey(), objective.getCriteria().getName());
                objectiveTag.putString(TextBridge6.text6(), objective.getDisplayName());
                objectiveTag.putString(HeadingHolder4.getHeading(), objective.getRenderType().getName());
                list.add(objectiveTag);
            }
        }

        return list;
    }
}
