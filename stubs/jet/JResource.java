package jet;

/** Stand-in for the host class jet.JResource: the message catalogue of the product; without the catalogue, a message is its key followed by the arguments given. */
public class JResource {

    /** Returns the message for the key: the key itself. */
    public static String getMessage(String key) {
        return key;
    }

    /** Returns the message for the key with one argument: the key and the argument. */
    public static String getMessage(String key, String arg) {
        return getMessage(key, new Object[] { arg });
    }

    /** Returns the message for the key with arguments: the key followed by the arguments in brackets. */
    public static String getMessage(String key, Object[] args) {
        StringBuilder message = new StringBuilder(String.valueOf(key));
        message.append(" [");
        for (int i = 0; args != null && i < args.length; i++) {
            message.append(i == 0 ? "" : ", ").append(args[i]);
        }
        return message.append("]").toString();
    }
}
