package jet.util;

/** Stand-in for the host interface jet.util.Propertiable: a property whose value can be read as an object. */
public interface Propertiable {

    /** Returns the property's value. */
    Object getObject();

    /** Tells whether another object (a formula) drives the property's value. */
    boolean isChangeByOther();
}
