package jet.web.dhtml.taglib;

/** TaglibLogic of the project (called from jet/web/dhtml/DHTMLService.java). */
public class TaglibLogic {

    public static java.util.Hashtable getInfo(java.util.Hashtable a0) {
        return null;
    }
}
