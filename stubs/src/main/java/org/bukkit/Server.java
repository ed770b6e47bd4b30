// Stand-in for the Bukkit API's Server: the members that Bukkit hands on to it.
package org.bukkit;

import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);

	Collection<? extends Player> getOnlinePlayers();

	BossBar createBossBar(String title, BarColor color, BarStyle style);

}
