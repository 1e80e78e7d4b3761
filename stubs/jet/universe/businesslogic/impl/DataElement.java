package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.DataElement: a business logic node mapped to a database resource. */
public abstract class DataElement extends BLParent {

    private String refMappingName;

    /** Returns the name of the database resource (field, formula, summary) the node maps to. */
    public String getRefMappingName() {
        return refMappingName;
    }

    /** Sets the name of the database resource the node maps to. */
    public void setRefMappingName(String refMappingName) {
        this.refMappingName = refMappingName;
    }
}
