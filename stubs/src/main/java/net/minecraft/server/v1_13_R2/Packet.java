// Stand-in of the v1_13_R2 server classes that IVersion finds by reflection: what the client would show is printed.
package net.minecraft.server.v1_13_R2;

public interface Packet {
	/** What the client shows for the packet, or null for nothing. */
	String shown();
}
