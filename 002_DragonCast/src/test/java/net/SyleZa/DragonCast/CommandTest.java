/*
 * Sends /dc commands as an op player, or as the console or a player without op, and checks both
 * the chat lines the plug-in prints and what it writes to Messages.yml, read back through saved().
 * The default file holds two messages, the first scrolling and the second blinking, which the
 * counts and IDs below rely on.
 */
package net.SyleZa.DragonCast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class CommandTest extends StandInTest {

	@Test
	public void helpShowsPluginYmlsVersion() throws Exception {
		// The op flag makes hasPermission true for Steve on this server.
		start("join Steve op");
		String help = type("Steve /dc");
		// The version is read from plugin.yml by the server, so the expected help text follows it
		// instead of a fixed string.
		assertTrue(help.startsWith("[Steve] §eDragon Cast§7> §6DragonCast §7- §3v" + server.plugin.getDescription().getVersion() + " §7- "));
		assertTrue(help.contains("§6/dc remove §7<MessageID>"));
	}

	@Test
	public void listShowsTheCountThenEachFirstFrameAndModes() throws Exception {
		start("join Steve op");
		// Each message is listed by its first frame, still in & codes, then its two flags; the
		// blinking message's later frames do not appear.
		assertEquals("[Steve] §eDragon Cast§7> §aCurrent Messages: §e§l2\n"
				+ "[Steve] §eDragon Cast§7> &aThanks &3for using &6DragonCast!\n"
				+ "[Steve]      §cScrolling: true\n"
				+ "[Steve]      §cBlinking: false\n"
				+ "[Steve] §eDragon Cast§7> &cFeaturing &5Blinking &cText Support\n"
				+ "[Steve]      §cScrolling: false\n"
				+ "[Steve]      §cBlinking: true\n", type("Steve /dc list"));
	}

	@Test
	public void setSavesAndConfirmsEachMode() throws Exception {
		start("join Steve op");
		// saved() rereads the file, so these checks prove that the change was written to disk.
		assertTrue(type("Steve /dc set 1 Normal").endsWith("> §aSet Message §6§l1 §ato §9Normal\n"));
		assertEquals("false", saved().get("1").get("Scrolling"));
		assertEquals("false", saved().get("1").get("Blinking"));
		// The mode is matched regardless of case, and the answer names it capitalised.
		assertTrue(type("Steve /dc set 1 blinking").endsWith(" §ato §9Blinking\n"));
		assertEquals("true", saved().get("1").get("Blinking"));
		// Message two was blinking; setting Scrolling turns Blinking off, so the two flags are not
		// both left on.
		assertTrue(type("Steve /dc set 2 Scrolling").endsWith(" §ato §9Scrolling\n"));
		assertEquals("true", saved().get("2").get("Scrolling"));
		assertEquals("false", saved().get("2").get("Blinking"));
	}

	@Test
	public void unknownIdsAndBadModesAreAnsweredAndChangeNothing() throws Exception {
		start("join Steve op");
		// ID 3 is one past the two default messages.
		assertTrue(type("Steve /dc set 3 Normal").contains("§cSorry, this message doesn't exist."));
		assertTrue(type("Steve /dc remove 3").contains("§cSorry, this message doesn't exist."));
		assertTrue(type("Steve /dc set 1 Sideways").contains("§cCheck your Syntax!"));
		// Both messages are still saved and message one's flag is unchanged, so none of the
		// refused commands wrote anything.
		assertEquals(2, saved().size());
		assertEquals("true", saved().get("1").get("Scrolling"));
	}

	@Test
	public void addSavesAScrollingMessageAtTheEndThatReloadKeeps() throws Exception {
		start("join Steve op");
		// Each word after add is followed by a space, so "Hello &bWorld" is saved as "Hello
		// &bWorld " under the new ID 3, scrolling by default.
		assertTrue(type("Steve /dc add Hello &bWorld").endsWith("§aMessage added successfully!\n"));
		Map<String, String> added = saved().get("3");
		assertEquals("Hello &bWorld ", added.get("Message"));
		assertEquals("true", added.get("Scrolling"));
		assertEquals("false", added.get("Blinking"));
		// The added message is still listed after reload, so it came back from the file.
		assertTrue(type("Steve /dc reload").endsWith("§aReload successfully\n"));
		String list = type("Steve /dc list");
		assertTrue(list.contains("Current Messages: §e§l3\n"));
		assertTrue(list.contains("> Hello &bWorld \n"));
	}

	@Test
	public void removeRenumbersTheLaterMessagesForGood() throws Exception {
		// The two additions give four messages; removing 2 moves Third and Fourth down to 2 and 3.
		start("join Steve op", "Steve /dc add Third", "Steve /dc add Fourth");
		assertTrue(type("Steve /dc remove 2").endsWith("§aMessage removed successfully!\n"));
		assertEquals(3, saved().size());
		assertEquals("Third ", saved().get("2").get("Message"));
		assertEquals("Fourth ", saved().get("3").get("Message"));
		// Stopping and starting a new server makes the plug-in read the file again, so the
		// renumbering must have been saved.
		server.handle("stop");
		start("join Steve op");
		String list = type("Steve /dc list");
		assertTrue(list.contains("Current Messages: §e§l3\n"));
		// Featuring, the text of the old message two, is gone for good.
		assertTrue(!list.contains("Featuring") && list.contains("> Fourth \n"));
	}

	@Test
	public void theConsoleIsRefused() throws Exception {
		start();
		// The console is refused even though it holds every permission on this server, and the
		// label dragoncast reaches the same command as dc.
		assertEquals("[console] No Console Support. Maybe try it inGame ?\n", type("console /dragoncast list"));
	}

	@Test
	public void aPlayerWhoIsNotOpIsRefusedAndChangesNothing() throws Exception {
		start("join Alex");
		for (String command : new String[] { "list", "set 1 Normal", "add Hi", "remove 1", "reload" }) {
			// Alex joined without op, so every subcommand gets the same refusal.
			assertEquals("[Alex] §eDragon Cast§7> §cSorry, you dont have permission to execute this command!\n", type("Alex /dc " + command));
		}
		// The file still holds the defaults, so the refused add, set and remove changed nothing.
		assertEquals(2, saved().size());
		assertEquals("true", saved().get("1").get("Scrolling"));
	}

}
