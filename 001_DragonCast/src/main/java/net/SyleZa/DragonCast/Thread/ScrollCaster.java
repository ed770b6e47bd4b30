/*
 * Background thread that loops forever over the configured messages, showing each one on every
 * online player's bar as scrolling, blinking or static text, then calling next(). Each display
 * method pushes updates through DragonCastAPI.setMessage and pauses with sleep, which is where an
 * interrupt ends the loop. currentText holds the scrolling text as it is built and is cleared
 * after each scroll.
 */
package net.SyleZa.DragonCast.Thread;

import net.SyleZa.DragonCast.API.DragonCastAPI;
import net.SyleZa.DragonCast.Config.CasterConfig;
import net.SyleZa.DragonCast.Lib.Message;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ScrollCaster
  extends DragonCaster
{
  /**
   * The scroll first appends this many spaces plus 21, which is 221 with the default, before the
   * message text.
   */
  private int spacerChars = 200;
  String currentText = "";
  
  public void run()
  {
    try
    {
      for (;;)
      {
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
    }
    catch (InterruptedException ex)
    {
      System.out.println("DragonCast Caster Shutdown!");
    }
  }
  
  private void showNormalMessage()
    throws InterruptedException
  {
    for (Player p : Bukkit.getOnlinePlayers()) {
      DragonCastAPI.setMessage(p, getMessage().getMessage());
    }
    // A static message stays for two seconds.
    sleep(2000L);
  }
  
  private void showBlinkMessage()
    throws InterruptedException
  {

    for (String message : getMessage().getMessage().split(":SPACER:"))
    {
      for (Player p : Bukkit.getOnlinePlayers()) {
        DragonCastAPI.setMessage(p, message);
      }
      sleep((long) (CasterConfig.Blinkspeed * 1000));
    }
  }
  

  private void showScrollMessage()
    throws InterruptedException
  {
    int charsSet = 0;
    int position = 0;
    String currentMessage = getMessage().getMessage();
    // Padding spaces are pushed to players one at a time with no sleep between them.
    for (int i = 0; i < this.spacerChars + 21; i++)
    {
      this.currentText = (this.currentText + " ");
      for (Player p : Bukkit.getOnlinePlayers()) {
        DragonCastAPI.setMessage(p, this.currentText);
      }
    }
    while (charsSet != currentMessage.length()) {
      // A section sign starts a colour code, so handleColors adds the code and the character after
      // it in one step instead of one character at a time.
      if (currentMessage.substring(position, position + 1).contains("§"))
      {

        int chars = handleColors(position);
        charsSet += chars;
        position += chars;
      }
       else
      {
        if (currentMessage.length() < position + 1)
        {
          this.currentText = (this.currentText + currentMessage.substring(position, currentMessage.length()));
          charsSet = getMessage().getMessage().length();
        }
        else
        {
          // An ordinary character is appended, one per 25 ms step.
          this.currentText = (this.currentText + currentMessage.substring(position, position + 1));
          charsSet++;
        }
        position++;
      }
      for (Player p : Bukkit.getOnlinePlayers()) {
        DragonCastAPI.setMessage(p, this.currentText);
      }
      sleep(25L);
    }
    int length = this.currentText.length();
    // Once the text is complete, 2 × length + 1 spaces are appended at 25 ms each; a 250-character
    // currentText gets 501 more spaces.
    for (int j = 0; j < length * 2 + 1; j++)
    {
      this.currentText = (this.currentText + " ");
      for (Player p : Bukkit.getOnlinePlayers()) {
        DragonCastAPI.setMessage(p, this.currentText);
      }
      sleep(25L);
    }
    this.currentText = "";
  }
  
  /**
   * Copies 3 characters (the sign, the code and the next character), 5 if another sign sits at
   * position+2, or 7 if a third sign sits at position+4. The count is clipped to the characters
   * left; "§a§lX" at position 0 copies 5.
   */
  public int handleColors(int position) {
    String message = getMessage().getMessage();
    int chars = 3;
    if (message.startsWith("§", position + 2))
    {
      chars = message.startsWith("§", position + 4) ? 7 : 5;
    }
    chars = Math.min(chars, message.length() - position);
    this.currentText = (this.currentText + message.substring(position, position + chars));
    return chars;
  }
  
  public int handleRemoveColors(String currentText)
  {
    if (currentText.substring(2, 3).contains("§"))
    {
      currentText = currentText.substring(4, currentText.length());
      return 5;
    }
    currentText = currentText.substring(2, currentText.length());
    return 3;
  }
}
