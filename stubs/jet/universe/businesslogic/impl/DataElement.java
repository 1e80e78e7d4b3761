package jet.universe.businesslogic.impl;

/** Stand-in for the host class jet.universe.businesslogic.impl.DataElement (called from jet/api/CatalogAPI.java). */
public class DataElement {

    public jet.universe.businesslogic.JBusinessLogic getBusinessLogic() {
        return null;
    }

    public jet.controls.JetContainable getParent() {
        return null;
    }

    public String getRefMappingName() {
        return null;
    }
}
