/*
 * Handles the /dragoncast command for players. With no arguments it prints help; otherwise it
 * dispatches on the argument count and first word to list, reload, remove, set or add. Each action
 * checks its own caster.command.* permission, then reads or edits the static CasterConfig.Messages
 * map. Every edit is saved through DragonCast.getCasterConfig(). Every path returns true, so
 * Bukkit never prints the command's usage text.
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

	/**
	 * Branches are tried by argument count. Input matching none of them, such as an unknown single
	 * word, falls through to the final return with no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Consoles are turned away because everything below casts the sender to Player and replies
		// in chat.
		if(!(sender instanceof Player)) {
			sender.sendMessage("No Console Support. Maybe try it inGame ?");
			return true;
		}
		Player p = (Player)sender;
		if(args.length == 0) {
			MessageTools.sendChat(p, "§6DragonCast §7- §3v"+DragonCast.getCaster().getDescription().getVersion()+" §7- §cDeveloped by Team ExampleDev");
			MessageTools.sendChat(p, "§6/dc set §7<MessageID> <Blinking/Scrolling/Normal> §8| §9Switch Message Mode");
			MessageTools.sendChat(p, "§6/dc list §8| §9Display all Messages");
			MessageTools.sendChat(p, "§6/dc add §7<Message>| §9Add Message");
			MessageTools.sendChat(p, "§6/dc remove §7<MessageID>| §9Remove Message");
			MessageTools.sendChat(p, "§6/dc reload | §9Reload config");
			return true;
		}
		if(args.length == 1) {
			if(args[0].equalsIgnoreCase("list")) {
				if(!p.hasPermission("caster.command.list")) {
					MessageTools.sendChat(p, "§cSorry, you dont have permission to execute this command!");
					return true;
				}
				// Each entry maps an ID to Message, Scrolling and Blinking values. Only the text
				// before the first :SPACER: marker is shown, so a blinking message is listed as
				// its first frame.
				MessageTools.sendChat(p, "§aCurrent Messages: §e§l"+CasterConfig.Messages.size());
				for(String m : CasterConfig.Messages.keySet()) {
					HashMap<String, String> message = CasterConfig.Messages.get(m);
					MessageTools.sendChat(p, message.get("Message").split(":SPACER:")[0]);
					p.sendMessage("     §cScrolling: "+message.get("Scrolling"));
					p.sendMessage("     §cBlinking: "+message.get("Blinking"));
				}
				return true;
			}
			if(args[0].equalsIgnoreCase("reload")) {
				if(!p.hasPermission("caster.command.reload")) {
					MessageTools.sendChat(p, "§cSorry, you dont have permission to execute this command!");
					return true;
				}
				DragonCast.reload();
				MessageTools.sendChat(p, "§aReload successfully");
				return true;
			}
		}
		// Remove only fires with exactly one ID after the word; other two-word input continues on
		// to the add branch.
		if(args.length == 2) if(args[0].equalsIgnoreCase("remove")) {
			if(!p.hasPermission("caster.command.remove")) {
				MessageTools.sendChat(p, "§cSorry, you dont have permission to execute this command!");
				return true;
			}
			if(!CasterConfig.Messages.containsKey(args[1])) {
				MessageTools.sendChat(p, "§cSorry, this message doesn't exist. (At least not in this universe :D)");
				return true;
			}
			// IDs are kept running 1..n without gaps, because add picks size+1 as the next key.
			// Removing any ID but the last shifts every later entry down by one. For example, with
			// IDs 1-4, removing 2 leaves size 3, and the loop runs j=3 and j=4, moving 3 to 2 and
			// then 4 to 3. Each pass adds one key and removes one, so the loop bound stays fixed.
			if(CasterConfig.Messages.size() != Integer.valueOf(args[1])) {
				CasterConfig.Messages.remove(args[1]);
				for(int j = Integer.valueOf(args[1])+1; j < CasterConfig.Messages.size()+2; j++) {
					CasterConfig.Messages.put((j-1)+"", CasterConfig.Messages.get(j+""));
					CasterConfig.Messages.remove(j+"");
				}
			}else
				CasterConfig.Messages.remove(args[1]);
			
			// Saving after the map change keeps Messages.yml in step with the in-memory list.
			DragonCast.getCasterConfig().save();
			MessageTools.sendChat(p, "§aMessage removed successfully!");
			return true;
		}
		if(args.length == 3) if(args[0].equalsIgnoreCase("set")) {
			if(!p.hasPermission("caster.command.set")) {
				MessageTools.sendChat(p, "§cSorry, you dont have permission to execute this command!");
				return true;
			}
			if(!CasterConfig.Messages.containsKey(args[1])) {
				MessageTools.sendChat(p, "§cSorry, this message doesn't exist. (At least not in this universe :D)");
				return true;
			}
			// Each mode rewrites both flags so that Scrolling and Blinking are never both true;
			// Normal turns both off.
			if(args[2].equalsIgnoreCase("Scrolling")) {
				CasterConfig.Messages.get(args[1]).remove("Scrolling");
				CasterConfig.Messages.get(args[1]).remove("Blinking");
				CasterConfig.Messages.get(args[1]).put("Scrolling", "true");
				CasterConfig.Messages.get(args[1]).put("Blinking", "false");
				
				DragonCast.getCasterConfig().save();
				MessageTools.sendChat(p, "§aSet Message §6§l"+args[1]+" §ato §9Scrolling");
				return true;
			}
			if(args[2].equalsIgnoreCase("Blinking")) {
				CasterConfig.Messages.get(args[1]).remove("Scrolling");
				CasterConfig.Messages.get(args[1]).remove("Blinking");
				CasterConfig.Messages.get(args[1]).put("Scrolling", "false");
				CasterConfig.Messages.get(args[1]).put("Blinking", "true");
				
				DragonCast.getCasterConfig().save();
				MessageTools.sendChat(p, "§aSet Message §6§l"+args[1]+" §ato §9Blinking");
				return true;
			}
			if(args[2].equalsIgnoreCase("Normal")) {
				CasterConfig.Messages.get(args[1]).remove("Scrolling");
				CasterConfig.Messages.get(args[1]).remove("Blinking");
				CasterConfig.Messages.get(args[1]).put("Scrolling", "false");
				CasterConfig.Messages.get(args[1]).put("Blinking", "false");
				
				DragonCast.getCasterConfig().save();
				MessageTools.sendChat(p, "§aSet Message §6§l"+args[1]+" §ato §9Normal");
				return true;
			}
			// Any third word other than the three modes ends here without changing the message.
			MessageTools.sendChat(p, "§cCheck your Syntax!");
			return true;
		}

		// This is reached for any argument count above one once remove and set have not returned,
		// so add takes the rest of the line as text.
		if(args.length > 1) if(args[0].equalsIgnoreCase("add")) {
			if(!p.hasPermission("caster.command.add")) {
				MessageTools.sendChat(p, "§cSorry, you dont have permission to execute this command!");
				return true;
			}
			String message = "";
			// Words are rejoined with single spaces and keep a trailing space, so /dc add Hello
			// world stores "Hello world ".
			for(int j = 1; j < args.length; j++) {
				message += args[j] + " ";
			}
			HashMap<String, String> m = new HashMap<String, String>();
			m.put("Message", message);
			// New messages default to scrolling mode.
			m.put("Scrolling", "true");
			m.put("Blinking", "false");
			// The key is appended after the current highest ID, assuming contiguous IDs; with two
			// messages, the new one becomes "3".
			CasterConfig.Messages.put((CasterConfig.Messages.size()+1)+"", m);
			
			DragonCast.getCasterConfig().save();
			MessageTools.sendChat(p, "§aMessage added successfully!");
			return true;
		}
		return true;
	}

}
