// Stand-in for the Bukkit API's PlayerEvent: an event that a player caused.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {

	private final Player player;

	public PlayerEvent(Player player) {
		this.player = player;
	}

	public final Player getPlayer() {
		return player;
	}

}
