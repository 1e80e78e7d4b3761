package jet.server.schedule.jrtasks;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the host class jet.server.schedule.jrtasks.JRTUtil: keeps the save history of report files (the last-modified time of each save). */
public class JRTUtil {

    private static final Map HISTORY = new HashMap();

    /** Records a save of the file: its last-modified time is added to its history. */
    public static synchronized void updateHistFile(String path) {
        List times = (List) HISTORY.get(path);
        if (times == null) {
            times = new ArrayList();
            HISTORY.put(path, times);
        }
        times.add(Long.valueOf(new File(path).lastModified()));
    }

    /** Returns a copy of the file's save history, oldest first. */
    public static synchronized List getHistory(String path) {
        List times = (List) HISTORY.get(path);
        return times == null ? new ArrayList() : new ArrayList(times);
    }
}
