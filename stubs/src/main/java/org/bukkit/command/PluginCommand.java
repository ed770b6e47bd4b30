// Stand-in for the Bukkit API's PluginCommand: a plug-in's command and who runs it.
package org.bukkit.command;

public final class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

}
