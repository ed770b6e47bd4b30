/*
 * Config bound to the plugin instance through setFile, holding a static default list of two
 * colour-coded messages.
 */
package net.SyleZa.DragonCast.Config;

import java.util.Arrays;
import java.util.List;

import net.SyleZa.DragonCast.DragonCast;
import net.SyleZa.DragonCast.Lib.Config;

public class CoreConfig extends Config {
    public CoreConfig() {
        setFile(DragonCast.getCaster());
    }

    public static List<String> Messages = Arrays.asList( new String[] {"&aThanks for using DragonCast", "&cThis is our Scroll function, hope you like it!" } );
}
