// Stand-in of the v1_13_R2 server classes that IVersion finds by reflection: what the client would show is printed.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutBoss implements Packet {
	private final Action action;
	private final BossBattle bar;

	public enum Action {
		ADD, REMOVE
	}

	public PacketPlayOutBoss(Action action, BossBattle bar) {
		this.action = action;
		this.bar = bar;
	}

	@Override
	public String shown() {
		if (action == Action.REMOVE) return "bossbar removed: " + bar.title.shown();
		return "bossbar: " + bar.color + " " + bar.style + " " + bar.title.shown();
	}
}
