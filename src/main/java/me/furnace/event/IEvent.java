/*
 * Registers itself with the plugin manager as soon as it is built, so one instance wires every
 * handler below. Quit and kick handlers clear per-player state, and the chat handler turns a typed
 * number into a furnace create command for players in IMenuListener.PLAYERS_C. The join handler
 * checks for updates for operators after a delay, and both command handlers cancel "bukkit:"
 * commands and close inventories before a stop or reload.
 */
package me.furnace.event;

import me.furnace.main.PortableFurnace;
import me.furnace.menu.IMenuListener;
import me.furnace.update.IUpdate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.Plugin;

public class IEvent implements Listener {

	public IEvent(Plugin p) {
		PortableFurnace.PM.registerEvents(this, p);
		PortableFurnace.U.debug("&aEvents have been registered, ready for use.");
	}
	
    @EventHandler
    public void leave(PlayerQuitEvent e) {
    	Player p = e.getPlayer();
    	// Closing the inventory first lets close handling run while the player is still known,
    	// before the chat-wait set and boss bar are cleared.
    	p.closeInventory();
    	IMenuListener.PLAYERS_C.remove(p);
    	PortableFurnace.V.bossbar_sendBlank(p, false);
    }
    
    @EventHandler
    public void chat(PlayerChatEvent e) {
   		Player p = e.getPlayer();
   		// Players in PLAYERS_C were asked to type the ID of the furnace to create
   		if(IMenuListener.PLAYERS_C.contains(p)) {
   			String s = e.getMessage();
   			// Non-numeric text is cancelled and answered with a title, but the player stays in
   			// PLAYERS_C, so the next chat line is tried again.
   			if(!PortableFurnace.M1.isInt(s)) {
   				String TITLE = PortableFurnace.CO1.getMsg("title", p);
   				String SUBTITLE = PortableFurnace.CO1.getMsg("mustbenumber", p);
   				e.setCancelled(true);
   				PortableFurnace.V.title_send(p, TITLE, SUBTITLE.replace("%ID%", s));
   			} else {
   				e.setCancelled(true);
   				IMenuListener.PLAYERS_C.remove(p);
   				// Integer.valueOf normalises the typed text, so "007" runs "pf create 7".
   				p.performCommand("pf create "+Integer.valueOf(s));
   			}
   		}
    }
    
    @EventHandler
    public void join(PlayerJoinEvent e) {	
    	Player p = e.getPlayer();
    	// The update check runs 20 ticks (one second at the normal tick rate) after joining, and a
    	// fresh IUpdate is built for each operator who joins.
    	PortableFurnace.SC.runTaskLater(PortableFurnace.P, new Runnable() {
			@Override
			public void run() {
				if(p.isOp()) {
					IUpdate u = new IUpdate();
					if(u.NEWVERSION) {
						p.sendMessage(PortableFurnace.U.color(PortableFurnace.PR+"&dIt seems you are using a older version of portablefurnace plugin, new version available &c"+u.NEWVERSION_S, false, null));
					}
				} 
			}
		}, 20L);
    }
    
    @EventHandler
    public void kick(PlayerKickEvent e) {
    	Player p = e.getPlayer();
    	p.closeInventory();
    	IMenuListener.PLAYERS_C.remove(p);
    	PortableFurnace.V.bossbar_sendBlank(p, false);
    }
    
    @EventHandler
    public void cmd(PlayerCommandPreprocessEvent e) {
    	String s = e.getMessage();
    	// Block "bukkit:" prefixed commands; close open inventories before a stop or reload
    	if(s.toLowerCase().startsWith("/bukkit:")) e.setCancelled(true);
    	else if(s.toLowerCase().startsWith("/stop") || s.toLowerCase().startsWith("/rl") || s.toLowerCase().startsWith("/reload")) {
    		for(Player all : PortableFurnace.S.getOnlinePlayers()) {
    			all.closeInventory();
    		}
    	}
    }
    
    @EventHandler
    public void cmd(ServerCommandEvent e) {
    	String s = e.getCommand();
    	// Console commands carry no leading slash, so the prefixes differ from the player handler
    	// above.
    	if(s.toLowerCase().startsWith("bukkit:")) e.setCancelled(true);
    	else if(s.toLowerCase().startsWith("stop") || s.toLowerCase().startsWith("rl") || s.toLowerCase().startsWith("reload")) {
    		for(Player all : PortableFurnace.S.getOnlinePlayers()) {
    			all.closeInventory();
    		}
    	}
    }
    
}
