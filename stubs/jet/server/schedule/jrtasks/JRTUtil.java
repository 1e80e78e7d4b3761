package jet.server.schedule.jrtasks;

/** Stand-in for the host class jet.server.schedule.jrtasks.JRTUtil (called from jet/web/dhtml/DHTMLActLogic.java). */
public class JRTUtil {

    public static void updateHistFile(String a0) {
    }
}
