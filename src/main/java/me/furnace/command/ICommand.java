/*
 * Handles the portablefurnace command after the constructor registers this instance as its
 * executor. onCommand first splits console senders from players, then branches on the argument
 * count. Create, delete and open with an id go to the inherited methods of ICommandMechanics.
 * Menu, plain open, disable and reload are handled here. A denied permission sends the noperm
 * effect and a title message. An unrecognised subcommand re-runs "pf" so the player sees help.
 */
package me.furnace.command;

import java.util.List;

import me.furnace.main.PortableFurnace;
import me.furnace.manager.IFurnace;
import me.furnace.manager.IFurnaceID;
import me.furnace.menu.IMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * This class handles the Bukkit command /portablefurnace and his aliases.
 */

public class ICommand extends ICommandMechanics implements CommandExecutor {

	/**
	 * Register the specified command executor for this command.
	 */
	public ICommand(PortableFurnace main) {
		main.getCommand("portablefurnace").setExecutor(this);
		PortableFurnace.U.debug("&aCommand have been registered.");
	}

	/**
	 * This method executes the commands.
	 */
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

		// CONSOLE COMMANDS
		if (!(s instanceof Player)) {

			// Any non-player sender triggers a reload, whatever its arguments. The message is
			// fetched first, then every online player's inventory is closed, and only then does
			// the disablePlugin call run, followed by enablePlugin.
			String reload = PortableFurnace.CO1.getMsg("reload_console");

			Plugin P = PortableFurnace.PM.getPlugin(PortableFurnace.P.getName());

			for (Player p : PortableFurnace.S.getOnlinePlayers()) {
				p.closeInventory();
			}

			PortableFurnace.PM.disablePlugin(P);
			PortableFurnace.PM.enablePlugin(P);

			s.sendMessage("" + PortableFurnace.U.color(PortableFurnace.PR, false, null) + reload);
			return true;
		}

		// PLAYERS COMMANDS
		if (!cmd.getName().equalsIgnoreCase("portablefurnace")) {
			return false;
		}

		Player p = (Player) s;
		// Lowercased because DATABASE_N is keyed by lowercase names, the same form create_method
		// stores under.
		String name = p.getName().toLowerCase();

		String title = PortableFurnace.CO1.getMsg("title", p);

		// USER USE COMMAND: /pf (or too many arguments)
		if (args.length == 0 || args.length > 3) {
			PortableFurnace.U.mList(p, "help");

			return true;
		}

		// The three-argument form names a target player in the third argument and checks the
		// create_admin or delete_admin permission key instead of the plain one.
		if (args.length == 3) {

			String arg = args[0];
			String arg2 = args[1];
			String arg3 = args[2];

			if (arg.equalsIgnoreCase("create")) {

				return create_method(p, title, arg2, arg3, "create_admin");
			}

			if (arg.equalsIgnoreCase("delete")) {

				return delete_method(p, title, arg2, arg3, "delete_admin");
			}

			// An unknown first word re-dispatches "pf" with no arguments, which lands in the help
			// branch, and then reports failure.
			p.performCommand("pf");

			return false;
		}

		// USER USE COMMAND: /pf open [id]
		// USER USE COMMAND: /pf create [id]
		// USER USE COMMAND: /pf delete [id]
		if (args.length == 2) {

			String arg = args[0];
			String arg2 = args[1];

			if (arg.equalsIgnoreCase("open")) {

				return open_method(p, title, arg2, "open");
			}

			if (arg.equalsIgnoreCase("create")) {

				// The two-argument create and delete act on the sender's own name with the plain
				// permission keys, so the same code path serves both self and admin use.
				return create_method(p, title, arg2, p.getName(), "create");
			}

			if (arg.equalsIgnoreCase("delete")) {

				return delete_method(p, title, arg2, p.getName(), "delete");
			}

			p.performCommand("pf");

			return false;
		}

		if (args.length == 1) {

			String arg = args[0];

			// USER USE COMMAND: /pf menu
			if (arg.equalsIgnoreCase("menu")) {
				if (!p.hasPermission(PortableFurnace.M1.perm("menu"))) {
					String msg = PortableFurnace.CO1.getMsg("noperm", p);
					PortableFurnace.M1.sendEffect(p, "noperm");
					PortableFurnace.V.title_send(p, title, msg);
					return false;
				}
				new IMenu().makeInv(p);
				return true;
			}

			// USER USE COMMAND: /pf open
			if (arg.equalsIgnoreCase("open")) {
				if (!p.hasPermission(PortableFurnace.M1.perm("open"))) {
					String msg = PortableFurnace.CO1.getMsg("noperm", p);
					PortableFurnace.M1.sendEffect(p, "noperm");
					PortableFurnace.V.title_send(p, title, msg);
					return false;
				} else {
					// A missing key, a null list and an empty list all count as owning no furnace
					// and give the same furnace_musthave message.
					if (!IFurnace.DATABASE_N.containsKey(name)) {
						String msg2 = PortableFurnace.CO1.getMsg("furnace_musthave", p);
						PortableFurnace.V.title_send(p, title, msg2);
						return false;
					}

					List<Integer> ARRAY_ID = IFurnace.DATABASE_N.get(name);

					if (ARRAY_ID == null || ARRAY_ID.isEmpty()) {
						String msg2 = PortableFurnace.CO1.getMsg("furnace_musthave", p);
						PortableFurnace.V.title_send(p, title, msg2);
						return false;
					}

					// Plain open picks the first id in the owner's list. create_method appends
					// ids, so for a list [3, 7] furnace 3 opens.
					int id = ARRAY_ID.get(0);

					IFurnaceID furnaceID = new IFurnaceID(p, id);

					// A null MAP means no stored record was found for a listed id, so the player
					// gets furnace_notfound with that id.
					if (furnaceID.MAP == null) {
						String msg2 = PortableFurnace.CO1.getMsg("furnace_notfound", p);
						PortableFurnace.V.title_send(p, title, msg2.replace("%ID%", "" + id));
						return false;
					}

					PortableFurnace.U.makeInv(p, id);

					return true;
				}
			}

			// USER USE COMMAND: /pf disable or /pf d
			if (arg.equalsIgnoreCase("disable") || arg.equalsIgnoreCase("d")) {
				// Disable checks operator status, not a configured permission key like the other
				// subcommands.
				if (!p.isOp()) {
					String msg = PortableFurnace.CO1.getMsg("noperm", p);
					PortableFurnace.M1.sendEffect(p, "noperm");
					PortableFurnace.V.title_send(p, title, msg);
					return false;
				} else {

					String msg2 = PortableFurnace.CO1.getMsg("disable", p);

					Plugin P = PortableFurnace.PM.getPlugin(PortableFurnace.P.getName());

					for (Player p1 : PortableFurnace.S.getOnlinePlayers()) {
						p1.closeInventory();
					}

					// The title goes out before the plugin is disabled. Reload below sends its
					// title only after disabling and re-enabling.
					PortableFurnace.V.title_send(p, title, msg2);

					PortableFurnace.PM.disablePlugin(P);

					return true;
				}
			}

			// USER USE COMMAND: /pf reload or /pf rl
			if (arg.equalsIgnoreCase("reload") || arg.equalsIgnoreCase("rl")) {

				if (!p.hasPermission(PortableFurnace.M1.perm("reload"))) {
					String msg = PortableFurnace.CO1.getMsg("noperm", p);
					PortableFurnace.M1.sendEffect(p, "noperm");
					PortableFurnace.V.title_send(p, title, msg);
					return false;
				} else {

					String msg2 = PortableFurnace.CO1.getMsg("reload", p);

					Plugin P = PortableFurnace.PM.getPlugin(PortableFurnace.P.getName());

					for (Player p1 : PortableFurnace.S.getOnlinePlayers()) {
						p1.closeInventory();
					}

					PortableFurnace.PM.disablePlugin(P);
					PortableFurnace.PM.enablePlugin(P);

					PortableFurnace.V.title_send(p, title, msg2);

					return true;
				}
			}

			// A single unrecognised word also falls back to the help command and returns false.
			p.performCommand("pf");

			return false;
		}
		return false;
	}
}
