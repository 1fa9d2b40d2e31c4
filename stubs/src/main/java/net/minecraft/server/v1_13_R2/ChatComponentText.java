// Stand-in of the v1_13_R2 server classes that IVersion finds by reflection: what the client would show is printed.
package net.minecraft.server.v1_13_R2;

import org.bukkit.ChatColor;

public class ChatComponentText implements IChatBaseComponent {
	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	@Override
	public String shown() {
		return ChatColor.stripColor(text);
	}
}
