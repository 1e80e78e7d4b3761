package jet.web.dhtml.util;

/** ActionParam of the project (called from jet/web/dhtml/test/AutoActionTester.java, jet/web/dhtml/util/FileSerializeUtil.java). */
public class ActionParam {

    public Object get(Object a0) {
        return null;
    }

    public int getActionOP() {
        return 0;
    }

    public void remove(Object a0) {
    }

    public void setActionOP(int a0) {
    }

    public void setPathInfo(String a0) {
    }

    public void setQueryString(String a0) {
    }

    public void setRequestURI(String a0) {
    }
}
