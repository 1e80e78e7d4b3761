package jet.server.api.http;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host class jet.server.api.http.Authenticator: checks user names and passwords against the accounts it was given, per realm. */
public class Authenticator {

    /** Passwords by "realm/user". */
    private final Map passwords = new HashMap();

    /** "realm/user" keys of the accounts that are administrators. */
    private final Map admins = new HashMap();

    /** Adds or replaces an account in a realm. */
    public synchronized void addUser(String realm, String user, String password, boolean admin) {
        passwords.put(key(realm, user), password);
        admins.put(key(realm, user), Boolean.valueOf(admin));
    }

    /** Tells whether the user exists in the realm with this password. */
    public synchronized boolean isValidUser(Object realm, String user, String password) {
        Object stored = passwords.get(key(realm, user));
        return stored != null && stored.equals(password);
    }

    /** Tells whether the user is an administrator of the realm with this password. */
    public synchronized boolean isValidAdminUser(Object realm, String user, String password) {
        return isValidUser(realm, user, password) && Boolean.TRUE.equals(admins.get(key(realm, user)));
    }

    /** Builds the account key from a realm and a user name. */
    private static String key(Object realm, String user) {
        return realm + "/" + user;
    }
}
