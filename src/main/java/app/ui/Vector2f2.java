/*
 * Serializable two-float vector with no behaviour of its own; each argument-taking constructor
 * passes its floats, array or tuple to the matching FloatTuple2 constructor.
 */
package app.ui;

import java.io.Serializable;

public class Vector2f2 extends FloatTuple2 implements
		Serializable {
	static final long serialVersion = 7998248474800032487L;

	public Vector2f2(final float x, final float y) {
		super(x, y);
	}

	public Vector2f2(final float[] values) {
		super(values);
	}

	public Vector2f2(final Vector2f2 v) {
		super(v);
	}

	public Vector2f2(final FloatTuple2 v) {
		super(v);
	}

	public Vector2f2() {
	}
}
