package jet.datastream;

import jet.util.Propertiable;

/** Stand-in for the host interface jet.datastream.DSTemplatible: a report object a page's result objects are built from. */
public interface DSTemplatible {

    /** Returns the object's instance name in its report. */
    String getInstName();

    /** Returns the object's type code. */
    int getObjectType();

    /** Returns the named property of the object, or null. */
    Propertiable getPropertyByName(String name);
}
