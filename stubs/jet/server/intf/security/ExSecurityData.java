package jet.server.intf.security;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for the host class jet.server.intf.security.ExSecurityData: the server's security data, here the roles given to each user. */
public class ExSecurityData {

    private final Map roles = new HashMap();

    /** Gives a role to a user. */
    public synchronized void addRole(String user, String role) {
        Set set = (Set) roles.get(user);
        if (set == null) {
            set = new HashSet();
            roles.put(user, set);
        }
        set.add(role);
    }

    /** Returns a copy of the user's roles, empty when none were given. */
    public synchronized Set getRoles(String user) {
        Set set = (Set) roles.get(user);
        return set == null ? new HashSet() : new HashSet(set);
    }
}
