package jet.rptservice.design;

/** Stand-in for the host class jet.rptservice.design.ResourceListInfo (called from jet/web/dhtml/scene/bcfilter/BCFilterScene.java). */
public class ResourceListInfo {

    public java.util.Vector getDetailInfos() {
        return null;
    }

    public java.util.Vector getDimensions() {
        return null;
    }

    public java.util.Vector getMeasures() {
        return null;
    }

    public java.util.Vector getParameters() {
        return null;
    }

    public java.util.Vector getSpecialFiedls() {
        return null;
    }
}
