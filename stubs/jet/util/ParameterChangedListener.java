package jet.util;

import java.util.Vector;

/** Stand-in for the host interface jet.util.ParameterChangedListener: answers the parameters affected when one parameter's value changes. */
public interface ParameterChangedListener {

    /** Returns the parameters affected by the new value of the named parameter. */
    Vector paramValueChanged(String name, String value);
}
