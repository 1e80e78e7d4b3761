package jet.rptservice.api;

import java.util.HashMap;
import java.util.Map;

import jet.exception.InvalidParameterException;
import jet.formula.ParamDesc;

/** Stand-in for the host class jet.rptservice.api.ParameterFormEnv: the parameters of a parameter form and the values entered. */
public class ParameterFormEnv {

    /** The form's parameters. */
    private final ParamDesc[] parameters;

    /** The values entered, by parameter name. */
    private final Map values = new HashMap();

    /** Creates the environment of a form with the given parameters. */
    public ParameterFormEnv(ParamDesc[] parameters) {
        this.parameters = parameters == null ? new ParamDesc[0] : parameters;
    }

    /** Returns the form's parameters. */
    public ParamDesc[] getAllParameters() {
        return parameters;
    }

    /** Records a new value of a parameter and returns the parameters to refresh (all of them). */
    public ParamDesc[] paramValueChanged(String name, Object value) throws InvalidParameterException {
        values.put(name, value);
        return parameters;
    }
}
