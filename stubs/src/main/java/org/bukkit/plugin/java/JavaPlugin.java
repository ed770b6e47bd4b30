// Stand-in for the Bukkit API's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private PluginDescriptionFile description;
	private File dataFolder;

	// The server calls this as it loads the plug-in, before onEnable.
	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

}
