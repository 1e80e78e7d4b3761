package jet.datastream;

/** Stand-in for the host class jet.datastream.DSSubBody (called from jet/web/dhtml/DHTMLActLogic.java). */
public class DSSubBody {
}
