// Stand-in for the Bukkit API's BarStyle: the style that the plug-in's bars take.
package org.bukkit.boss;

public enum BarStyle {
	SOLID
}
