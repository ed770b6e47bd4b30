// Stand-in for the plug-in's statistics client: its service can't be reached from here, so it sends nothing.
package net.SyleZa.Statistics;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {

	public Metrics(Plugin plugin) throws IOException {
	}

	public void start() {
	}

}
