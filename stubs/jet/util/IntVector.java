package jet.util;

import java.util.Arrays;

/** Stand-in for the host class jet.util.IntVector: a growable list of ints. */
public class IntVector implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** The elements; only the first count are used. */
    private int[] data = new int[8];

    /** Number of elements. */
    private int count;

    /** Appends an element. */
    public void addElement(int value) {
        if (count == data.length) {
            data = Arrays.copyOf(data, count * 2);
        }
        data[count++] = value;
    }

    /** Returns the element at the given index. */
    public int elementAt(int index) {
        if (index >= count) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return data[index];
    }

    /** Returns the number of elements. */
    public int size() {
        return count;
    }

    /** Tells whether the list holds the value. */
    public boolean contains(int value) {
        for (int i = 0; i < count; i++) {
            if (data[i] == value) {
                return true;
            }
        }
        return false;
    }

    /** Copies the elements into the given array. */
    public void copyInto(int[] target) {
        System.arraycopy(data, 0, target, 0, count);
    }
}
