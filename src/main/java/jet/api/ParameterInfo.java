package jet.api;

/**
 * A parameter of a data source: name, description, type, prompt, format, limit operator, default
 * index, its default values and its two limit values.
 */
public class ParameterInfo {

    /** Number of default values held in defaultValues. */
    int defaultValueCount;

    /** Default values; the first defaultValueCount entries are used. */
    String[] defaultValues = new String[4];

    /** The two limit values (lower, upper). */
    String[] limits = new String[2];

    private String name;
    private String description;
    private String type;
    private String prompt;
    private String format;
    private int operator;
    private int index;

    /** Creates the parameter info; operator 1 means the two limits apply. */
    public ParameterInfo(String name, String description, String type, String prompt, String format,
            int operator, int index) {
        this.name = name;
        this.description = description;
        this.type = type;
        this.prompt = prompt;
        this.format = format;
        this.operator = operator;
        this.index = index;
    }

    /** @return The parameter name. */
    public String getName() {
        return name;
    }

    /** @return The type, one of the CatalogAPI type names (INTEGER, STRING...). */
    public String getType() {
        return type;
    }

    /** @return The prompt text. */
    public String getPrompt() {
        return prompt;
    }

    /** @return The input format, or null. */
    public String getFormat() {
        return format;
    }

    /** @return The limit operator; 1 means the values must lie between the two limits. */
    public int getOperator() {
        return operator;
    }

    /** @return The index of the default value. */
    public int getIndex() {
        return index;
    }

    /** Appends a default value. */
    public void setDefaultValue(String value) {
        // When the array is full its size doubles, from 4 to 8 to 16. Entries past
        // defaultValueCount stay null.
        if (defaultValueCount == defaultValues.length) {
            String[] grown = new String[defaultValues.length * 2];
            System.arraycopy(defaultValues, 0, grown, 0, defaultValueCount);
            defaultValues = grown;
        }
        // Values are appended in call order; duplicates and nulls are kept.
        defaultValues[defaultValueCount++] = value;
    }

    /** Sets limit number position (0 lower, 1 upper) to value. */
    public void setLimit(String value, int position) {
        // position must be 0 or 1, or ArrayIndexOutOfBoundsException is thrown. A later call
        // replaces the earlier value at that position.
        limits[position] = value;
    }
}
