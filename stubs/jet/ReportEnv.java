package jet;

/** Stand-in for the host class jet.ReportEnv (called from jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/DHTMLConfigImpl.java, jet/web/dhtml/DHTMLService.java). */
public class ReportEnv {

    public static String helpPath;

    public static String homePath;

    public static String stylePath;

    public static boolean isWebAdHoc() {
        return false;
    }
}
