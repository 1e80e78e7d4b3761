package jet.reportLogic.objectInfo;

import java.util.Hashtable;

/** Stand-in for the host class jet.reportLogic.objectInfo.FilterControlInfo: the description of an on-screen filter control (its properties, which of them were changed, and its format). */
public class FilterControlInfo extends ObjectInfo {

    private static final long serialVersionUID = 1L;

    /** The marks of the changed properties, by name. */
    private Hashtable propMarks = new Hashtable();

    /** The value format, or null. */
    private Object format;

    /** Sets the marks of the changed properties. */
    public void setPropMarks(Hashtable propMarks) {
        this.propMarks = propMarks == null ? new Hashtable() : propMarks;
    }

    /** Sets the value format. */
    public void setFormat(Object format) {
        this.format = format;
    }
}
