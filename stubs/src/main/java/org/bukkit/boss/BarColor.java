// Stand-in for the Bukkit API's BarColor: the colour that the plug-in's bars take.
package org.bukkit.boss;

public enum BarColor {
	PINK
}
