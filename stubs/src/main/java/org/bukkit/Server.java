package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

/**
 * Stand-in for a Minecraft server, the host's part and no more (see README.md): it loads one
 * plug-in from its jar, or a folder laid out like one, enables it, takes typed lines and prints
 * what players and the console are told, what they are shown, and the log.
 */
public class Server {
	private static final String HELP = "? NAME /command, NAME op, NAME perm NODE, NAME click SLOT, console /command or stop";

	private final File folder;
	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final CommandSender console;
	private JavaPlugin plugin;

	/** A server whose plug-ins keep their data in folder/plugins, printing to out. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		console = message -> out.println("[console] " + message);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Bukkit.server = this;
	}

	/** java -jar stubs-1.0.jar PLUGIN.jar, in the folder that is to hold plugins/. */
	public static void main(String[] args) throws Exception {
		new Server(new File("."), System.out).run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Loads and enables the plug-in, handles each line until stop or the end of input, then disables it. */
	public void run(File jar, BufferedReader in) throws Exception {
		load(jar);
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			handle(line.trim());
		}
		plugin.onDisable();
	}

	/** Loads the plug-in that the jar's plugin.yml names, with its commands, and enables it. */
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		PluginClassLoader loader = new PluginClassLoader(jar, new File(folder, "plugins"), this);
		((Map<String, Map<String, Object>>) loader.description.get("commands")).forEach((name, command) ->
				commands.put(name.toLowerCase(), new Command(name, command == null ? null : (String) command.get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) loader.description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** One typed line: NAME /command, NAME op, NAME perm NODE, NAME click SLOT or console /command. */
	public void handle(String line) throws Exception {
		String[] words = line.split(" ", 2);
		String rest = words.length < 2 ? "" : words[1];
		if (rest.startsWith("/")) {
			dispatchCommand(words[0].equals("console") ? console : player(words[0]), rest.substring(1));
		} else if (rest.equals("op")) {
			player(words[0]).setOp(true);
		} else if (rest.startsWith("perm ")) {
			player(words[0]).addPermission(rest.substring(5));
		} else if (rest.startsWith("click ")) {
			click(player(words[0]), Integer.parseInt(rest.substring(6)));
		} else {
			out.println(HELP);
		}
	}

	/** A player joins on first mention. */
	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, out));
	}

	/**
	 * A click on a raw slot of the player's view: the open inventory's slots first, then, below a
	 * menu, the player's own. Unless a handler cancels it, the player takes the item out.
	 */
	private void click(Player player, int slot) throws ReflectiveOperationException {
		Inventory top = player.getOpenInventory();
		Inventory own = player.getInventory();
		Inventory clicked = slot < top.getSize() || top == own ? top : own;
		int index = clicked == top ? slot : slot - top.getSize();
		ItemStack item = index >= 0 && index < clicked.getSize() ? clicked.getItem(index) : null;
		InventoryClickEvent event = new InventoryClickEvent(player, top, slot, item);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			out.println("* the click is cancelled");
		} else if (item != null) {
			clicked.setItem(index, null);
			out.println("* " + player.getName() + " takes " + item + " from slot " + slot);
		}
	}

	/** Runs a command line, with no leading slash; false from onCommand sends the usage line. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
		return true;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}
}
