/*
 * Holds a Cell program and lazily builds one ChunkInfo for it; setProgram drops that entry so the
 * next request rebuilds it.
 */
package app.ui;

public class ShaderProgramHolder {

	private Cell program;
	private ChunkInfo cachedEntry;

	public Cell getProgram() {
		return this.program;
	}

	public void setProgram(Cell program) {
		this.program = program;
		this.cachedEntry = null;
	}

	public ChunkInfo getOrCreateEntry() {
		if (this.cachedEntry == null) {
			this.cachedEntry = new ChunkInfo(this.program, null, 0);
		}

		return this.cachedEntry;
	}

}
