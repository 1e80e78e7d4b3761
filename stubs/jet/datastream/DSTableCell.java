package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTableCell (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSTableCell {
}
