// Stand-in for the Bukkit API's BossBar: its title and the players who see it.
package org.bukkit.boss;

import java.util.List;

import org.bukkit.entity.Player;

public interface BossBar {

	String getTitle();

	void setTitle(String title);

	void addPlayer(Player player);

	void removePlayer(Player player);

	List<Player> getPlayers();

}
