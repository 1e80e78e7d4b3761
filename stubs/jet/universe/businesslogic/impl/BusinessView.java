package jet.universe.businesslogic.impl;

import jet.controls.JetObject;
import jet.universe.businesslogic.BLIlegalNameException;
import jet.universe.businesslogic.JBusinessView;

/** Stand-in for the host class jet.universe.businesslogic.impl.BusinessView: a business view, the newer form of a business logic. */
public class BusinessView extends BusinessLogic implements JBusinessView {

    /** Element type of a business view root. */
    public static final int TYPE_BUSINESS_VIEW = 2;

    /** Creates a business view with the given name on the given query. */
    public BusinessView(String name, JetObject query) throws BLIlegalNameException {
        super(name, query);
    }

    /** Returns the business view element type. */
    public int getElementType() {
        return TYPE_BUSINESS_VIEW;
    }
}
