package jet.naming;

/** Stand-in for the host class jet.naming.PropertyNameConstant (called from jet/web/dhtml/DHTMLAssembler.java). */
public class PropertyNameConstant {

    public static Object getNameByID(int a0) {
        return null;
    }
}
