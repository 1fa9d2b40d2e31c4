// Stand-in of the v1_13_R2 server classes that IVersion finds by reflection: what the client would show is printed.
package net.minecraft.server.v1_13_R2;

public class BossBattleServer extends BossBattle {
	public BossBattleServer(IChatBaseComponent title, BarColor color, BarStyle style) {
		this.title = title;
		this.color = color;
		this.style = style;
	}
}
