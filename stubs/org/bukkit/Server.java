// Stand-in for a Minecraft server: it loads the plugin and turns typed player actions into events and ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static final String COMMANDS = "commands: join NAME [PERMISSION...], sneak, right, left, click SLOT, wait TICKS, quit";
	private final World world = new World();
	private Player player;

	// loads plugin.yml's main class with the data folder pluginsFolder/NAME and enables it
	public Server(File pluginsFolder) throws ReflectiveOperationException {
		// Each new Server overwrites the static manager and scheduler, dropping the listeners and
		// tasks of the earlier one, whereas Bukkit refuses to set its server a second time.
		Bukkit.pluginManager = new PluginManager();
		Bukkit.scheduler = new BukkitScheduler();
		Map<String, String> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, description.get("name")));
		plugin.onEnable();
	}

	// does one typed command and returns what the player then sees
	public String run(String line) {
		String[] words = line.trim().split(" +");
		if (player == null && !words[0].equals("join")) {
			return COMMANDS;
		}
		String shown = "";
		try {
			if (words[0].equals("join")) {
				player = new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)), new Location(world, 0, 64, 0));
				Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("sneak")) {
				player.setSneaking(!player.isSneaking());
			} else if (words[0].matches("right|left")) {
				Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, words[0].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
			} else if (words[0].equals("click")) {
				// with no inventory open, the player clicks their own
				InventoryClickEvent click = new InventoryClickEvent(player, player.getOpenInventory() == null ? player.getInventory() : player.getOpenInventory(), Integer.parseInt(words[1]));
				Bukkit.getPluginManager().callEvent(click);
				shown = click.isCancelled() ? "click cancelled\n" : "";
			} else if (words[0].equals("wait")) {
				// Ticks run at once here, one per loop step; a Bukkit server advances about twenty
				// ticks a second on its own.
				for (int ticks = Integer.parseInt(words[1]); ticks > 0; ticks--) {
					Bukkit.getScheduler().tick();
				}
			} else {
				return COMMANDS;
			}
		} catch (NumberFormatException | IndexOutOfBoundsException e) {
			return COMMANDS;
		}
		for (String message : player.getMessages()) {
			shown += "chat: " + message + "\n";
		}
		player.getMessages().clear();
		for (String happening : world.getHappenings()) {
			shown += "world: " + happening + "\n";
		}
		world.getHappenings().clear();
		if (player.getOpenInventory() != null) {
			shown += "open: " + player.getOpenInventory() + "\n";
		}
		return shown + "hand: " + player.getItemInHand();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		Server server = new Server(new File("plugins"));
		out.println("BR is enabled. " + COMMANDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
			out.println(server.run(line));
		}
	}
}
