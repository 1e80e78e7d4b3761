package jet.dataengine.api.group;

import jet.connect.DbValue;

/** Stand-in for the host class jet.dataengine.api.group.GroupInfo: one group level above a result, with the group's value there. */
public class GroupInfo {

    /** The grouped column's qualified name. */
    private final String qualifiedName;

    /** The grouped column's mapping name. */
    private final String mappingName;

    /** The group's value. */
    private final DbValue groupValue;

    /** Creates the group level. */
    public GroupInfo(String qualifiedName, String mappingName, DbValue groupValue) {
        this.qualifiedName = qualifiedName;
        this.mappingName = mappingName;
        this.groupValue = groupValue;
    }

    /** Returns the grouped column's qualified name. */
    public String getQualifiedName() {
        return qualifiedName;
    }

    /** Returns the grouped column's mapping name. */
    public String getMappingName() {
        return mappingName;
    }

    /** Returns the group's value. */
    public DbValue getGroupValue() {
        return groupValue;
    }
}
