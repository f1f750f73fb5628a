package app.ui;

import app.util.GenUtil;

public class Stopwatch {
	private long startTime;

	public Stopwatch() {
		super();

		this.reset();
	}

	private long getSystemTimeMs() {
		return GenUtil.nanoTime() / 1000000L;
	}

	public boolean hasElapsedMs(double ms) {
		if (this.getSystemTimeMs() - startTime >= ms) {
			return true;
		}

		return false;
	}

	public void reset() {
		startTime = this.getSystemTimeMs();
	}

	public boolean hasElapsed(float ms) {
		if (getElapsedTime() >= ms) {
			return true;
		}

		return false;
	}

	public long getElapsedTime() {
		return this.getSystemTimeMs() - startTime;
	}
}
