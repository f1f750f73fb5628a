package app.ui;

public class ScoreObjective {
	private final Scoreboard scoreboard;
	private final String name;
	private final ObjectiveCriteria criteria;
	private ObjectiveCriteria.RenderType renderType;
	private String displayName;

	public ScoreObjective(Scoreboard scoreboard, String name, ObjectiveCriteria criteria) {
		this.scoreboard = scoreboard;
		this.name = name;
		this.criteria = criteria;
		// The display name starts as the internal name, and the render type starts from the
		// criteria.
		displayName = name;
		renderType = criteria.getRenderType();
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public String getName() {
		return name;
	}

	public ObjectiveCriteria getCriteria() {
		return criteria;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Every setter tells the scoreboard, even when the value is unchanged.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
		scoreboard.onObjectiveUpdated(this);
	}

	public ObjectiveCriteria.RenderType getRenderType() {
		return renderType;
	}

	public void setRenderType(ObjectiveCriteria.RenderType renderType) {
		this.renderType = renderType;
		scoreboard.onObjectiveUpdated(this);
	}
}
