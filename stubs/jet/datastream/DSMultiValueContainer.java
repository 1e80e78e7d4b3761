package jet.datastream;

/** Stand-in for the host class jet.datastream.DSMultiValueContainer (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class DSMultiValueContainer {
}
