package jet.webreport;

import jet.webreport.beans.Parameter;

/** The parameters of a report with the language and country their values are shown in. */
public interface ParametersInfo {

    /** Returns the parameter of that name, or null. */
    Parameter getParameter(String name);

    /** Returns all parameters in their order. */
    Parameter[] getParameters();
}
