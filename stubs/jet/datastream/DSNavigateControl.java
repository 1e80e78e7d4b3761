package jet.datastream;

/** Stand-in for the host class jet.datastream.DSNavigateControl (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSNavigateControl {
}
