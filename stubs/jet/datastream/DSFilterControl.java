package jet.datastream;

/** Stand-in for the host class jet.datastream.DSFilterControl (called from jet/web/dhtml/DHTMLActLogic.java). */
public class DSFilterControl {
}
