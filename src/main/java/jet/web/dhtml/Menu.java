package jet.web.dhtml;

/** Menu of the project (called from jet/web/dhtml/DHTMLConfigImpl.java). */
public class Menu {

    public Menu() {
    }

    public Menu(String a0) {
    }

    public Menu(String a0, String a1, String a2, String a3, String a4, int a5, boolean a6, boolean a7) {
    }

    public jet.server.util.nls.PropertyMessageResourcesFactory I() {
        return null;
    }

    public void addMenuItem(String a0, String a1, String a2, String a3, int a4, boolean a5) {
    }

    public void addMenuItem(String a0, String a1, String a2, String a3, int a4, boolean a5, boolean a6) {
    }

    public Object addMenuItem(String a0, String a1, String a2, String a3, String a4, int a5, boolean a6) {
        return null;
    }

    public Object addMenuItem(jet.web.dhtml.Menu a0) {
        return null;
    }

    public void addSplitLine() {
    }
}
