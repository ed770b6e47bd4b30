/*
 * Handles the in-game dragoncast command. It rejects non-player senders and prints a help listing
 * when no arguments are given. It can also list the stored messages with their mode flags, or
 * switch one message's display mode. The list and set branches read and write the static
 * CasterConfig.Messages map directly, and set persists the map through the plugin's CasterConfig
 * instance after each change. Every path returns true, so argument shapes that match no branch
 * produce no output.
 */
package net.SyleZa.DragonCast.Commands;

import java.util.HashMap;

import net.SyleZa.DragonCast.Config.CasterConfig;
import net.SyleZa.DragonCast.DragonCast;
import net.SyleZa.DragonCast.Tools.MessageTools;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DragonCastCommand implements CommandExecutor {

        @Override
        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
                // Only players go on; the console gets a notice, and true is returned so Bukkit
                // prints no usage text.
                if (!(sender instanceof Player)) {
                sender.sendMessage("No Console Support. Maybe try it inGame ?");
                return true;
                }
                Player p = (Player)sender;
                // With no arguments, the sender gets the version read from the plugin description,
                // followed by the syntax lines.
                if (args.length == 0) {
                    MessageTools.sendChat(p,
						"\u00A76DragonCast \u00A77- \u00A73v" + DragonCast
								.getCaster().getDescription()
								.getVersion()
								+ " \u00A77- \u00A7cDeveloped by Team Sample");
                    MessageTools.sendChat(p,
						"\u00A76/dc set \u00A77<MessageID> <Blinking/Scrolling/Normal> \u00A78| \u00A79Switch Message Mode");
		    MessageTools.sendChat(p, "\u00A76/dc list \u00A78| \u00A79Display all Messages");
                    MessageTools.sendChat(p, "\u00A76/dc add \u00A77<Message>| \u00A79Add Message");
                    MessageTools.sendChat(p, "\u00A76/dc remove \u00A77<MessageID>| \u00A79Remove Message");
                    return true;
                }
                // Listing needs exactly one argument equal to "list", ignoring case, plus the
                // caster.command.list permission.
                if ((args.length == 1) && (args[0].equalsIgnoreCase("list"))) {
                    if (!p.hasPermission("caster.command.list")) {
                        MessageTools.sendChat(p, "\u00A7cSorry, you dont have permission to execute this command!");
                        return true;
                    }
                    MessageTools.sendChat(p, "\u00A7aCurrent Messages: " + "\u00A7e\u00A7l" + CasterConfig.Messages.size());
                    for (String m : CasterConfig.Messages.keySet()) {
                        HashMap<String,String> message = CasterConfig.Messages.get(m);
                        // Blinking messages store their frames joined by ":SPACER:", so only the
                        // text before the first separator is printed; for the default message 2
                        // that is its first "Featuring Blinking" frame.
                        MessageTools.sendChat(p, message.get("Message").split(":SPACER:")[0]);
                        p.sendMessage("     \u00A7cScrolling: " + message.get("Scrolling"));
                        p.sendMessage("     \u00A7cBlinking: " + message.get("Blinking"));
                    }
                    return true;
                }
                // Switching a mode needs exactly three arguments: "set", the message key as a
                // string such as "1", and a mode name matched without regard to case.
                if ((args.length == 3) && (args[0].equalsIgnoreCase("set"))) {
                    if (!p.hasPermission("caster.command.set")) {
                        MessageTools.sendChat(p, "\u00A7cSorry, you dont have permission to execute this command!");
                        return true;
                    }
                    // Each mode branch rewrites both flags as the strings "true" or "false", since
                    // Message parses them with Boolean.valueOf; after any set, Scrolling and
                    // Blinking are never both "true".
                    if (args[2].equalsIgnoreCase("Scrolling")) {
                        CasterConfig.Messages.get(args[1]).remove("Scrolling");
                        CasterConfig.Messages.get(args[1]).remove("Blinking");
                        CasterConfig.Messages.get(args[1]).put("Scrolling", "true");
                        CasterConfig.Messages.get(args[1]).put("Blinking", "false");
                        // Persists the edited map through the shared CasterConfig instance created
                        // when the plugin was enabled.
                        DragonCast.getCasterConfig().save();
                        return true;
                    }
                    if (args[2].equalsIgnoreCase("Blinking")) {
                        CasterConfig.Messages.get(args[1]).remove("Scrolling");
                        CasterConfig.Messages.get(args[1]).remove("Blinking");
                        CasterConfig.Messages.get(args[1]).put("Scrolling", "false");
                        CasterConfig.Messages.get(args[1]).put("Blinking", "true");
                        DragonCast.getCasterConfig().save();
                        return true;
                    }
                    if (args[2].equalsIgnoreCase("Normal")) {
                        CasterConfig.Messages.get(args[1]).remove("Scrolling");
                        CasterConfig.Messages.get(args[1]).remove("Blinking");
                        CasterConfig.Messages.get(args[1]).put("Scrolling", "false");
                        CasterConfig.Messages.get(args[1]).put("Blinking", "false");
                        DragonCast.getCasterConfig().save();
                        return true;
                    }
                    // Any other mode word leaves the message untouched and only reports a syntax
                    // error.
                    MessageTools.sendChat(p, "\u00A7cCheck your Syntax!");
                    return true;
                }
                // Unrecognised argument combinations fall through here and return without any
                // message.
                return true;
        }
}
