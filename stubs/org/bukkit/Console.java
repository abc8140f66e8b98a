// Stand-in for the Minecraft server: a console that loads the plugin that plugin.yml names and hands it
// the commands and events that it reads from standard input, a line each (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console implements CommandSender {

	private final JavaPlugin plugin;

	public Console() throws ReflectiveOperationException {
		Bukkit.players.clear();
		Bukkit.pluginManager = new PluginManager();
		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new PluginCommand());
		}
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			console.run(line);
		}
	}

	public static void show(String line) {
		System.out.println(line.replaceAll("\u00a7.", ""));
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			Player player = words.length > 1 ? (Player) Bukkit.getOfflinePlayer(words[1]) : null;
			switch (words[0]) {
			case "join":
				player.join(Arrays.asList(words).subList(2, words.length));
				break;
			case "quit":
				player.quit();
				break;
			case "chat":
				chat(player, line.trim().split("\\s+", 3)[2]);
				break;
			case "move":
				call(new PlayerMoveEvent(player));
				break;
			case "hit":
				call(new EntityDamageByEntityEvent(player, (Player) Bukkit.getOfflinePlayer(words[2])));
				break;
			case "click":
				Inventory inventory = words[2].equals("-999") ? null : player.getOpenInventory(); // -999: outside the window
				call(new InventoryClickEvent(player, inventory, inventory == null ? null : inventory.getItem(Integer.parseInt(words[2]))));
				break;
			case "":
				break;
			default:
				dispatch(this, line.trim());
			}
		} catch (Exception e) {
			show("Error: " + e);
		}
	}

	private void chat(Player player, String text) {
		if (text.startsWith("/")) {
			// Player commands go straight to the executor, unlike a Bukkit server, which first
			// fires PlayerCommandPreprocessEvent and drops the command if it is cancelled.
			dispatch(player, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			Bukkit.broadcastMessage(String.format(event.getFormat(), player.getName(), event.getMessage()));
		}
	}

	private void call(Event event) {
		Bukkit.getPluginManager().callEvent(event);
		show(event.getClass().getSimpleName() + (event.isCancelled() ? " was cancelled" : " went through"));
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split("\\s+");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			// The result of onCommand is dropped, unlike Bukkit, which sends the plugin.yml usage
			// when it is false.
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public String getName() {
		return "CONSOLE";
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		show("Console: " + message);
	}
}
