// Stand-in of the v1_13_R2 server classes that IVersion finds by reflection: what the client would show is printed.
package net.minecraft.server.v1_13_R2;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {
	public PlayerConnection playerConnection;

	public EntityPlayer(CraftPlayer player) {
		playerConnection = new PlayerConnection(player);
	}
}
