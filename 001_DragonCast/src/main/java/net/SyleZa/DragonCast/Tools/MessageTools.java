package net.SyleZa.DragonCast.Tools;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MessageTools
{
	/**
	 * Attention! <br>
	 * Changing the chat prefix does NOT require and does NOT check whether the
	 * new chat prefix includes proper formatting escape sequences. You will
	 * need to manually format your prefix and include the escape characters in
	 * your prefix.
	 */
	protected static String chatPrefix = "§eDragon Cast§7> ";
	
	/**
	 * Sends a chat message to a player by appending
	 * <code>message</code> to the end of the current chat prefix
	 * 
	 * @param target
	 *            Player who will receive the message
	 * @param message
	 *            Message contents without any formatting escape characters
	 */
	public static void sendChat(Player target, String message)
	{
		// Prefix and message are joined with no separator, so the prefix must carry its own
		// trailing space; the last color code in the prefix (§7 by default) also colors the
		// message.
		target.sendMessage(chatPrefix + message);
	}
	
	/**
	 * Sends a chat message to every player who is currently logged on by
	 * appending <code>message</code> to the end of the current chat prefix
	 * 
	 * @param message
	 *            Message contents without any formatting escape characters
	 */
	public static void broadcastChat(String message)
	{
		// With no players online nothing is sent.
		for(Player p : Bukkit.getOnlinePlayers())
		{
			sendChat(p, message);
		}
	}
	
	/**
	 * @return The current chat prefix
	 */
	public static String getChatPrefix()
	{
		return chatPrefix;
	}
	
	/**
	 * Sets the chat prefix used by this plugin to send outgoing chat messages.
	 * If you don't really know what you are doing or what chat formatting
	 * escape sequences are, you should probably restrict yourself to purely
	 * alphanumeric characters and symbols like !@#$%^&*()-=_+[];'\,./:"|<>?
	 * 
	 * @param chatPrefix
	 *            New chat prefix including formatting escape sequences if
	 *            desired
	 */
	public static void setChatPrefix(String chatPrefix)
	{
		// The prefix is one static value, so this changes every later message from any caller; a
		// null prefix would print as "null".
		MessageTools.chatPrefix = chatPrefix;
	}
}
