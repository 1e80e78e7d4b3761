package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTextBox (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSTextBox {
}
