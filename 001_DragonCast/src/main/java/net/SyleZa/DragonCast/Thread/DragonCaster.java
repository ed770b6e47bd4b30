/*
 * Base thread that cycles through message numbers 1 up to the message count captured at
 * construction, wrapping in both directions. getMessage builds a new Message on each call, so
 * edits to a message's text or mode apply on the next read.
 */
package net.SyleZa.DragonCast.Thread;

import net.SyleZa.DragonCast.Config.CasterConfig;
import net.SyleZa.DragonCast.Lib.Message;

public abstract class DragonCaster
  extends Thread
{
  private int currentMessage = 1;
  private int messageCount = 0;
  private String[] messages;
  
  public DragonCaster()
  {
    messageCount = CasterConfig.Messages.size();
    messages = CasterConfig.Messages.keySet().toArray(new String[CasterConfig.Messages.keySet().size()]);
  }
  
  public Message getMessage()
  {
    return new Message(currentMessage);
  }
  
  public String[] getMessages()
  {
    return messages;
  }
  
  public void next()
  {
    currentMessage += 1;
    // With two messages, next() turns 2 into 3 and wraps it back to 1.
    if (messageCount + 1 == currentMessage) {
      currentMessage = 1;
    }
  }
  
  public void previous()
  {
    currentMessage -= 1;
    if (currentMessage == 0) {
      currentMessage = messageCount;
    }
  }
}
