package net.SyleZa.DragonCast.API;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

// Each player's own boss bar; the caster thread and the server thread call it at the same time.
public class DragonCastAPI {

	/**
	 * Read or change only inside the synchronized methods, since a HashMap has no guard of its
	 * own.
	 */
	protected static HashMap<Player, BossBar> Bars = new HashMap<Player, BossBar>();

	public static synchronized void setMessage(Player p, String message) {
		BossBar bar = Bars.get(p);
		// The first message makes the bar and shows it to the player; later ones only retitle it.
		if (bar == null) {
			bar = Bukkit.createBossBar(message, BarColor.PINK, BarStyle.SOLID);
			bar.addPlayer(p);
			Bars.put(p, bar);
		} else {
			bar.setTitle(message);
		}
	}

	public static synchronized void removeBar(Player p) {
		BossBar bar = Bars.remove(p);
		if (bar != null) {
			bar.removePlayer(p);
		}
	}

}
