package jet.rptservice.api;

/** Stand-in for the host class jet.rptservice.api.IDrillFilter (called from jet/web/dhtml/DHTMLActLogic.java). */
public class IDrillFilter {
}
