// Stand-in of the v1_13_R2 server classes that IVersion finds by reflection: what the client would show is printed.
package net.minecraft.server.v1_13_R2;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public interface IChatBaseComponent {
	/** The text as the client shows it. */
	String shown();

	public static class ChatSerializer {
		/** A JSON chat line: its text, with the hover text and the suggested command that it carries. */
		public static IChatBaseComponent a(String json) {
			Map<?, ?> m = (Map<?, ?>) new Yaml().load(json);
			String text = String.valueOf(m.get("text"));
			if (m.get("hoverEvent") instanceof Map) text += " [hover: " + ((Map<?, ?>) m.get("hoverEvent")).get("value") + "]";
			if (m.get("clickEvent") instanceof Map) text += " [click: " + ((Map<?, ?>) m.get("clickEvent")).get("value") + "]";
			return new ChatComponentText(text);
		}
	}
}
