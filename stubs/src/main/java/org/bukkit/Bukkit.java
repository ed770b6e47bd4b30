// Stand-in for the Bukkit API's Bukkit: hands each call on to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static Server server;

	/**
	 * Replaces any server set before, unlike Bukkit, which throws once one is set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.getPluginCommand(name);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
		return server.createBossBar(title, color, style);
	}

}
