package jet.util;

/** Stand-in for the host class jet.util.Containable (called from jet/web/dhtml/DHTMLActLogic.java). */
public class Containable {
}
