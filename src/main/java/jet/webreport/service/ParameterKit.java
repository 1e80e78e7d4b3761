package jet.webreport.service;

import jet.formula.ParamDesc;
import jet.webreport.beans.Parameter;

/** Builds the service's parameter beans from the engine's parameter descriptions. */
public class ParameterKit {

    /** Returns the bean of a parameter: its name, current values and values as shown in the locale. */
    public static Parameter getParameter(ParamDesc desc, java.util.Locale locale, long browserTime) {
        // Parameter copies both lists, so later changes in the description do not reach the bean.
        return new Parameter(desc.getName(), desc.getValues(), desc.getDisplayValues(locale));
    }
}
