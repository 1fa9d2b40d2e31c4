// Stand-in of the v1_13_R2 server classes that IVersion finds by reflection: what the client would show is printed.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutChat implements Packet {
	private IChatBaseComponent a;
	private ChatMessageType b;

	@Override
	public String shown() {
		return (b == ChatMessageType.GAME_INFO ? "actionbar: " : "chat: ") + a.shown();
	}
}
