package jet.web.dhtml;

import java.util.ArrayList;
import java.util.List;

/** A menu of the viewer's menu bar: an item (id, text, tip, script action, icon, type, enabled, checked) and its sub-items. */
public class Menu {

    /** The item's id, text, tip, script action and icon. */
    public String id, text, tip, action, icon;

    /** The item's type (0 has a submenu, 1 plain, 2 can be checked, 3 split line). */
    public int type;

    /** Whether the item can be chosen and whether it is checked. */
    public boolean enabled, checked;

    /** The sub-items, in order. */
    private final List subMenu = new ArrayList();

    /** The language of the menu's messages. */
    private String language;

    /** Creates an empty top menu whose messages are in the language. */
    public Menu(String a0) {
        language = a0;
    }

    /** Creates an item. */
    public Menu(String a0, String a1, String a2, String a3, String a4, int a5, boolean a6, boolean a7) {
        id = a0;
        text = a1;
        tip = a2;
        action = a3;
        icon = a4;
        type = a5;
        enabled = a6;
        checked = a7;
    }

    /** Returns the messages of the menu's language. */
    public jet.server.util.nls.PropertyMessageResourcesFactory I() {
        return DHTMLToolkitImpl.I(language);
    }

    /** Adds an item without icon. */
    public void addMenuItem(String a0, String a1, String a2, String a3, int a4, boolean a5) {
        addMenuItem(a0, a1, a2, a3, a4, a5, false);
    }

    /** Adds an item without icon, checked or not. */
    public void addMenuItem(String a0, String a1, String a2, String a3, int a4, boolean a5, boolean a6) {
        addMenuItem(new Menu(a0, a1, a2, a3, null, a4, a5, a6));
    }

    /** Adds an item with an icon and returns it. */
    public Object addMenuItem(String a0, String a1, String a2, String a3, String a4, int a5, boolean a6) {
        return addMenuItem(new Menu(a0, a1, a2, a3, a4, a5, a6, false));
    }

    /** Adds the item and returns it. */
    public Object addMenuItem(jet.web.dhtml.Menu a0) {
        subMenu.add(a0);
        return a0;
    }

    /** Adds a split line. */
    public void addSplitLine() {
        addMenuItem(new Menu("", "", "", "", null, 3, false, false));
    }

    /** Returns the sub-items. */
    public List getSubMenu() {
        return subMenu;
    }
}
