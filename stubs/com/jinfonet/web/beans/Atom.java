package com.jinfonet.web.beans;

/** Stand-in for the host class com.jinfonet.web.beans.Atom: the values of an atomic on-screen filter expression. */
public class Atom {

    /** The values. */
    private final Object[] values;

    /** Creates the atom of the given values. */
    public Atom(Object[] values) {
        this.values = values;
    }

    /** Returns the values. */
    public Object[] getRealValue() {
        return values;
    }
}
