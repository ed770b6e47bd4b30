/*
 * Drives the plug-in through typed lines on a fresh StandInServer and polls each player's bar
 * title, checking how messages scroll, blink and stand whole, that quit, kick, teleport, respawn
 * and stop drop or renew bars, and that another plug-in can reach the API by reflection. The bar
 * is retitled from the caster's own thread, so each check waits on a title pattern through
 * waitForBar instead of on timing.
 */
package net.SyleZa.DragonCast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.boss.BossBar;
import org.junit.Test;

public class BarTest extends StandInTest {

	@Test
	public void messageOneScrollsInThenMessageTwosFramesBlinkInTurn() throws Exception {
		start("join Steve");
		// The pattern [^!]* matches any frame of the default first message before its closing '!'
		// has scrolled in, so this wait ends while the scroll is still under way.
		waitForBar("Steve", "§f§aThanks [^!]*");
		waitForBar("Steve", "§f§aThanks §3for using §6DragonCast!");
		// These three waits follow the blinking message's frames in the order the test expects,
		// the colour before Blinking going from §5 to §6 to §3.
		waitForBar("Steve", "§f§cFeaturing §5Blinking §cText Support");
		waitForBar("Steve", "§cFeaturing §6Blinking §cText Support");
		waitForBar("Steve", "§cFeaturing §3Blinking §cText Support");
	}

	@Test
	public void plainMessagesStandWholeInTurn() throws Exception {
		// Waiting for Two and then One shows the bar moving on from the second message back to the
		// first, whichever one it showed at the start.
		writePlain("&aOne", "&aTwo");
		start("join Steve");
		waitForBar("Steve", "§f§aTwo");
		waitForBar("Steve", "§f§aOne");
	}

	@Test
	public void aScrollingMessageThatEndsInAColourCodeScrollsOutAndGivesWayToTheNext() throws Exception {
		writePlain("&aHi&c", "&bNext");
		String yaml = new String(Files.readAllBytes(Messages.toPath()), StandardCharsets.UTF_8);
		// writePlain writes Scrolling: 'false' for every message, so switching only the first
		// occurrence makes message one scroll and leaves the next one plain.
		Files.write(Messages.toPath(), yaml.replaceFirst("Scrolling: 'false'", "Scrolling: 'true'").getBytes(StandardCharsets.UTF_8));
		start("join Steve");
		// The full frame, ending in the bare §c, must show before the bar gives way to the next
		// message.
		waitForBar("Steve", "§f§aHi§c");
		waitForBar("Steve", "§f§bNext");
	}

	@Test
	public void anEmptyListSaysThatNoMessagesAreSet() throws Exception {
		// With no texts, writePlain writes "Messages: {}", an empty map.
		writePlain();
		start("join Steve");
		waitForBar("Steve", "§f§cNo messages set! Add some messages in the config file!");
	}

	@Test
	public void quitAndKickEachLeaveThePlayerWithNoBar() throws Exception {
		writePlain("&aPlain");
		start("join Steve", "join Alex");
		waitForBar("Steve", "§f§aPlain");
		waitForBar("Alex", "§f§aPlain");
		// type returns all that both lines printed; quit prints nothing here, so only the bar
		// line's answer is left.
		assertEquals("[bar Steve] none\n", type("quit Steve", "bar Steve"));
		assertEquals("[bar Alex] none\n", type("kick Alex", "bar Alex"));
	}

	@Test
	public void afterTeleportOrRespawnTheCasterShowsAFreshBar() throws Exception {
		writePlain("&aPlain");
		start("join Steve");
		for (String move : new String[] { "teleport Steve", "respawn Steve" }) {
			waitForBar("Steve", "§f§aPlain");
			BossBar old = server.barOf("Steve");
			type(move);
			// Right after the move barOf gives null, since removeBar took Steve off the old bar,
			// which stays in the server's list but no longer counts for him.
			assertNotSame(old, server.barOf("Steve"));
			// Once the caster sets a title again it has to go through createBossBar, so the newest
			// bar is a different object.
			waitForBar("Steve", "§f§aPlain");
			assertNotSame(old, server.barOf("Steve"));
		}
	}

	@Test
	public void stopEndsTheCasterAndRemovesEveryBar() throws Exception {
		writePlain("&aPlain");
		start("join Steve");
		waitForBar("Steve", "§f§aPlain");
		Thread caster = null;
		// A thread counts as the caster only if its class was loaded by the plug-in's own loader;
		// the last such thread found wins.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getClassLoader() == server.plugin.getClass().getClassLoader()) {
				caster = t;
			}
		}
		type("stop");
		caster.join(5000);
		assertFalse(caster.isAlive());
		// The server's stop only calls onDisable, so the missing bar shows that the plug-in
		// removed Steve's bar itself.
		assertEquals("[bar Steve] none\n", type("bar Steve"));
	}

	@Test
	public void otherPluginsSetAndRemoveBarsAndChatThroughTheApi() throws Exception {
		writePlain("&aPlain");
		start("join Steve");
		waitForBar("Steve", "§f§aPlain");
		// Steve is the only online player, so the first one from getOnlinePlayers is him.
		callPlugin("API.DragonCastAPI", "setMessage", Bukkit.getOnlinePlayers().iterator().next(), "§bNews");
		// setMessage finds Steve's existing bar and retitles it, so the newest bar he sees shows
		// the new text.
		assertEquals("[bar Steve] §bNews\n", type("bar Steve"));
		callPlugin("API.DragonCastAPI", "removeBar", Bukkit.getOnlinePlayers().iterator().next());
		assertEquals("[bar Steve] none\n", type("bar Steve"));
		callPlugin("Tools.MessageTools", "setChatPrefix", "§b[News] ");
		callPlugin("Tools.MessageTools", "broadcastChat", "Hello");
		// The expected line puts the prefix set just before ahead of the text, sent to Steve as
		// the one online player.
		assertEquals("[Steve] §b[News] Hello\n", type());
	}

	// Calls a static method of the plug-in's through its class loader, as another plug-in would.
	private void callPlugin(String className, String method, Object... args) throws Exception {
		// The class is loaded through the plug-in's loader, which takes the plug-in's classes
		// first, so the static bar map reached here is the same one that the caster uses.
		for (Method m : server.plugin.getClass().getClassLoader().loadClass("net.SyleZa.DragonCast." + className).getMethods()) {
			if (m.getName().equals(method)) {
				// Every public method with that name is invoked, with a null target since they are
				// static and the arguments passed unchanged.
				m.invoke(null, args);
			}
		}
	}

}
