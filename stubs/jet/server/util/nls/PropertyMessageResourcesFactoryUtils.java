package jet.server.util.nls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import jet.server.ServerEnv;

/**
 * Stand-in for the host class jet.server.util.nls.PropertyMessageResourcesFactoryUtils: gives the
 * viewer's message factory of a language, read once from "nls/dhtml_&lt;language&gt;.properties"
 * (else "nls/dhtml.properties") under the server home; a missing file gives no messages.
 */
public class PropertyMessageResourcesFactoryUtils {

    private static final Map FACTORIES = new HashMap();

    /** Returns the message factory of the language, loading it on first use. */
    public static synchronized PropertyMessageResourcesFactory getDhtmlResourceFactory(String language) {
        PropertyMessageResourcesFactory factory = (PropertyMessageResourcesFactory) FACTORIES.get(language);
        if (factory == null) {
            File folder = new File(ServerEnv.homePath, "nls");
            File file = new File(folder, "dhtml_" + language + ".properties");
            if (!file.isFile()) {
                file = new File(folder, "dhtml.properties");
            }
            Properties messages = new Properties();
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    messages.load(in);
                } catch (IOException ex) {
                    messages.clear();
                }
            }
            factory = new PropertyMessageResourcesFactory(messages);
            FACTORIES.put(language, factory);
        }
        return factory;
    }
}
