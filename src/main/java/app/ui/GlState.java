package app.ui;

/** Cached OpenGL state. */
public class GlState {
	public static boolean enabled;
	public enum TexGen { S, T, R, Q }
}
