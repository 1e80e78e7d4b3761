package jet.web.dhtml.util;

/** HashMapPlus of the project (called from jet/web/dhtml/util/HashMapUtil.java). */
public class HashMapPlus {

    public java.util.List keySet() {
        return null;
    }
}
