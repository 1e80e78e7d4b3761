package jet.cs.util;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.SortedMap;

/** Stand-in for the host class jet.cs.util.APIUtil: facts about the machine the engine runs on. */
public class APIUtil {

    /** Returns the screen resolution in dots per inch; 72 (Java 2D's user space) when there is no display. */
    public static int getScreenResolution() {
        return GraphicsEnvironment.isHeadless() ? 72 : Toolkit.getDefaultToolkit().getScreenResolution();
    }

    /** Returns the character encodings this Java supports, as {name, display name} pairs in name order. */
    public static String[][] getSupportedEncodings() {
        SortedMap charsets = Charset.availableCharsets();
        String[][] result = new String[charsets.size()][];
        int i = 0;
        for (Iterator it = charsets.values().iterator(); it.hasNext(); i++) {
            Charset charset = (Charset) it.next();
            result[i] = new String[] {charset.name(), charset.displayName()};
        }
        return result;
    }
}
