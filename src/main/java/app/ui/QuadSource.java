package app.ui;

/**
 * A quad that can hand its vertices to a vertex consumer.
 */
public interface QuadSource {
	void accept(Renderer consumer);
}
