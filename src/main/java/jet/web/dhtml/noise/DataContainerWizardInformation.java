package jet.web.dhtml.noise;

import jet.reportLogic.objectInfo.IExpressionInfo;

/** What the last data-container wizard of a report set chose: its business cube and pre-filter. */
public class DataContainerWizardInformation {

    private final String bcName;
    /**
     * Null until setiExpressionInfo is called; the cube name is fixed at construction, but the
     * pre-filter may be set again.
     */
    private IExpressionInfo iExpressionInfo;

    /** Records a wizard run on the named business cube. */
    public DataContainerWizardInformation(String bcName) {
        this.bcName = bcName;
    }

    /** Returns the business cube name. */
    public String getBcName() {
        return bcName;
    }

    /** Returns the pre-filter chosen, or null. */
    public IExpressionInfo getiExpressionInfo() {
        return iExpressionInfo;
    }

    /** Sets the pre-filter chosen. */
    public void setiExpressionInfo(IExpressionInfo iExpressionInfo) {
        this.iExpressionInfo = iExpressionInfo;
    }
}
