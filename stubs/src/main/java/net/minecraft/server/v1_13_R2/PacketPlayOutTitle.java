// Stand-in of the v1_13_R2 server classes that IVersion finds by reflection: what the client would show is printed.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutTitle implements Packet {
	private EnumTitleAction a;
	private IChatBaseComponent b;
	private int c, d, e;

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}

	/** The timings change nothing that is seen. */
	@Override
	public String shown() {
		return a == EnumTitleAction.TIMES ? null : a.name().toLowerCase() + ": " + b.shown();
	}
}
