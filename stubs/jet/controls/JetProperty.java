package jet.controls;

import java.io.Serializable;

/** Stand-in for the host class jet.controls.JetProperty: a named, typed property value of a JetObject. */
public class JetProperty implements Serializable, jet.util.Propertiable {

    private static final long serialVersionUID = 1L;

    /** Edit flag of a property that can be changed. */
    public static final int EDITABLE = 1;

    /** The property name. */
    protected String name;

    /** The object owning this property. */
    protected JetObject owner;

    /** The stored value. */
    protected Object value;

    /** The property type code the viewer switches on (0 other, 1 boolean, 2 color, 3 enumeration, 4 unit number, 5 number, 6 string, 9 vector). */
    protected int propType;

    /** The edit flag (0 and 3 block changes). */
    protected int editFlag = EDITABLE;

    /** Whether another object (a formula) may drive this property. */
    protected boolean changeByOthers = true;

    /** The object driving this property, or null. */
    protected Object changeByObject;

    /** Creates an unnamed property. */
    public JetProperty() {
    }

    /** Creates a property with the given name and value. */
    public JetProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** Returns the property name. */
    public String getName() {
        return name;
    }

    /** Sets the owning object. */
    public void setOwner(JetObject owner) {
        this.owner = owner;
    }

    /** Returns the stored value. */
    public Object getValue() {
        return value;
    }

    /** Stores a value. */
    public void setValue(Object value) {
        this.value = value;
    }

    /** Returns the stored value as an object. */
    public Object getObject() {
        return value;
    }

    /** Stores a value (same as setValue). */
    public void setObject(Object value) {
        setValue(value);
    }

    /** Returns the property type code. */
    public int getPropType() {
        return propType;
    }

    /** Returns the edit flag. */
    public int getEditFlag() {
        return editFlag;
    }

    /** Sets the edit flag. */
    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    /** Returns whether another object may drive this property. */
    public boolean canChangeByOthers() {
        return changeByOthers;
    }

    /** Returns whether another object drives this property now. */
    public boolean isChangeByOther() {
        return changeByObject != null;
    }

    /** Returns the object driving this property, or null. */
    public Object getChangeByObject() {
        return changeByObject;
    }

    /** Stores a value given as text. */
    public void set(String text) {
        value = text;
    }

    /** Returns the value as text (same as toString). */
    public String toUnitString() {
        return toString();
    }

    /** Returns the value as text ("" when unset). */
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
