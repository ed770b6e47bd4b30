/*
 * Holds one configured message, read once when the object is built. The constructor looks up the
 * entry for the given number in CasterConfig.Messages and turns & colour codes into section signs,
 * with a white code in front. It parses the two mode flags with Boolean.valueOf.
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
        // The number is only compared with the map size: index 2 loads only when at least two
        // messages exist, and otherwise a placeholder with both modes off is used.
        if (CasterConfig.Messages.size() >= Integer.valueOf(Index)) {
            this.Message = ChatColor.translateAlternateColorCodes('&', "&f" + CasterConfig.Messages.get(Index).get("Message"));
            this.Scrolling = Boolean.valueOf(CasterConfig.Messages.get(Index).get("Scrolling"));
            this.Blinking = Boolean.valueOf(CasterConfig.Messages.get(Index).get("Blinking"));
            } else {
            this.Message = ChatColor.translateAlternateColorCodes('&', "&f" + "&cNo messages set! Add some messages in the config file!");
            this.Scrolling = false;
            this.Blinking = false;
        }
    }

    public String getMessage() {
        return this.Message;
    }

    public Boolean getScrolling() {
        return this.Scrolling;
    }

    public Boolean getBlinking() {
        return this.Blinking;
    }
}
