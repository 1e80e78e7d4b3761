package jet.reportLogic.objectInfo;

import java.util.List;
import java.util.Map;

/** Stand-in for the host class jet.reportLogic.objectInfo.ParamFormInfo: a parameter form to create (its parameters, their data sources and prompts, and its submit button). */
public class ParamFormInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The other reports whose parameters the form also sets, or null. */
    private final List otherReports;

    /** The parameter names of each other report, by report, or null. */
    private final Map reportParams;

    /** The data source of each parameter, by name. */
    private final Map dataSources;

    /** The prompt text of each parameter, by name. */
    private final Map promptTexts;

    /** The parameter names, in order. */
    private final List names;

    /** The submit button, or null. */
    private DisplayFieldInfo submitButton;

    /** Creates a form that also sets the parameters of other reports. */
    public ParamFormInfo(List otherReports, Map reportParams, Map dataSources, Map promptTexts, List names) {
        this.otherReports = otherReports;
        this.reportParams = reportParams;
        this.dataSources = dataSources;
        this.promptTexts = promptTexts;
        this.names = names;
    }

    /** Creates a form for the parameters of the report only. */
    public ParamFormInfo(Map dataSources, Map promptTexts, List names) {
        this(null, null, dataSources, promptTexts, names);
    }

    /** Sets the submit button. */
    public void setSubmitButton(DisplayFieldInfo submitButton) {
        this.submitButton = submitButton;
    }
}
