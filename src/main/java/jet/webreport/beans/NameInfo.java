package jet.webreport.beans;

/** The naming details of an on-the-fly resource: its qualified name and display name, when known. */
public class NameInfo {

    private String qualifiedName;

    private String displayName;

    /** Returns the qualified name, or null. */
    public String getQualifiedName() {
        return qualifiedName;
    }

    /** Sets the qualified name. */
    public void setQualifiedName(String qualifiedName) {
        this.qualifiedName = qualifiedName;
    }

    /** Returns the display name, or null. */
    public String getDisplayName() {
        return displayName;
    }

    /** Sets the display name. */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
