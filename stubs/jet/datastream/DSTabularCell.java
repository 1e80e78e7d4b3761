package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTabularCell (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSTabularCell {
}
