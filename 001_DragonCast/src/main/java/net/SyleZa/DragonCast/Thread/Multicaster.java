/*
 * DragonCaster whose run method does nothing, so a started instance ends at once.
 */
package net.SyleZa.DragonCast.Thread;

public class Multicaster
  extends DragonCaster
{
  public void run() {}
}
