package jet.api;

/** Summary of one business logic node: name, display name, description, SQL type, element type, handle, formula flag. */
public class BLNodeInformation {

    private String name;
    private String displayName;
    private String description;
    private int sqlType;
    /**
     * Starts at -1 so an unset element type can be told apart; only setElementType changes it.
     */
    private int elementType = -1;
    private String handle;
    /**
     * False until setFormula is called.
     */
    private boolean formula;

    /** Creates the summary; sqlType is -1 when the node maps to no typed column. */
    public BLNodeInformation(String name, String displayName, String description, int sqlType) {
        this.name = name;
        this.displayName = displayName;
        this.description = description;
        this.sqlType = sqlType;
    }

    /** Sets whether the node maps to a formula. */
    void setFormula(boolean formula) {
        // The setters are package-private: only jet.api code fills in formula, element type and
        // handle after construction.
        this.formula = formula;
    }

    /** Sets the element type (the CatalogAPI BUSINESSLOGIC_* / BUSINESSVIEW_* code). */
    void setElementType(int elementType) {
        this.elementType = elementType;
    }

    /** Sets the handle of the node. */
    void setHandle(String handle) {
        // The handle stays null until this is called.
        this.handle = handle;
    }

    /** @return The qualify name of the node. */
    public String getName() {
        return name;
    }

    /** @return The display name. */
    public String getDisplayName() {
        return displayName;
    }

    /** @return The SQL type of the mapped column, or -1. */
    public int getSqlType() {
        return sqlType;
    }

    /** @return The element type code, or -1. */
    public int getElementType() {
        return elementType;
    }

    /** @return The handle of the node. */
    public String getHandle() {
        return handle;
    }

    /** @return Whether the node maps to a formula. */
    public boolean isFormula() {
        return formula;
    }
}
