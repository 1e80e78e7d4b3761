package jet.util;

/** Stand-in for the host class jet.util.IntVector (called from jet/web/dhtml/DHTMLConfigImpl.java, jet/webreport/service/provider/RSDBurstingProviderImpl.java). */
public class IntVector {

    public boolean contains(int a0) {
        return false;
    }

    public void copyInto(int[] a0) {
    }

    public int elementAt(int a0) {
        return 0;
    }

    public int size() {
        return 0;
    }
}
