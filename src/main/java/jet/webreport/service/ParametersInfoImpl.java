package jet.webreport.service;

import java.util.ArrayList;
import java.util.List;

import jet.webreport.ParametersInfo;
import jet.webreport.beans.Parameter;

/** Report parameters collected by the service, in the order added, with the language and country of their display values. */
public class ParametersInfoImpl implements ParametersInfo {

    private final List parameters = new ArrayList();

    /**
     * Language and country stay null until set.
     */
    private String language;

    private String country;

    /** Adds a parameter at the end. */
    public void addParameter(Parameter parameter) {
        parameters.add(parameter);
    }

    /** Returns the first parameter of that name, or null. */
    public Parameter getParameter(String name) {
        for (int i = 0; i < parameters.size(); i++) {
            Parameter parameter = (Parameter) parameters.get(i);
            // Names may repeat, and the first one added wins. A parameter with a null name never
            // matches, even when name is null.
            if (parameter.getName() != null && parameter.getName().equals(name)) {
                return parameter;
            }
        }
        return null;
    }

    /** Returns all parameters in their order. */
    public Parameter[] getParameters() {
        // A new array on each call; changing it does not change this object's list.
        return (Parameter[]) parameters.toArray(new Parameter[parameters.size()]);
    }

    /** Sets the language code. */
    public void setLanguage(String language) {
        this.language = language;
    }

    /** Sets the country code. */
    public void setCountry(String country) {
        this.country = country;
    }
}
