package jet.universe;

import java.util.Locale;
import java.util.Vector;

import jet.controls.JetString;
import jet.exception.InvalidParameterException;
import jet.formula.ParamDesc;

/** Stand-in for the host class jet.universe.JetUParameter: a named parameter of a database; its prompt, format, values and limits are kept in a parameter description. */
public class JetUParameter extends JetUResourceEntity {

    private static final long serialVersionUID = 1L;

    /** The value type name (Integer, String...). */
    public final JetString type = new JetString("Type", null);

    /** The parameter description (prompt, format, values, limits). */
    protected ParamDesc paramDesc = new ParamDesc();

    /** Creates an unnamed parameter. */
    public JetUParameter() {
        addProperty(type);
    }

    /** Creates a parameter with the given name, description, prompt, type name and value. */
    public JetUParameter(String resourceName, String description, String prompt, String typeName, Object value) {
        this(resourceName, description, prompt, typeName, value, null);
    }

    /** Creates a parameter with the given name, description, prompt, type name, value and display format. */
    public JetUParameter(String resourceName, String description, String prompt, String typeName, Object value, String format) {
        this();
        setResourceName(resourceName);
        desc.set(description);
        type.set(typeName);
        Vector values = new Vector();
        if (value != null) {
            values.addElement(value.toString());
        }
        paramDesc = new ParamDesc(resourceName, typeName, prompt, new Vector(), values, format, 0, Integer.valueOf(0));
    }

    /** Returns the prompt. */
    public String getPrompt() {
        return paramDesc.getPrompt();
    }

    /** Returns the display format. */
    public String getFormat() {
        return paramDesc.getFormat();
    }

    /** Returns the limit operation: 1 when a lower and an upper limit apply, else 0. */
    public int getOperation() {
        return getLimit() != null && getLimit().size() == 2 ? 1 : 0;
    }

    /** Returns the index of the default value. */
    public int getDefaultIndex() {
        return paramDesc.getDefaultIndex();
    }

    /** Returns the values. */
    public Vector getValues() {
        return paramDesc.getValues();
    }

    /** Returns the limits. */
    public Vector getLimit() {
        return paramDesc.getLimit();
    }

    /** Returns the parameter description. */
    public ParamDesc getParamDesc() {
        return paramDesc;
    }

    /** Replaces the parameter description (and takes its type). */
    public void setParameter(ParamDesc paramDesc) {
        this.paramDesc = paramDesc;
        type.set(paramDesc.getType());
    }

    /** Brings the description's name in line with the resource name after a change. */
    public void InitAfterCreate() {
        paramDesc.name = getResourceName();
    }

    /** Checks that the parameter has a name and a type and that its values and limits are acceptable. */
    public void checkParameter(Locale locale) throws InvalidParameterException {
        if (getResourceName() == null || getResourceName().length() == 0 || type.get() == null) {
            throw new InvalidParameterException(String.valueOf(getResourceName()) + ": name and type are required");
        }
        paramDesc.setLimit(getLimit(), locale);
        paramDesc.setValues(getValues(), locale);
    }

    /** Returns the parameter's name and the SQL type of its value type. */
    public jet.connect.DbColDesc getColDesc() {
        return new jet.connect.DbColDesc(getResourceName(), sqlTypeOf(type.get()));
    }

    /** Returns the SQL type of a value type name: String VARCHAR, Integer INTEGER, Number DOUBLE, Currency DECIMAL, Boolean BOOLEAN, Date DATE, Time TIME, DateTime TIMESTAMP; others VARCHAR. */
    static int sqlTypeOf(String typeName) {
        return "Integer".equals(typeName) ? java.sql.Types.INTEGER : "Number".equals(typeName) ? java.sql.Types.DOUBLE
                : "Currency".equals(typeName) ? java.sql.Types.DECIMAL : "Boolean".equals(typeName) ? java.sql.Types.BOOLEAN
                : "Date".equals(typeName) ? java.sql.Types.DATE : "Time".equals(typeName) ? java.sql.Types.TIME
                : "DateTime".equals(typeName) ? java.sql.Types.TIMESTAMP : java.sql.Types.VARCHAR;
    }
}
