// Stand-in for the Bukkit API: the commands are those of plugin.yml, put here by the stand-in Console.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

	public final Map<String, PluginCommand> commands = new HashMap<>();

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}
}
