package jet;

import jet.server.ServerEnv;

/**
 * Stand-in for the host class jet.ReportEnv: the report engine's folders. The home path is the
 * system property "jet.report.home" (a local folder), else the server's home; help
 * links are made under the web path "help/" unless "jet.report.help" says otherwise.
 */
public class ReportEnv {

    /** The folder of the help files, as the web path help links are made from. */
    public static String helpPath = System.getProperty("jet.report.help", "help/");

    /** The engine's home folder, ending with a separator; it holds Hyperlink.txt. */
    public static String homePath = ServerEnv.withSeparator(System.getProperty("jet.report.home", ServerEnv.homePath));

    /** The folder of the report style sheets: "style" under the home folder, ending with a separator. */
    public static String stylePath = homePath + "style" + java.io.File.separator;

    /** Tells whether web ad hoc mode is on, the server's global setting: here the system property "jet.report.webadhoc". */
    public static boolean isWebAdHoc() {
        return Boolean.getBoolean("jet.report.webadhoc");
    }
}
