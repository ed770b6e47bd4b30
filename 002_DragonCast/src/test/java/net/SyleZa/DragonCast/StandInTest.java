/*
 * Gives each test a fresh plug-in on a new StandInServer that prints into one buffer, plus helpers
 * to type lines, wait for a bar title, write plain messages and reread Messages.yml. clean runs
 * before each test, so the plug-in starts with no file unless the test writes one before calling
 * start, and stop disables the plug-in after each test.
 */
package net.SyleZa.DragonCast;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.yaml.snakeyaml.Yaml;

import stubs.StandInServer;

// Starts the plug-in on the stand-in server from the module's classes, as the start does from its jar.
public abstract class StandInTest {

	/**
	 * A path relative to the working directory, the same as the data folder plugins/<name> that
	 * the server gives the plug-in.
	 */
	protected static final File Messages = new File("plugins/DragonCast/Messages.yml");

	/**
	 * Collects all that the server prints; type empties it on each call.
	 */
	protected final ByteArrayOutputStream output = new ByteArrayOutputStream();
	protected StandInServer server;

	@Before
	public void clean() {
		Messages.delete();
	}

	@After
	public void stop() throws Exception {
		// Each test has to call start, as this uses the server it made.
		server.handle("stop");
	}

	protected void start(String... lines) throws Exception {
		// The plug-in is loaded from this module's classes and the plug-in module's classes
		// together, and the given lines are typed after onEnable has run.
		server = new StandInServer(new PrintStream(output, true, "UTF-8"), new File("target/classes"), new File("../001_DragonCast/target/classes"));
		type(lines);
	}

	// What the server printed since the last call, these lines included.
	protected String type(String... lines) throws Exception {
		for (String line : lines) {
			server.handle(line);
		}
		String printed = output.toString("UTF-8");
		// Clearing after the read means the next call sees only newer output.
		output.reset();
		return printed;
	}

	// Waits until the player's bar shows a title that matches the pattern.
	protected void waitForBar(String name, String pattern) throws Exception {
		// Gives up after 30 seconds, polling every 5 ms.
		long end = System.currentTimeMillis() + 30000;
		// The pattern is a regular expression, and the whole of what was printed must be the one
		// bar line.
		while (!type("bar " + name).matches("\\[bar " + name + "\\] " + pattern + "\n")) {
			assertTrue("the bar never showed " + pattern, System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	protected void writePlain(String... texts) throws IOException {
		String yaml = "";
		for (int i = 0; i < texts.length; i++) {
			// For "&aOne", "&aTwo" this builds ", '1': {Message: '&aOne', ...}, '2': {...}", and
			// the leading ", " is cut before writing.
			yaml += ", '" + (i + 1) + "': {Message: '" + texts[i] + "', Scrolling: 'false', Blinking: 'false'}";
		}
		Messages.getParentFile().mkdirs();
		Files.write(Messages.toPath(), ("Messages: {" + yaml.replaceFirst("^, ", "") + "}\n").getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Map<String, String>> saved() throws IOException {
		try (InputStream in = new FileInputStream(Messages)) {
			// Gives the Messages map keyed by ID string; the casts hold when every flag is quoted,
			// as writePlain writes them.
			return (Map<String, Map<String, String>>) new Yaml().<Map<String, Object>>load(in).get("Messages");
		}
	}

}
