/*
 * Broadcast loop that runs until interrupted. Each pass takes the caster's current message, shows
 * it to every online player through DragonCastAPI.setMessage in the style its flags choose, then
 * advances. Scrolling takes precedence over blinking, and plain messages stay for two seconds. The
 * scroll style builds the shared currentText one character at a time, and handleColors also
 * appends to it.
 */
package net.SyleZa.DragonCast.Thread;

import net.SyleZa.DragonCast.API.DragonCastAPI;
import net.SyleZa.DragonCast.Config.CasterConfig;
import net.SyleZa.DragonCast.Lib.Message;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ScrollCaster extends DragonCaster {

	private int spacerChars = 200;
	String currentText = "";

	@Override
	public void run() {
		try {
			while (true) {
				Message message = getMessage();
				if (message.getScrolling()) {
					showScrollMessage();
				} else if (message.getBlinking()) {
					showBlinkMessage();
				} else {
					showNormalMessage();
				}
				next();
			}
		} catch (InterruptedException ex) {
			System.out.println("DragonCast Caster Shutdown!");
		}
	}

	private void showNormalMessage() throws InterruptedException {
		for (Player p : Bukkit.getOnlinePlayers()) {
			DragonCastAPI.setMessage(p, getMessage().getMessage());
		}
		sleep(2000);
	}

	private void showBlinkMessage() throws InterruptedException {
		// Each ":SPACER:"-separated part is shown in turn for Blinkspeed seconds, so a message
		// without the marker shows once as a single part.
		String[] messages = getMessage().getMessage().split(":SPACER:");
		for (String message : messages) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				DragonCastAPI.setMessage(p, message);
			}
			sleep((long) (CasterConfig.Blinkspeed * 1000));
		}

	}

	private void showScrollMessage() throws InterruptedException {
		int charsSet = 0;
		int position = 0;
		String currentMessage = getMessage().getMessage();
		// Pads with 221 spaces (spacerChars + 21) and sends each step to players with no pause.
		for (int i = 0; i < spacerChars + 21; i++) {
			currentText += " ";
			for (Player p : Bukkit.getOnlinePlayers()) {
				DragonCastAPI.setMessage(p, currentText);
			}
		}
		while (charsSet != currentMessage.length()) {
			// A section sign starts a colour code, which is copied whole so no player sees half a
			// code; handleColors returns how far to advance.
			if (currentMessage.substring(position, position + 1).contains("§")) {
				int chars = handleColors(position);
				charsSet += chars;
				position += chars;
			} else {

				if (currentMessage.length() < position + 1) {
					currentText += currentMessage.substring(position, currentMessage.length());
					charsSet = getMessage().getMessage().length();
				} else {
					currentText += currentMessage.substring(position, position + 1);
					charsSet += 1;
				}
				position++;
			}
			for (Player p : Bukkit.getOnlinePlayers()) {
				DragonCastAPI.setMessage(p, currentText);
			}
			sleep(25);
		}
		int length = currentText.length();

		// Trailing padding of twice the built length plus one, at 25 ms per space: for example,
		// 230 characters give 461 steps.
		for (int j = 0; j < (length * 2) + 1; j++) {
			currentText += " ";
			for (Player p : Bukkit.getOnlinePlayers()) {
				DragonCastAPI.setMessage(p, currentText);
			}
			sleep(25);
		}
		// Cleared so the next scroll starts again from empty padding.
		currentText = "";
	}

	// Appends up to three chained color codes plus the following character,
	// no further than the message's end, and returns the number of characters consumed.
	public int handleColors(int position) {
		String message = getMessage().getMessage();
		int chars = 3;
		if (message.startsWith("§", position + 2)) {
			chars = message.startsWith("§", position + 4) ? 7 : 5;
		}
		// Clamps at the message end: length 10, position 8 and 3 wanted gives 2.
		chars = Math.min(chars, message.length() - position);
		currentText += message.substring(position, position + chars);
		return chars;
	}

	/**
	 * Returns 5 when index 2 holds a section sign, otherwise 3.
	 */
	public int handleRemoveColors(String currentText) {
		if (currentText.substring(2, 3).contains("§")) {
			currentText = currentText.substring(4, currentText.length());
			return 5;
		} else {
			currentText = currentText.substring(2, currentText.length());
			return 3;
		}
	}
}
