package jet.webreport.service;

import jet.datastream.DSSection;

/** Helpers on the group structure of report result sections. */
public class DSResultKit {

    /** Returns the path of group node indexes of the section, or null when it has none. */
    public static int[][] getGroupPath(DSSection section) {
        return section.getGroupPath();
    }

    /** Tells whether the section lies inside at least one group. */
    public static boolean hasGroup(DSSection section) {
        int[][] path = section.getGroupPath();
        // A null path and an empty one both mean no group.
        return path != null && path.length > 0;
    }

    /** Tells whether the section belongs to the outermost group level. */
    public static boolean isRootGroup(DSSection section) {
        int[][] path = section.getGroupPath();
        // Exactly one level in the path means the outermost group; deeper sections have longer
        // paths.
        return path != null && path.length == 1;
    }
}
