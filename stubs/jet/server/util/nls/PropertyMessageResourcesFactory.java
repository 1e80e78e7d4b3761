package jet.server.util.nls;

import java.text.MessageFormat;
import java.util.Properties;

/** Stand-in for the host class jet.server.util.nls.PropertyMessageResourcesFactory: the messages of one language, by message id, from the properties it was given. */
public class PropertyMessageResourcesFactory {

    private final Properties messages;

    /** Creates a factory over the given messages. */
    public PropertyMessageResourcesFactory(Properties messages) {
        this.messages = messages;
    }

    /** Returns the message of the id, or the id itself when there is none. */
    public String getMessage(String id) {
        return messages.getProperty(id, id);
    }

    /** Returns the message of the id with {0}, {1}... replaced by the arguments. */
    public String getMessage(String id, String[] args) {
        String pattern = messages.getProperty(id);
        return pattern == null ? id : MessageFormat.format(pattern, (Object[]) args);
    }
}
