/*
 * Removes a player's bar when they quit or are kicked, at MONITOR priority so it runs after other
 * handlers have seen the event.
 */
package net.SyleZa.DragonCast.Listener;

import net.SyleZa.DragonCast.API.DragonCastAPI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class BarPlayerListener
  implements Listener
{
  @EventHandler(priority=EventPriority.MONITOR)
  public void onQuit(PlayerQuitEvent e)
  {
    DragonCastAPI.removeBar(e.getPlayer());
  }
  
  @EventHandler(priority=EventPriority.MONITOR)
  public void onKick(PlayerKickEvent e)
  {
    DragonCastAPI.removeBar(e.getPlayer());
  }
}
