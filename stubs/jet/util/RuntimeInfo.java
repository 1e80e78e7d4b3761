package jet.util;

/** Stand-in for the host class jet.util.RuntimeInfo: the options an export run uses. */
public class RuntimeInfo {

    /** The style group exported pages use. */
    private String exportStyleGroup;

    /** Whether positions are exported with high precision. */
    private boolean highPrecision;

    /** Returns the style group exported pages use. */
    public String getExportStyleGroup() {
        return exportStyleGroup;
    }

    /** Sets the style group exported pages use. */
    public void setExportStyleGroup(String exportStyleGroup) {
        this.exportStyleGroup = exportStyleGroup;
    }

    /** Tells whether positions are exported with high precision. */
    public boolean isHighPrecision() {
        return highPrecision;
    }

    /** Sets whether positions are exported with high precision. */
    public void setHighPrecision(boolean highPrecision) {
        this.highPrecision = highPrecision;
    }
}
