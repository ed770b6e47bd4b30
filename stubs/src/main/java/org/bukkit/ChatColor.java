// Stand-in for the Bukkit API's ChatColor: only the translation of colour codes.
package org.bukkit;

public enum ChatColor {
	;

	private static final String Codes = "0123456789abcdefklmnorx";

	// Turns each altColorChar that stands before a colour or format code into the '§' that chat reads.
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		StringBuilder text = new StringBuilder(textToTranslate);
		for (int i = 0; i + 1 < text.length(); i++) {
			char code = Character.toLowerCase(text.charAt(i + 1));
			if (text.charAt(i) == altColorChar && Codes.indexOf(code) >= 0) {
				text.setCharAt(i, '\u00A7');
				text.setCharAt(i + 1, code);
			}
		}
		return text.toString();
	}

}
