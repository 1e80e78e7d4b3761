package jet.datastream;

/** Stand-in for the host class jet.datastream.DSTabular (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSTabular {
}
