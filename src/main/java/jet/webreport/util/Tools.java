package jet.webreport.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;

import jet.server.ServerEnv;

/** General helpers of the web report service: unique ids and settings files. */
public class Tools {

    /** Returns a new unique id text (32 hex digits). */
    public static String getUniqueID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Returns the ID of the joined parts; the same parts always give the same ID. */
    public static ID getUniqueID(String[] parts) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            text.append(parts[i]).append('\u0000');
        }
        return new ID(UUID.nameUUIDFromBytes(text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString());
    }

    /** Reads a settings file of that name from the server home; a missing or unreadable file gives empty settings. */
    public static Properties getProperties(String fileName) {
        Properties props = new Properties();
        File file = new File(ServerEnv.homePath, fileName);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException ex) {
                props.clear();
            }
        }
        return props;
    }
}
