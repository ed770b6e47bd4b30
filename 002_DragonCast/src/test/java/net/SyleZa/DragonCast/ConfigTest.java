/*
 * Checks how Messages.yml is made and read: the defaults written on a first start, an empty file,
 * a whole-number Blinkspeed, and an edit on disk picked up by /dc reload. The file is read back
 * through saved(), and the plug-in is watched through the list command or the bar.
 */
package net.SyleZa.DragonCast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Test;

public class ConfigTest extends StandInTest {

	@Test
	public void aFirstStartWritesBothDefaultMessages() throws Exception {
		start();
		assertEquals("&aThanks &3for using &6DragonCast!", saved().get("1").get("Message"));
		assertEquals("true", saved().get("1").get("Scrolling"));
		// Message two holds several frames joined by :SPACER:, the colour of Blinking changing
		// between them.
		assertTrue(saved().get("2").get("Message").startsWith("&cFeaturing &5Blinking &cText Support:SPACER:&cFeaturing &6Blinking"));
		assertEquals("true", saved().get("2").get("Blinking"));
	}

	@Test
	public void anEmptyMessagesYmlStartsWithTheDefaultMessages() throws Exception {
		Messages.getParentFile().mkdirs();
		// A zero-byte file is not kept as the settings: the list still shows the default first
		// message.
		Files.write(Messages.toPath(), new byte[0]);
		start("join Steve op");
		assertTrue(type("Steve /dc list").contains("> &aThanks &3for using &6DragonCast!\n"));
	}

	@Test
	public void aWholeNumberBlinkspeedStillStarts() throws Exception {
		writePlain("&aPlain");
		// Appends a top-level Blinkspeed: 1 to a file of one plain message; the plug-in must still
		// start and show the bar.
		Files.write(Messages.toPath(), "Blinkspeed: 1\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		start("join Steve");
		waitForBar("Steve", "§f§aPlain");
	}

	@Test
	public void reloadTakesMessagesYmlAsItIsOnDisk() throws Exception {
		start("join Steve op");
		String yaml = new String(Files.readAllBytes(Messages.toPath()), StandardCharsets.UTF_8);
		// Only the copy on disk changes, so the list shows the new text only if reload reads the
		// file again.
		Files.write(Messages.toPath(), yaml.replace("&aThanks", "&aMany thanks").getBytes(StandardCharsets.UTF_8));
		type("Steve /dc reload");
		assertTrue(type("Steve /dc list").contains("> &aMany thanks &3for using &6DragonCast!\n"));
	}

}
