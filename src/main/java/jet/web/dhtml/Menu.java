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
    public Menu(String language) {
        // Only a top menu carries a language; items made by the other constructor keep it null, so
        // getMessageFactory belongs on the top menu.
        this.language = language;
    }

    /** Creates an item. */
    public Menu(String id, String text, String tip, String action, String icon, int type, boolean enabled, boolean checked) {
        this.id = id;
        this.text = text;
        this.tip = tip;
        this.action = action;
        this.icon = icon;
        this.type = type;
        this.enabled = enabled;
        this.checked = checked;
    }

    /** Returns the messages of the menu's language. */
    public jet.server.util.nls.PropertyMessageResourcesFactory getMessageFactory() {
        return DHTMLToolkitImpl.getMessageFactory(language);
    }

    /** Adds an item without icon. */
    public void addMenuItem(String id, String text, String tip, String action, int type, boolean enabled) {
        // The item starts unchecked.
        addMenuItem(id, text, tip, action, type, enabled, false);
    }

    /** Adds an item without icon, checked or not. */
    public void addMenuItem(String id, String text, String tip, String action, int type, boolean enabled, boolean checked) {
        // Items added this way have a null icon.
        addMenuItem(new Menu(id, text, tip, action, null, type, enabled, checked));
    }

    /** Adds an item with an icon and returns it. */
    public Object addMenuItem(String id, String text, String tip, String action, String icon, int type, boolean enabled) {
        return addMenuItem(new Menu(id, text, tip, action, icon, type, enabled, false));
    }

    /** Adds the item and returns it. */
    public Object addMenuItem(jet.web.dhtml.Menu item) {
        // Neither null nor duplicates are refused: an item added twice appears twice, in order of
        // adding.
        subMenu.add(item);
        return item;
    }

    /** Adds a split line. */
    public void addSplitLine() {
        // A split line (type 3) has empty strings rather than null for id, text, tip and action,
        // and is never enabled.
        addMenuItem(new Menu("", "", "", "", null, 3, false, false));
    }

    /** Returns the sub-items. */
    public List getSubMenu() {
        // Returns the live list, not a copy, so changes made through it change the menu.
        return subMenu;
    }
}
