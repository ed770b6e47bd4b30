/*
 * Builds the default broadcast messages and keeps them in static fields that the command, Message
 * and the caster threads read directly. The constructor puts two entries into Messages, keyed "1"
 * and "2". Each entry is a map holding "Message", "Scrolling" and "Blinking" strings. The
 * constructor then points the Config base at Messages.yml in the plugin data folder and saves.
 * Because Messages is static, every construction writes these two keys into the same shared map
 * again.
 */
package net.SyleZa.DragonCast.Config;

import java.io.File;
import java.util.HashMap;

import net.SyleZa.DragonCast.DragonCast;
import net.SyleZa.DragonCast.Lib.Config;

public class CasterConfig
  extends Config
{
  /**
   * Seconds each blinking frame stays visible; ScrollCaster multiplies it by 1000, so 0.2 gives
   * 200 ms per frame.
   */
  public static Double Blinkspeed = 0.2;
  
  /**
   * Keys are message numbers as strings, because Message looks them up with the string form of an
   * Integer. DragonCaster only asks for numbers 1 up to the map size, so only keys "1" through
   * that size are ever shown.
   */
  public static HashMap<String,HashMap<String,String>> Messages = new HashMap<String,HashMap<String,String>>();
  
  public CasterConfig()
  {
    // Marked as scrolling, so ScrollCaster types this text onto the bar one character or colour
    // code at a time.
    HashMap<String, String> message1 = new HashMap<String, String>();
    message1.put("Message", "&aThanks &3for using &6DragonCast!");
    message1.put("Scrolling", "true");
    message1.put("Blinking", "false");
    Messages.put("1", message1);
    
    HashMap<String, String> message2 = new HashMap<String, String>();
    // The frames are joined with ":SPACER:", and showBlinkMessage splits on it. The trailing
    // separator leaves an empty piece that String.split drops, so this gives 32 frames cycling
    // four colours, about 32 × 0.2 s = 6.4 s per pass.
    message2.put("Message", "&cFeaturing &5Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &6Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &3Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &9Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &5Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &6Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &3Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &9Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &5Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &6Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &3Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &9Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &5Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &6Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &3Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &9Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &5Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &6Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &3Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &9Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &5Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &6Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &3Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &9Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &5Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &6Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &3Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &9Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &5Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &6Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &3Blinking &cText Support"
                        +":SPACER:"+
                        "&cFeaturing &9Blinking &cText Support"
                        +":SPACER:");
    message2.put("Scrolling", "false");
    message2.put("Blinking", "true");
    Messages.put("2", message2);
    // getCaster() must already be assigned here; onEnable sets it before initializeWorkers
    // constructs this class. The target file is set before save() is called.
    setFile(new File(DragonCast.getCaster().getDataFolder(), 
      "Messages.yml"));
    save();
  }
}
