package jet.dataservice.api;

/** Stand-in for the host class jet.dataservice.api.JDataService (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JDataService {
}
