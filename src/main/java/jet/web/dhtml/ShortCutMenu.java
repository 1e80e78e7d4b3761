/*
 * A tree of context-menu items that is built in code and sent to the browser as JSON. Every
 * addMenuItem overload ends in the package-private full constructor, appends the new node to this
 * node's child list and returns it, so callers can keep adding grandchildren to the returned node.
 * The public id, text, action, tip and checked fields hold script-escaped forms from
 * DHTMLUtil.toScriptString, while the private underscore fields keep the raw values. toJSONObject
 * walks the tree recursively. The message factory is looked up lazily by language.
 */
package jet.web.dhtml;

import com.jinfonet.web.beans.controls.MenuItem;
import com.jinfonet.web.util.json.JSONArray;
import com.jinfonet.web.util.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jet.server.util.nls.PropertyMessageResourcesFactory;

public class ShortCutMenu implements Serializable, MenuItem {

	
	/**
	 * Each constant is the raw int that toJSONObject writes under "type".
	 */
	public static final int TYPE_HAS_SUBMENU = 0;
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_CAN_CHECKED = 2;
	public static final int TYPE_SPLITLINE = 3;
	public static final int TYPE_HASSUB_CLICK = 4;

	/**
	 * Child ShortCutMenu nodes in insertion order; toJSONObject casts every element to
	 * ShortCutMenu.
	 */
	List subMenu;
	public String id;
	public String text;
	public String action;
	public int type;
	public String tip;
	public boolean disabled;
	public String checked;
	public String icon;
	private String language;
	/**
	 * Transient, so it is lost on serialization; getMessageFactory rebuilds it when it finds null.
	 */
	private transient PropertyMessageResourcesFactory messageFactory = null;
	
	/**
	 * Raw, unescaped copies used by toJSONObject; the language-only constructor leaves them null.
	 */
	private String	_id;
	private String	_text;
	private String	_action;
	private String	_tip;
	ShortCutMenu() {
		this("EN");
	}

	/**
	 * Builds a root node with no text of its own: disabled, TYPE_HAS_SUBMENU, an empty checked
	 * value and null id, text and icon.
	 */
	ShortCutMenu(String language) {
		this.language = language;
		subMenu = new ArrayList<ShortCutMenu>();
		id = null;
		text = null;
		action = null;
		type = TYPE_HAS_SUBMENU;
		disabled = true;
		tip = null;
		checked = "";
		icon = null;
	}

	ShortCutMenu(String _id, String _text, String _action, String _tip,
			boolean _disabled, int _type, String _checked, String _icon) {
		subMenu = new ArrayList<ShortCutMenu>();
		id = DHTMLUtil.toScriptString(_id);
		this._id = _id;
		text = DHTMLUtil.toScriptString(_text);
		this._text = _text;
		action = DHTMLUtil.toScriptString(_action);
		this._action = _action;
		tip = DHTMLUtil.toScriptString(_tip);
		this._tip = _tip;
		disabled = _disabled;
		type = _type;
		checked = DHTMLUtil.toScriptString(_checked);
		icon = _icon;
	}

	/**
	 * Shorthand for an enabled, unchecked item with no icon.
	 */
	public ShortCutMenu(String _id, String _text, String _action, String _tip,
			int _type) {
		this(_id, _text, _action, _tip, false, _type, "", null);

	}

	/**
	 * The numeric id becomes its decimal string, e.g. 5 gives "5".
	 */
	public ShortCutMenu addMenuItem(int _id, String _text, String _action,
			String _tip, int _type) {
		return addMenuItem(String.valueOf(_id), _text, _action, _tip, _type);
	}

	public ShortCutMenu addMenuItem(String _id, String _text, String _action,
			String _tip, int _type) {
		return addMenuItem(_id, _text, _action, _tip, _type, false);
	}

	public ShortCutMenu addMenuItem(String _id, String _text, String _action,
			String _tip, int _type, boolean _disabled) {
		return addMenuItem(_id, _text, _action, _tip, _type, _disabled, "");
	}

	public ShortCutMenu addMenuItem(String _id, String _text, String _action,
			String _tip, int _type, boolean _disabled, String _checked) {
		return addMenuItem(_id, _text, _action, _tip, _type, _disabled,
				_checked, null);
	}

	public ShortCutMenu addMenuItem(String _id, String _text, String _action,
			String _tip, int _type, boolean _disabled, String _checked,
			String _icon) {
		ShortCutMenu _item = new ShortCutMenu(_id, _text, _action, _tip,
				_disabled, _type, _checked, _icon);
		return addMenuItem(_item);
	}

	/**
	 * No duplicate check, so the same item can be added twice and then appears twice in the JSON.
	 */
	public ShortCutMenu addMenuItem(ShortCutMenu _item) {
		subMenu.add(_item);
		return _item;
	}

	/**
	 * A separator is an item with empty strings that is disabled and typed TYPE_SPLITLINE.
	 */
	public void addSplitLine() {
		addMenuItem("", "", "", "", ShortCutMenu.TYPE_SPLITLINE, true,
				"", null);
	}

	/**
	 * Removes by position; an index outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public void removeMenuItem(int _index) {
		subMenu.remove(_index);
	}

	public int getSubmenuSize() {
		return subMenu.size();
	}

	/**
	 * Returns the live list itself, so changes made through it change this menu.
	 */
	public List getSubMenu() {
		return subMenu;
	}

	PropertyMessageResourcesFactory getMessageFactory() {
		if (messageFactory == null)
			messageFactory = DHTMLToolkitImpl.getMessageFactory(language);
		return messageFactory;
	}
	
	/**
	 * id, text, action and tip go out raw, but checked goes out script-escaped. The "children" key
	 * appears only when there is at least one child.
	 */
	public JSONObject toJSONObject() {
		JSONObject json = new JSONObject();
		json.put("id",_id);
		json.put("text",_text);
		json.put("action",_action);
		json.put("tip",_tip);
		json.put("disabled",disabled);
		json.put("type",type);
		json.put("checked",checked);
		json.put("icon",icon);
		if(subMenu.size() > 0) {
			JSONArray children = new JSONArray();
			for(int i=0;i<subMenu.size();i++) 
				children.add(((ShortCutMenu)subMenu.get(i)).toJSONObject());
			json.put("children",children);
		}
			
		return json;
	}
	

}
