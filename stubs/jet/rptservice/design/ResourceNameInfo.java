package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.ResourceNameInfo (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class ResourceNameInfo {

    public String getBlColumnName() {
        return null;
    }

    public String getBlDisplayName() {
        return null;
    }

    public String getMappingName() {
        return null;
    }

    public String getName() {
        return null;
    }

    public int getSqlType() {
        return 0;
    }

    public boolean isBasedOnFormula() {
        return false;
    }
}
