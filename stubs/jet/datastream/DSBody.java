package jet.datastream;

/** Stand-in for the host class jet.datastream.DSBody (called from jet/web/dhtml/DHTMLActLogic.java). */
public class DSBody {
}
