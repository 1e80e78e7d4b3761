package jet.web.dhtml.util;

/** HashtableUtil of the project (called from jet/web/dhtml/test/AutoActionTester.java, jet/web/dhtml/util/FileSerializeUtil.java). */
public class HashtableUtil {

    public HashtableUtil() {
    }

    public HashtableUtil(java.util.Hashtable a0) {
    }

    public HashtableUtil(jet.web.dhtml.util.ActionParam a0) {
    }

    public static boolean compare(java.util.Hashtable a0, java.util.Hashtable a1) {
        return false;
    }

    public boolean hasNextKey() {
        return false;
    }

    public Object nextKey() {
        return null;
    }

    public void resetKeysIndex() {
    }

    public static Object toString(java.util.Hashtable a0) {
        return null;
    }
}
