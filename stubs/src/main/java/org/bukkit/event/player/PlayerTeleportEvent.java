// Stand-in for the Bukkit API's PlayerTeleportEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerEvent {

	public PlayerTeleportEvent(Player player) {
		super(player);
	}

}
