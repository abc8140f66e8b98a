// Stand-in for the Bukkit API: a command that plugin.yml names, and the executor that the plugin sets.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	/**
	 * This gives null if unset, while Bukkit falls back to the plugin.
	 */
	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
