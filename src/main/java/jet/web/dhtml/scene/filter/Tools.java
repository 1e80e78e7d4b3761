package jet.web.dhtml.scene.filter;

import java.sql.Types;
import java.util.Vector;

import jet.rptservice.design.ResourceNameInfo;

/** Helpers of the filter editors. */
public class Tools {

    /**
     * Tells whether values of the SQL type cannot be compared in a filter (binary, large-object
     * and structured types); callers leave such columns out.
     */
    public static boolean isUnfilterableSQLType(int sqlType) {
        // Every type not listed, numbers and dates included, counts as filterable.
        switch (sqlType) {
        case Types.BINARY:
        case Types.VARBINARY:
        case Types.LONGVARBINARY:
        case Types.BLOB:
        case Types.CLOB:
        case Types.OTHER:
        case Types.JAVA_OBJECT:
        case Types.STRUCT:
        case Types.ARRAY:
        case Types.REF:
            return true;
        default:
            return false;
        }
    }

    /** Builds a one-level tree of the filterable resources (ResourceNameInfo) of one cube. */
    public static Resource buildTreeFromSameCub(Vector resources) {
        // The root has no id or name; it only holds the columns.
        Resource root = new Resource();
        // A null vector gives an empty root. Null entries and unfilterable types are skipped, so
        // the root may end up with no children.
        for (int i = 0; resources != null && i < resources.size(); i++) {
            ResourceNameInfo info = (ResourceNameInfo) resources.get(i);
            if (info == null || isUnfilterableSQLType(info.getSqlType())) {
                continue;
            }
            Resource child = new Resource();
            child.setId(info.getMappingName());
            child.setDisplayName(info.getBlDisplayName());
            child.setSqlType(info.getSqlType());
            child.setHandle(info.getName());
            child.setFormula(info.isBasedOnFormula());
            root.addChild(child);
        }
        return root;
    }
}
