/*
 * Carries out create, delete and open for a given furnace id. Each method rejects null arguments,
 * checks the sender's permission for the key passed as p2, parses the id and looks the furnace up
 * through IFurnaceID. Results go out as title messages and effects. Create and delete change two
 * static maps together. DATABASE_N holds each lowercase owner name's list of ids, and DATABASE_F
 * holds furnace records keyed by name and id. Each method returns true only when its action
 * completes.
 */
package me.furnace.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.furnace.main.PortableFurnace;
import me.furnace.manager.IFurnace;
import me.furnace.manager.IFurnaceID;

import org.bukkit.entity.Player;

/**
 * Basic mechanics to handle the portable furnace commands.
 */

public abstract class ICommandMechanics {

	/**
	 * This method execute the command /pf create.
	 */
	boolean create_method(Player p, String title, String arg2, String arg3, String p2) {

		// Any null argument fails quietly, with no message to the sender.
		if (p == null || title == null || arg2 == null || p2 == null || arg3 == null) {
			return false;
		}

		String perm = PortableFurnace.M1.perm(p2);

		if (!p.hasPermission(perm)) {
			String msg = PortableFurnace.CO1.getMsg("noperm", p);
			PortableFurnace.M1.sendEffect(p, "noperm");
			PortableFurnace.V.title_send(p, title, msg);
			return false;
		}

		// For a player's own create, arg3 is the sender's name, so the target is the sender.
		Player target = PortableFurnace.S.getPlayer(arg3);

		// If player not online then fail.
		if (target == null) {
			String OFFLINE = PortableFurnace.CO1.getMsg("mustbeonline", p);
			PortableFurnace.V.title_send(p, title, OFFLINE.replace("%TARGET%", arg3));
			return false;
		}

		// isInt is checked before parsing, because Integer.valueOf throws NumberFormatException on
		// text it cannot parse.
		if (!PortableFurnace.M1.isInt(arg2)) {
			String IS_NUMBER = PortableFurnace.CO1.getMsg("mustbenumber", p);
			PortableFurnace.V.title_send(p, title, IS_NUMBER.replace("%ID%", arg2));
			return false;
		}

		int id = Integer.valueOf(arg2);
		String name = target.getName().toLowerCase();

		IFurnaceID CHECK_EXISTS = new IFurnaceID(target, id);
		// The id is replaced with the ID that IFurnaceID reports, so later checks, messages and
		// the stored key use that value rather than the raw input.
		id = CHECK_EXISTS.ID;

		if (CHECK_EXISTS.MAP != null) {
			String MAX2 = PortableFurnace.CO1.getMsg("furnace_exists", p);
			PortableFurnace.V.title_send(p, title, MAX2.replace("%ID%", "" + id));
			return false;
		}

		// If player don't have furnace_1 yet, or deleted every furnace.
		if (!IFurnace.DATABASE_N.containsKey(name) || IFurnace.DATABASE_N.get(name).isEmpty()) {

			List<Integer> ARRAY_ID = new ArrayList<>();
			ARRAY_ID.add(id);

			IFurnace.DATABASE_N.put(name, ARRAY_ID);
		}
		// If player already have furnace_x.
		else {

			List<Integer> ARRAY_ID = IFurnace.DATABASE_N.get(name);

			// A hard cap of 45 furnaces per player, whatever permissions the player holds.
			if (ARRAY_ID.size() >= 45) {
				String MAX = PortableFurnace.CO1.getMsg("furnace_max", p);
				PortableFurnace.V.title_send(p, title, MAX);
				return false;
			}

			// The suffix is the count after adding, checked on the target's create permission, not on
			// the sender. For example, owning 2 means the next furnace needs create + ".3".
			String PERM = PortableFurnace.M1.perm("create") + "." + (ARRAY_ID.size() + 1);

			// On failure the target is always told, and the sender gets an admin message only when
			// it is a different player. Nothing is stored.
			if (!target.hasPermission(PERM)) {

				String NO_PERM = PortableFurnace.CO1.getMsg("furnace_noperm", p);
				String NO_PERM_ADMIN = PortableFurnace.CO1.getMsg("furnace_noperm_admin", p);

				PortableFurnace.M1.sendEffect(target, "noperm");
				PortableFurnace.V.title_send(target, title, NO_PERM);

				if (target != p) {
					PortableFurnace.M1.sendEffect(p, "noperm");
					PortableFurnace.V.title_send(p, title, NO_PERM_ADMIN.replace("%TARGET%", target.getDisplayName()));
				}
				return false;
			}

			// The list held in DATABASE_N is changed in place; the put stores the same list again.
			ARRAY_ID.add(id);

			IFurnace.DATABASE_N.put(name, ARRAY_ID);
		}

		// The target's message is resolved for the target and the admin message for the sender,
		// since each may read differently per player.
		String ALERT = PortableFurnace.CO1.getMsg("furnace_create", target);
		String ALERT_ADMIN = PortableFurnace.CO1.getMsg("furnace_create_admin", p);

		PortableFurnace.M1.sendEffect(target, "create");

		// Pre-Settings
		Map<String, Object> def = IFurnace.def();

		// Each new furnace gets fresh defaults from IFurnace.def() under the key name + "|" + id,
		// for example "steve|3".
		IFurnace.DATABASE_F.put(name + "|" + id, def);

		PortableFurnace.V.title_send(target, title, ALERT.replace("%ID%", "" + id));

		// Alert to staff
		if (target != p) {
			PortableFurnace.M1.sendEffect(p, "create");
			PortableFurnace.V.title_send(p, title, ALERT_ADMIN.replace("%ID%", "" + id).replace("%TARGET%", target.getDisplayName()));
		}
		return true;
	}

	/**
	 * This method execute the command /pf delete.
	 */
	boolean delete_method(Player p, String title, String arg2, String arg3, String p2) {

		if (p == null || title == null || arg2 == null || p2 == null || arg3 == null) {
			return false;
		}

		String perms = PortableFurnace.M1.perm(p2);

		if (!p.hasPermission(perms)) {
			String msg = PortableFurnace.CO1.getMsg("noperm", p);
			PortableFurnace.M1.sendEffect(p, "noperm");
			PortableFurnace.V.title_send(p, title, msg);
			return false;
		}

		// Unlike create, the id is validated before the target is looked up, so a bad id is
		// reported even when the target is offline.
		if (!PortableFurnace.M1.isInt(arg2)) {
			String msg = PortableFurnace.CO1.getMsg("mustbenumber", p);

			PortableFurnace.V.title_send(p, title, msg.replace("%ID%", "" + arg2));

			return false;
		}

		int id = Integer.valueOf(arg2);
		Player target = PortableFurnace.S.getPlayer(arg3);

		// If player not online then fail.
		if (target == null) {
			String OFFLINE = PortableFurnace.CO1.getMsg("mustbeonline", p);
			PortableFurnace.V.title_send(p, title, OFFLINE.replace("%TARGET%", arg3));
			return false;
		}

		String name = target.getName().toLowerCase();

		IFurnaceID furnaceID = new IFurnaceID(target, id);
		// As in create, the id shown in messages becomes the value IFurnaceID reports.
		id = furnaceID.ID;

		if (furnaceID.MAP == null) {
			String msg2 = PortableFurnace.CO1.getMsg("furnace_notfound", p);

			PortableFurnace.V.title_send(p, title, msg2.replace("%ID%", "" + id));

			return false;
		}

		IFurnace QUERY = new IFurnace(furnaceID);

		List<Integer> ARRAY_ID = IFurnace.DATABASE_N.get(name);

		String msg = PortableFurnace.CO1.getMsg("furnace_delete", target);
		String msg_admin = PortableFurnace.CO1.getMsg("furnace_delete_admin", p);

		// The target's inventory is closed before the emptiness check, so it is closed even when
		// the delete is then refused.
		target.closeInventory();

		// Only empty furnaces can be deleted.
		if (QUERY.L_FUEL != null || QUERY.L_SMELTING != null || QUERY.L_RESULT != null) {

			String CHECK = PortableFurnace.CO1.getMsg("furnace_notempty", p);
			PortableFurnace.V.title_send(p, title, CHECK.replace("%ID%", "" + id));
			return false;
		}

		// The cast selects remove(Object), which removes the value, not an index. For [3, 7] and
		// id 3 this gives [7]; remove(int) would look for index 3 and throw.
		ARRAY_ID.remove((Object) id);
		IFurnace.DATABASE_N.put(name, ARRAY_ID);
		// The record is removed under the key IFurnaceID built, so the DATABASE_F entry goes with
		// the list entry.
		IFurnace.DATABASE_F.remove(furnaceID.FURNACE_ID);

		PortableFurnace.M1.sendEffect(target, "delete");

		PortableFurnace.V.title_send(target, title, msg.replace("%ID%", "" + id));

		if (target != p) {
			PortableFurnace.M1.sendEffect(p, "delete");
			PortableFurnace.V.title_send(p, title, msg_admin.replace("%ID%", "" + id).replace("%TARGET%", target.getDisplayName()));
		}
		return true;
	}

	/**
	 * This method execute the command /pf open.
	 */
	boolean open_method(Player p, String title, String arg2, String p2) {

		if (p == null || title == null || arg2 == null || p2 == null) {
			return false;
		}

		String perms = PortableFurnace.M1.perm(p2);

		if (!p.hasPermission(perms)) {
			String msg = PortableFurnace.CO1.getMsg("noperm", p);
			PortableFurnace.M1.sendEffect(p, "noperm");
			PortableFurnace.V.title_send(p, title, msg);
			return false;
		}

		if (!PortableFurnace.M1.isInt(arg2)) {
			String IS_NUMBER = PortableFurnace.CO1.getMsg("mustbenumber", p);
			PortableFurnace.V.title_send(p, title, IS_NUMBER.replace("%ID%", arg2));
			return false;
		}

		int id = Integer.valueOf(arg2);

		// The lookup uses the sender as owner, so open only reaches the sender's own furnaces.
		IFurnaceID furnaceID = new IFurnaceID(p, id);

		if (furnaceID.MAP == null) {
			String msg2 = PortableFurnace.CO1.getMsg("furnace_notfound", p);
			PortableFurnace.V.title_send(p, title, msg2.replace("%ID%", "" + id));
			return false;
		}
		// The inventory is opened with the parsed id, not with furnaceID.ID as create and delete
		// use.
		PortableFurnace.U.makeInv(p, id);
		return true;
	}
}
