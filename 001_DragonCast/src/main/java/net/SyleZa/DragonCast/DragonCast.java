/*
 * Plugin entry point. onEnable stores the instance in the static caster field, registers the two
 * bar listeners, binds the dragoncast command and starts the workers. initializeWorkers builds
 * CasterConfig before ScrollCaster, because the caster snapshots the message count when it is
 * constructed. onDisable interrupts the scroll thread, which ends its loop, and removes every
 * online player's bar.
 */
package net.SyleZa.DragonCast;

import java.io.IOException;

import net.SyleZa.DragonCast.API.DragonCastAPI;
import net.SyleZa.DragonCast.Commands.DragonCastCommand;
import net.SyleZa.DragonCast.Config.CasterConfig;
import net.SyleZa.DragonCast.Config.CoreConfig;
import net.SyleZa.DragonCast.Listener.BarPlayerListener;
import net.SyleZa.DragonCast.Listener.BarPositionListener;
import net.SyleZa.DragonCast.Thread.ScrollCaster;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import net.SyleZa.Statistics.Metrics;

public class DragonCast extends JavaPlugin {

        protected static DragonCast caster;
        protected PluginManager pluginManager = Bukkit.getPluginManager();
        protected CoreConfig oldconfig;
	protected static CasterConfig casterConfig;
	protected ScrollCaster scrollCaster;
	@Override
	public void onEnable() {
		// Must run first: listener registration and the CasterConfig constructor both use the
		// static caster reference.
		caster = this;
                initializeListener();
		initializeCommands();
		initializeWorkers();
	}

	@Override
	public void onDisable() {
		shutdownWorkers();
	}

        public void initializeListener() {
                pluginManager.registerEvents(new BarPlayerListener(), caster);
            pluginManager.registerEvents(new BarPositionListener(), caster);
        }
	public void initializeCommands() {
		Bukkit.getPluginCommand("dragoncast").setExecutor(new DragonCastCommand());
	}

	public void initializeWorkers() {
		casterConfig = new CasterConfig();
		scrollCaster = new ScrollCaster();
		scrollCaster.start();
		// An IOException while setting up Metrics is swallowed, so statistics cannot stop the
		// workers from starting.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
		}
	}

	public void shutdownWorkers() {
		// The interrupt wakes the thread from sleep with an InterruptedException, which ends its
		// run loop.
		scrollCaster.interrupt();
		for (Player p : Bukkit.getOnlinePlayers()) {
			DragonCastAPI.removeBar(p);
		}
	}

	public static DragonCast getCaster() {
		return caster;
	}

	public static CasterConfig getCasterConfig() {
		return casterConfig;
	}
}
