package jet.util;

/** Stand-in for the host class jet.util.EngineErrorListener (called from jet/web/dhtml/DHTMLActLogic.java). */
public class EngineErrorListener {
}
