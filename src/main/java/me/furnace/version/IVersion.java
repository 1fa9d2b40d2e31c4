package me.furnace.version;

import static me.furnace.main.PortableFurnace.CO;
import static me.furnace.main.PortableFurnace.P;
import static me.furnace.main.PortableFurnace.SC;
import static me.furnace.main.PortableFurnace.U;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import me.furnace.main.PortableFurnace;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * <b>Version dependent helpers. Uses reflection and nms to send bossbar, json, actionbar, tablist and title packets directly to players.
 * </b>  
 *
 */
public class IVersion implements Listener {

	/**
	 * These static handles are filled only by IVersion(true); until then they stay null and every
	 * send method below fails inside its own catch.
	 */
	public static Method SEND_PACKET;
	private static Method chatSerializerMethod;
	
	public static Class<?> CRAFTPLAYER;
	public static Class<?> ENTITYPLAYER;
	public static Class<?> ENTITYHUMAN;
	public static Method PLAYER_HANDLE;
	
	public static Class<?> PLAYERCONNECTION;
	public static Field PLAYERCONNECTION_FIELD;
	public static Class<?> PLAYOUTCHAT_PACKET;
    public static Class<?> PLAYOUTHEADER_PACKET;
    public static Class<?> PLAYOUTTITLE_PACKET;
    public static Class<?> PLAYOUTBOSSBAR_PACKET;
    
	/**
	 * True for v1_13_R2, v1_14 and v1_15, whose header/footer packet fields are named "header" and
	 * "footer" instead of "a" and "b".
	 */
	private static boolean LEGACY_HEADER = false;
	/**
	 * True for v1_12 to v1_15, where the chat packet's position field takes a ChatMessageType
	 * constant instead of a raw byte.
	 */
	private static boolean LEGACY_ACTION = false;
	
	private static Class<?> ACTION;
	
	private static Class<?> BARSTYLE;
	private static Class<?> BARCOLOR;
	
	private static Class<?> CHATTYPETEXT;
	private static Class<?> BOSSBATTLE;
	private static Class<?> BOSSBATTLESERVER;
	private static Class<?> CHATMESSAGETYPE;
	private static Class<?> CHATBASECOMPONENT;
	
	public static Constructor<?> CHATCOMPONENTTEXT;

	public static Class<?> CLOSEWINDOW_PACKET;
	public static Class<?> OPENWINDOW_PACKET;
	
	/**
	 * Holds the last bar sent to each player so that a later remove packet can refer to the same
	 * boss battle object.
	 */
	public static Map<Player, Object> BARS_MAP = new HashMap<>();
	
	public IVersion() {}
	
	/**
	 * Obtains the server version to adjust the parameters to reflection and create the classes to send the packets of bossbar, json , actionbar, tabList and title to the player.
	 * @param LOAD Whether the version classes are loaded.
	 */
	public IVersion(boolean LOAD) {
		String version = PortableFurnace.VE;
		
		// With false, no class is resolved and all handles keep their previous values.
		if (!LOAD) return;
		try {
			
			// The prefix checks only set flags and must run before the lookups, since a failed
			// lookup jumps to the catch and skips the rest.
			if (version.startsWith("v1_13_R2")) {
				LEGACY_HEADER = true;
			} else if (version.startsWith("v1_14") || version.startsWith("v1_15")) {
				LEGACY_HEADER = true;
			}
			
			if (version.startsWith("v1_12")) {
				LEGACY_ACTION = true;
				CHATMESSAGETYPE = Class.forName("net.minecraft.server." + version + ".ChatMessageType");
			} else if (version.startsWith("v1_13") || version.startsWith("v1_14") || 
					version.startsWith("v1_15")) {
				LEGACY_ACTION = true;
				CHATMESSAGETYPE = Class.forName("net.minecraft.server." + version + ".ChatMessageType");
			}
			
			CRAFTPLAYER = Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer");
			ENTITYPLAYER = Class.forName("net.minecraft.server." + version + ".EntityPlayer");
			ENTITYHUMAN = Class.forName("net.minecraft.server." + version + ".EntityHuman");
			
			PLAYER_HANDLE = CRAFTPLAYER.getMethod("getHandle");
			PLAYERCONNECTION = Class.forName("net.minecraft.server." + version + ".PlayerConnection");
			PLAYERCONNECTION_FIELD = ENTITYPLAYER.getField("playerConnection");
			
			CHATTYPETEXT = Class.forName("net.minecraft.server." + version + ".ChatComponentText");
			CHATCOMPONENTTEXT = CHATTYPETEXT.getConstructor(String.class);
			
			CHATBASECOMPONENT = Class.forName("net.minecraft.server." + version + ".IChatBaseComponent");
			Class<?> chatSerializer = Class.forName("net.minecraft.server." + version + ".IChatBaseComponent$ChatSerializer");
			chatSerializerMethod = chatSerializer.getMethod("a", String.class);
			
			OPENWINDOW_PACKET = Class.forName("net.minecraft.server." + version + ".PacketPlayOutOpenWindow");
			CLOSEWINDOW_PACKET = Class.forName("net.minecraft.server." + version + ".PacketPlayOutCloseWindow");
			
			PLAYOUTHEADER_PACKET = Class.forName("net.minecraft.server." + version + ".PacketPlayOutPlayerListHeaderFooter");
			PLAYOUTCHAT_PACKET = Class.forName("net.minecraft.server." + version + ".PacketPlayOutChat");
			PLAYOUTTITLE_PACKET = Class.forName("net.minecraft.server." + version + ".PacketPlayOutTitle");
			PLAYOUTBOSSBAR_PACKET = Class.forName("net.minecraft.server." + version + ".PacketPlayOutBoss");

			// Depends on the action enum being the first public nested class of the packet.
			ACTION = PLAYOUTBOSSBAR_PACKET.getClasses()[0];
			
			BOSSBATTLE = Class.forName("net.minecraft.server." + version + ".BossBattle");
			BOSSBATTLESERVER = Class.forName("net.minecraft.server." + version + ".BossBattleServer");
			// Style and color are taken by position among BossBattle's declared nested classes, so
			// that order has to hold.
			BARSTYLE = BOSSBATTLE.getDeclaredClasses()[0];
			BARCOLOR = BOSSBATTLE.getDeclaredClasses()[1];
			
			SEND_PACKET = PLAYERCONNECTION.getMethod("sendPacket", Class.forName("net.minecraft.server." + version + ".Packet"));
			
		} catch (Exception er) {
			// A failed lookup is printed, and the debug line below that reports success is skipped.
			er.printStackTrace();
			return;
		}
		
		U.debug("&aVersion classes have been created, using version: &4"+version);
	}
	
	/**
	 * Sends a packet to a player.
	 * @param USER Player to send the packet to.
	 * @param PACKET Specific packet.
	 */
	public void sendPacket(Player USER, Object PACKET) {
		// Goes from the Bukkit player to the server handle, then to its connection; any failure is
		// silently dropped.
		try {
			Object player = PLAYER_HANDLE.invoke(USER);
			Object playerConnection = PLAYERCONNECTION_FIELD.get(player);
			SEND_PACKET.invoke(playerConnection, PACKET);
		} catch (Exception er) {}
		return;
	}
	
	
	/**
	 * An unknown, empty or missing "bar_style" falls back to constant 0. The indices assume the
	 * enum declares its constants in the listed order.
	 */
	private Object getBarStyle() {
		String style = CO.getString("bar_style");
		if (style != null && !style.isEmpty()) {
			if (style.equalsIgnoreCase("progress")) {
				return BARSTYLE.getEnumConstants()[0];
			} else if (style.equalsIgnoreCase("notched_6")) {
				return BARSTYLE.getEnumConstants()[1];
			} else if (style.equalsIgnoreCase("notched_10")) {
				return BARSTYLE.getEnumConstants()[2];
			} else if (style.equalsIgnoreCase("notched_12")) {
				return BARSTYLE.getEnumConstants()[3];
			} else if (style.equalsIgnoreCase("notched_20")) {
				return BARSTYLE.getEnumConstants()[4];
			} 
			return BARSTYLE.getEnumConstants()[0];
		}
		return BARSTYLE.getEnumConstants()[0];
	}
	
	/**
	 * An unknown, empty or missing "bar_color" falls back to constant 0, and the same ordering
	 * assumption applies.
	 */
	private Object getBarColor() {
		String color = CO.getString("bar_color");
		if (color != null && !color.isEmpty()) {
			if (color.equalsIgnoreCase("pink")) {
				return BARCOLOR.getEnumConstants()[0];
			} else if (color.equalsIgnoreCase("blue")) {
				return BARCOLOR.getEnumConstants()[1];
			} else if (color.equalsIgnoreCase("red")) {
				return BARCOLOR.getEnumConstants()[2];
			} else if (color.equalsIgnoreCase("green")) {
				return BARCOLOR.getEnumConstants()[3];
			} else if (color.equalsIgnoreCase("yellow")) {
				return BARCOLOR.getEnumConstants()[4];
			} else if (color.equalsIgnoreCase("purple")) {
				return BARCOLOR.getEnumConstants()[5];
			} else if (color.equalsIgnoreCase("white")) {
				return BARCOLOR.getEnumConstants()[6];
			}
			return BARCOLOR.getEnumConstants()[0];
		}
		return BARCOLOR.getEnumConstants()[0];
	}
	
	/**
	 * Removes the bossbar previously sent to a player.
	 * @param USER Player whose bar will be removed.
	 * @param COOLDOWN If a cooldown (5 tick ~ 250ms) is used to remove the bar.
	 * @return true if the player had a bar.
	 */
	public boolean bossbar_sendBlank(Player USER, boolean COOLDOWN) {
		// Only players with a stored bar get a remove packet. The "r" text exists only to pass the
		// empty-message check in bossbar_send.
		if (BARS_MAP.containsKey(USER)) {
			if (COOLDOWN) {
				// 5 ticks is about 250 ms at 20 ticks per second. The bar stored now is removed only if
				// no later bar has replaced it by then.
				final Object BAR = BARS_MAP.get(USER);
				SC.runTaskLater(P, () -> { if (BARS_MAP.get(USER) == BAR) bossbar_send(USER, "r", true); }, 5);
				return true;
			}
			bossbar_send(USER, "r", true);
			return true;
		}
		return false;
	}
	
	/**
	 * Sends a bossbar to a player.
	 * @param USER User to send the packet.
	 * @param MSG The name of the bossbar.
	 * @param REMOVE If you want to remove it, you must place true, otherwise false must be scripted.
	 * @return false if the user or the message is missing.
	 */
	public boolean bossbar_send(Player USER, String MSG, boolean REMOVE) {
		// Returns true whenever these checks pass, even if the packet could not be built or sent.
		if (USER == null || MSG == null || MSG.isEmpty()) return false;
		Object bossBar = null;
		MSG = U.color(MSG, false, null);
		try { 
			Object action = null;
			Object NMS = null;
			
			if (REMOVE) {
				// Constant 1 is used for removal and constant 0 for adding.
				action = ACTION.getEnumConstants()[1];
				// The stored bar is read before its entry is removed, so the remove packet carries
				// the same object that was added.
				NMS = BARS_MAP.get(USER);
				BARS_MAP.remove(USER);
			} else {
				action = ACTION.getEnumConstants()[0];
				// A second send for the same player removes the stored bar before replacing it.
				if (BARS_MAP.containsKey(USER)) bossbar_send(USER, "r", true);
				
				NMS = BOSSBATTLESERVER.getConstructor(CHATBASECOMPONENT, BARCOLOR, BARSTYLE).newInstance(
					CHATCOMPONENTTEXT.newInstance(MSG), getBarColor(), getBarStyle());
				BARS_MAP.put(USER, NMS);
			}
			
			bossBar = PLAYOUTBOSSBAR_PACKET.getConstructor(ACTION, BOSSBATTLE).newInstance(action, NMS);
			sendPacket(USER, bossBar);
		} catch (Exception er) {}
		return true;
	}
	
	/**
	 * Sends a special json message.
	 * @param USER User to send the packet.
	 * @param MSG String of the main message (of the chat).
	 * @param HOVER If there is a hover enabled.
	 * @param CLICK If there is a click enabled.
	 * @param HOVERM String of the hover message.
	 * @param CLICKM String of the click message.
	 * @return false if the user or the message is missing.
	 */
	public boolean jsontext_send(Player USER, String MSG, boolean HOVER, boolean CLICK, 
			String HOVERM, String CLICKM) {
		if (USER == null || MSG == null || MSG.isEmpty()) return false;
		MSG = json(U.color(MSG, false, null));
		
		// MSG, HOVERM and CLICKM are placed into the JSON string with their backslashes and quotes
		// escaped.
		String pre = "{\"text\":\""+ MSG +"\"}";
		if (HOVER && !CLICK) {
			// A missing hover text is replaced with a colored placeholder.
			if (HOVERM == null || HOVERM.isEmpty()) HOVERM = "&cMessage not found";
			HOVERM = json(U.color(HOVERM, false, null));
			
			pre = "{\"text\":\""+ MSG +"\",\"hoverEvent\":{\"action\":\""
					+"show_text"+"\",\"value\":\""+ HOVERM +"\"}}";
			
		} else if (!HOVER && CLICK) {
			if (CLICKM == null || CLICKM.isEmpty()) CLICKM = "&cMessage not found";
			// The suggested command text has its color codes removed, while the hover text is
			// colored.
			CLICKM = json(U.decolor(CLICKM));
			
			pre = "{\"text\":\""+ MSG +"\",\"clickEvent\":{\"action\":\""
	    			+ "suggest_command" + "\",\"value\":\"" + CLICKM + "\"}}";
			
		} else if (HOVER && CLICK) {
			if (HOVERM == null || HOVERM.isEmpty()) HOVERM = "&cMessage not found";
			if (CLICKM == null || CLICKM.isEmpty()) CLICKM = "&cMessage not found";

			CLICKM = json(U.decolor(CLICKM));
			HOVERM = json(U.color(HOVERM, false, null));
			
			pre = "{\"text\":\""+ MSG +"\",\"clickEvent\":{\"action\":\""
	    			+ "suggest_command" + "\",\"value\":\"" + CLICKM + "\"},"
	    			+ "\"hoverEvent\":{\"action\":\""
	    			+ "show_text" + "\",\"value\":\"" + HOVERM + "\"}}";
		}
		
		Object packet = null;
		try {
			packet = PLAYOUTCHAT_PACKET.newInstance();
	        
	        Object comp = chatSerializerMethod.invoke(null, pre);
            
            Field textF = PLAYOUTCHAT_PACKET.getDeclaredField("a");
            textF.setAccessible(true);
            textF.set(packet, comp);
            
            Field typeF = PLAYOUTCHAT_PACKET.getDeclaredField("b");
            typeF.setAccessible(true);
            // Index 1 is used here for chat, and index 2 in actionbar_send is used for the action
            // bar.
            if (LEGACY_ACTION) 
                typeF.set(packet, CHATMESSAGETYPE.getEnumConstants()[1]); // SYSTEM
            else
                typeF.set(packet, (byte) 1); 

			sendPacket(USER, packet);
		} catch (Exception er) {}
		return true;
	}
	
	/**
	 * Escapes backslashes and double quotes, so the text can stand inside a JSON string.
	 */
	private String json(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	/**
	 * Sends a message to the actionbar.
	 * @param USER Player to send the packet.
	 * @param MSG Main message.
	 * @return false if the message is missing.
	 */
	public boolean actionbar_send(Player USER, String MSG) {
		// USER is not checked here; a null player fails inside sendPacket and is ignored.
		if (MSG == null || MSG.isEmpty()) return false;
	    Object packet = null;
	    
	    MSG = U.color(MSG, false, null);
	    try {
	        packet = PLAYOUTCHAT_PACKET.newInstance();
	        
	        Field textF = PLAYOUTCHAT_PACKET.getDeclaredField("a");
	        textF.setAccessible(true);
	        textF.set(packet, CHATCOMPONENTTEXT.newInstance(MSG));
	        
	        Field typeF = PLAYOUTCHAT_PACKET.getDeclaredField("b");
	        typeF.setAccessible(true);
	        if (LEGACY_ACTION) 
	            typeF.set(packet, CHATMESSAGETYPE.getEnumConstants()[2]); // GAME_INFO
	        else
	            typeF.set(packet, (byte) 2); 
	        
	        sendPacket(USER, packet);
	    } catch (Exception er) {}
	    return true;
	}
	
	/**
	 * Sets the header and footer of the TabList (Info above and below the player list)
	 * @param USER Player to send the packet.
	 * @param HEADER Upper message.
	 * @param FOOTER Lower message.
	 * @return always true.
	 */
	public boolean tablist_send(Player USER, String HEADER, String FOOTER) {
	    Object packet = null;
	    try {
	        packet = PLAYOUTHEADER_PACKET.newInstance();

	        Field headerF = null;
            Field footerF = null;

            // The field names depend on the version flag set in the constructor.
            if (LEGACY_HEADER) {
                headerF = PLAYOUTHEADER_PACKET.getDeclaredField("header");
                footerF = PLAYOUTHEADER_PACKET.getDeclaredField("footer");
            } else {
                headerF = PLAYOUTHEADER_PACKET.getDeclaredField("a");
                footerF = PLAYOUTHEADER_PACKET.getDeclaredField("b");
            }
            headerF.setAccessible(true);
            footerF.setAccessible(true);
          
            headerF.set(packet, CHATCOMPONENTTEXT.newInstance(HEADER));
            footerF.set(packet, CHATCOMPONENTTEXT.newInstance(FOOTER));
          
	        sendPacket(USER, packet);
	    } catch (Exception er) {}
	    return true;
	}
	
	/**
	 * Sends a title and subtitle with the default timings (30, 60, 30 ticks).
	 * @param USER Player to send the packet.
	 * @param TITLE Main message.
	 * @param SUBTITLE Secondary message.
	 * @return false if the title or the subtitle is missing.
	 */
	public boolean title_send(Player USER, String TITLE, String SUBTITLE) {
		// Timings are in ticks. 30, 60, 30 gives 1.5 s fade in, 3 s stay and 1.5 s fade out at 20
		// ticks per second.
		return title_send(USER, TITLE, SUBTITLE, 30, 60, 30);
	}
	
	/**
	 * Sends a title and subtitle.
	 * @param USER Player to send the packet.
	 * @param TITLE Main message.
	 * @param SUBTITLE Secondary message.
	 * @param FADEIN Fade duration when title shown up.
	 * @param STAY How much time it stays.
	 * @param FADEOUT Fade duration when title disappears.
	 * @return false if the title or the subtitle is missing.
	 */
	public boolean title_send(Player USER, String TITLE, String SUBTITLE, int FADEIN, int STAY, int FADEOUT) {
		// Empty strings pass this check; only null stops the send.
		if (TITLE == null || SUBTITLE == null) return false;
		Object times_instance = null;
		Object title_instance = null;
		Object subtitle_instance = null;
		
		TITLE = U.color(TITLE, false, null);
		SUBTITLE = U.color(SUBTITLE, false, null);
		
		try {			
			// SEND TIMES
			times_instance = PLAYOUTTITLE_PACKET.newInstance();

			Field actionF = PLAYOUTTITLE_PACKET.getDeclaredField("a");
			Field textF = PLAYOUTTITLE_PACKET.getDeclaredField("b");
			Field fadeInF = PLAYOUTTITLE_PACKET.getDeclaredField("c");
			Field stayF = PLAYOUTTITLE_PACKET.getDeclaredField("d");
			Field fadeOutF = PLAYOUTTITLE_PACKET.getDeclaredField("e");
			
			actionF.setAccessible(true);
			// The TIMES action is read from the packet's first declared nested class.
			actionF.set(times_instance, PLAYOUTTITLE_PACKET.getDeclaredClasses()[0].getField("TIMES").get(null));
			
			textF.setAccessible(true);
			// A timings packet carries no text, so field "b" is cleared.
			textF.set(times_instance, null);
			
			fadeInF.setAccessible(true);
			fadeInF.set(times_instance, FADEIN);
			
			stayF.setAccessible(true);
			stayF.set(times_instance, STAY);
			
			fadeOutF.setAccessible(true);
			fadeOutF.set(times_instance, FADEOUT);
			
			sendPacket(USER, times_instance);
			
			// SEND TITLE
			title_instance = PLAYOUTTITLE_PACKET.newInstance();

			Field titleActionF = PLAYOUTTITLE_PACKET.getDeclaredField("a");
			Field titleTextF = PLAYOUTTITLE_PACKET.getDeclaredField("b");
			
			titleActionF.setAccessible(true);
			titleActionF.set(title_instance, PLAYOUTTITLE_PACKET.getDeclaredClasses()[0].getField("TITLE").get(null));
			
			titleTextF.setAccessible(true);
			titleTextF.set(title_instance, CHATCOMPONENTTEXT.newInstance(TITLE));
			
			sendPacket(USER, title_instance);
			
			// SEND SUBTITLE
			subtitle_instance = PLAYOUTTITLE_PACKET.newInstance();

			Field subtitleActionF = PLAYOUTTITLE_PACKET.getDeclaredField("a");
			Field subtitleTextF = PLAYOUTTITLE_PACKET.getDeclaredField("b");
			
			subtitleActionF.setAccessible(true);
			subtitleActionF.set(subtitle_instance, PLAYOUTTITLE_PACKET.getDeclaredClasses()[0].getField("SUBTITLE").get(null));
			
			subtitleTextF.setAccessible(true);
			subtitleTextF.set(subtitle_instance, CHATCOMPONENTTEXT.newInstance(SUBTITLE));
			
			sendPacket(USER, subtitle_instance);
		}
		catch (Exception ex) {}
		// Returns true even if building or sending any of the three packets failed.
		return true;
	}
}
