package app.ui;

import java.util.Comparator;
import java.util.List;

import app.util.GenUtil;
import app.bridge2.MessageProvider;

public class Score {
	public static final Comparator<Score> COMPARATOR = new Comparator() {
		// Higher score sorts after; on a tie the names are compared in reverse, so names order
		// descending.
		public int compareScores(Score score, Score score2) {
			return (score.getScore() > score2.getScore())
					? 1
							: (score.getScore() < score2.getScore()) ? -1 : GenUtil.compareNames(score2.getPlayerName(), score.getPlayerName());
		}

		@Override
		public int compare(Object object, Object object2) {
			return compareScores((Score)object, (Score)object2);
		}
	};
	private final Scoreboard scoreboard;
	private final ScoreObjective objective;
	private final String playerName;
	private int score;
	private boolean locked;
	private boolean dirty;

	public Score(Scoreboard scoreboard, ScoreObjective objective, String playerName) {
		this.scoreboard = scoreboard;
		this.objective = objective;
		this.playerName = playerName;
		// Starts dirty so the first setScore notifies the scoreboard even when the value is
		// unchanged from 0.
		dirty = true;
	}

	public void increment(int amount) {
		// Read-only criteria reject manual changes; update below bypasses this check.
		if (objective.getCriteria().isReadOnly()) {
			throw new IllegalStateException(MessageProvider.getMessage());
		}

		// Plain int addition wraps on overflow, so 2147483647 plus 1 gives -2147483648.
		setScore(getScore() + amount);
	}

	public void decrement(int amount) {
		if (objective.getCriteria().isReadOnly()) {
			throw new IllegalStateException(MessageProvider.getMessage());
		}

		setScore(getScore() - amount);
	}

	public void increment() {
		if (objective.getCriteria().isReadOnly()) {
			throw new IllegalStateException(MessageProvider.getMessage());
		}

		increment(1);
	}

	public int getScore() {
		return score;
	}

	public void setScore(int i) {
		int j = score;
		score = i;
		// Notifies only on a real change or the first set, after which dirty stays false.
		if (j != i || dirty) {
			dirty = false;
			getScoreboard().onScoreUpdated(this);
		}
	}

	public ScoreObjective getObjective() {
		return objective;
	}

	public String getPlayerName() {
		return playerName;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void update(List<EntityPlayer> list) {
		setScore(objective.getCriteria().computeScore(list));
	}
}
