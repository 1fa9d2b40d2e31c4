// Stand-in of the v1_13_R2 server classes that IVersion finds by reflection: what the client would show is printed.
package net.minecraft.server.v1_13_R2;

/** The nested classes are listed in reverse order of declaration: BarStyle first, then BarColor. */
public abstract class BossBattle {
	protected IChatBaseComponent title;
	protected BarColor color;
	protected BarStyle style;

	public enum BarColor {
		PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
	}

	public enum BarStyle {
		PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
	}
}
