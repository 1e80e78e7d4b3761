package jet.datastream;

/** Stand-in for the host class jet.datastream.DSNavigateButton (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSNavigateButton {
}
