package jet.server.intf.security;

/** Stand-in for the host class jet.server.intf.security.ExSecurityData: the server's security data handed along (nothing here reads it). */
public class ExSecurityData {
}
