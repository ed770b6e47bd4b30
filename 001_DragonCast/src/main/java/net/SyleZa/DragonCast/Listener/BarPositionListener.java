package net.SyleZa.DragonCast.Listener;

import net.SyleZa.DragonCast.API.DragonCastAPI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

// Drops the player's bar when the player moves away, so that the caster builds a fresh one at the new place.
public class BarPositionListener implements Listener {

	/**
	 * MONITOR handlers run after those of every other priority.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onTeleport(PlayerTeleportEvent e) {
		DragonCastAPI.removeBar(e.getPlayer());
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onRespawn(PlayerRespawnEvent e) {
		DragonCastAPI.removeBar(e.getPlayer());
	}

}
