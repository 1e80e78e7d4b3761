package jet.controls;

/** Stand-in for the host class jet.controls.JetProperty (called from jet/api/API.java, jet/web/dhtml/DHTMLActLogic.java, jet/web/dhtml/PropertyInfoImpl.java). */
public class JetProperty {

    public boolean canChangeByOthers() {
        return false;
    }

    public Object getChangeByObject() {
        return null;
    }

    public int getEditFlag() {
        return 0;
    }

    public Object getObject() {
        return null;
    }

    public int getPropType() {
        return 0;
    }

    public Object getValue() {
        return null;
    }

    public boolean isChangeByOther() {
        return false;
    }
}
