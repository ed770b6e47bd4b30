// Stand-in server, not Minecraft: loads a plug-in as a Bukkit server does (plugin.yml's main class, its
// commands and aliases, the data folder plugins/<name>), enables it, then takes typed lines:
// join NAME [op] | NAME /LABEL ARGS... | console /LABEL ARGS... | bar NAME | quit|kick|teleport|respawn NAME | stop
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {

	public final JavaPlugin plugin;

	protected final PrintStream out;
	protected final Map<String, PluginCommand> Commands = new HashMap<String, PluginCommand>();
	protected final Map<String, Player> Players = new ConcurrentHashMap<String, Player>();
	protected final List<Listener> Listeners = new ArrayList<Listener>();
	protected final List<BossBar> Bars = new CopyOnWriteArrayList<BossBar>();
	protected final Sender Console = new Sender("console", true);

	// Loads the plug-in from its jar, or from folders of its classes, the first holding plugin.yml.
	public StandInServer(PrintStream out, File... plugin) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		URL[] urls = new URL[plugin.length];
		for (int i = 0; i < plugin.length; i++) {
			urls[i] = plugin[i].toURI().toURL();
		}
		URLClassLoader loader = new PluginLoader(urls);
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			PluginCommand c = new PluginCommand();
			Commands.put(command.getKey(), c);
			for (Object alias : (List<?>) command.getValue().get("aliases")) {
				Commands.put((String) alias, c);
			}
		}
		this.plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		this.plugin.init(description, new File("plugins", description.getName()));
		this.plugin.onEnable();
	}

	// Takes one typed line; false once the server has stopped.
	public boolean handle(String line) throws Exception {
		String[] words = line.trim().split(" ");
		String name = words.length > 1 ? words[1] : "";
		switch (words[0]) {
		case "stop":
			plugin.onDisable();
			return false;
		case "join":
			Players.put(name, new OnlinePlayer(name, words.length > 2 && words[2].equals("op")));
			break;
		case "bar":
			BossBar bar = barOf(name);
			out.println("[bar " + name + "] " + (bar == null ? "none" : bar.getTitle().trim()));
			break;
		case "quit":
			call(new PlayerQuitEvent(Players.remove(name)));
			break;
		case "kick":
			call(new PlayerKickEvent(Players.remove(name)));
			break;
		case "teleport":
			call(new PlayerTeleportEvent(Players.get(name)));
			break;
		case "respawn":
			call(new PlayerRespawnEvent(Players.get(name)));
			break;
		default:
			CommandSender sender = words[0].equals("console") ? Console : Players.get(words[0]);
			PluginCommand command = name.startsWith("/") ? Commands.get(name.substring(1).toLowerCase()) : null;
			if (sender == null || command == null) {
				out.println("[server] unknown line: " + line);
			} else {
				command.getExecutor().onCommand(sender, command, name.substring(1), Arrays.copyOfRange(words, 2, words.length));
			}
		}
		return true;
	}

	// The newest bar that the named player sees, or null.
	public BossBar barOf(String name) {
		BossBar seen = null;
		for (BossBar bar : Bars) {
			for (Player p : bar.getPlayers()) {
				if (((Sender) p).name.equals(name)) {
					seen = bar;
				}
			}
		}
		return seen;
	}

	protected void call(Object event) throws Exception {
		for (Listener listener : Listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Each matching handler runs in the order the listeners were registered, with
				// priority ignored, unlike Bukkit, which runs MONITOR handlers after all others.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored, whereas Bukkit refuses to register listeners for a plugin
	 * that is not enabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		Listeners.add(listener);
	}

	public PluginCommand getPluginCommand(String name) {
		return Commands.get(name);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return Players.values();
	}

	/**
	 * The colour and style are ignored, while a Bukkit bar keeps both.
	 */
	public BossBar createBossBar(String title, BarColor color, BarStyle style) {
		BossBar bar = new Bar();
		bar.setTitle(title);
		Bars.add(bar);
		return bar;
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(out, new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		do {
			line = in.readLine();
		} while (server.handle(line == null ? "stop" : line));
		System.exit(0);
	}

	// Takes the plug-in's own classes first, so that each start has them afresh, as a server's plug-in loader gives them.
	protected static class PluginLoader extends URLClassLoader {

		public PluginLoader(URL[] urls) {
			super(urls, StandInServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c != null) {
					return c;
				}
				try {
					return findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}

	}

	protected class Sender implements CommandSender {

		protected final String name;
		protected final boolean op;

		public Sender(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		// An op, and the console, hold every permission; any other player none.
		public boolean hasPermission(String permission) {
			// Unlike Bukkit, the permission name never matters here, so no permission can be
			// denied to an op or given by default to a player without op.
			return op;
		}

	}

	protected class OnlinePlayer extends Sender implements Player {

		public OnlinePlayer(String name, boolean op) {
			super(name, op);
		}

	}

	protected static class Bar implements BossBar {

		protected volatile String title;
		protected final List<Player> players = new CopyOnWriteArrayList<Player>();

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void addPlayer(Player p) {
			players.add(p);
		}

		public void removePlayer(Player p) {
			players.remove(p);
		}

		public List<Player> getPlayers() {
			return players;
		}

	}

}
