/*
 * Loads one numbered entry from CasterConfig.Messages as colour-translated text with scrolling and
 * blinking flags, or a red placeholder notice when the number exceeds the entry count.
 */
package net.SyleZa.DragonCast.Lib;

import net.SyleZa.DragonCast.Config.CasterConfig;

import org.bukkit.ChatColor;

public class Message {

	private String Message = "";
	private Boolean Scrolling = false;
	private Boolean Blinking = false;

	public Message(String Index) {
		loadMessage(Index);
	}

	public Message(Integer Index) {
		loadMessage(Index + "");
	}

	protected void loadMessage(String Index) {
		// This compares the count with the number instead of checking that the key exists: with
		// three entries, "3" loads and "4" gets the placeholder. A non-numeric index throws
		// NumberFormatException.
		if (CasterConfig.Messages.size() >= Integer.valueOf(Index)) {
			Message = ChatColor.translateAlternateColorCodes('&', "&f" + CasterConfig.Messages.get(Index).get("Message"));
			Scrolling = Boolean.valueOf(CasterConfig.Messages.get(Index).get("Scrolling"));
			Blinking = Boolean.valueOf(CasterConfig.Messages.get(Index).get("Blinking"));
		} else {
			Message = ChatColor.translateAlternateColorCodes('&', "&f&cNo messages set! Add some messages in the config file!");
			Scrolling = false;
			Blinking = false;
		}
	}

	public String getMessage() {
		return Message;
	}

	public Boolean getScrolling() {
		return Scrolling;
	}

	public Boolean getBlinking() {
		return Blinking;
	}

}
