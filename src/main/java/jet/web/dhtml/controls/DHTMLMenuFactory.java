/*
 * A lazily created singleton that implements MenuFactory on top of ShortCutMenu. Each AppendMenu
 * overload casts the parent (and the child, if given) to ShortCutMenu and passes its arguments to
 * the matching addMenuItem overload. CreateMenu builds a new root ShortCutMenu and adds a first
 * item with the same values. Callers must pass ShortCutMenu instances, because any other MenuItem
 * fails the cast with ClassCastException.
 */
package jet.web.dhtml.controls;

import com.jinfonet.web.beans.controls.MenuItem;
import com.jinfonet.web.modules.pagereport.client.beans.controls.MenuFactory;

import jet.web.dhtml.ShortCutMenu;

public class DHTMLMenuFactory implements MenuFactory
{
	private static DHTMLMenuFactory instance = null;
	private DHTMLMenuFactory()
	{
		
	}
	
	public static DHTMLMenuFactory getInstance()
	{
		// Locking on the class object means concurrent first calls still create only one instance.
		// The lock is taken on every call, including after the instance exists.
		synchronized(DHTMLMenuFactory.class)
		{
			if(instance != null)
				return instance;
			instance = new DHTMLMenuFactory();
			return instance;
		}
	}
	public MenuItem AppendMenu(MenuItem parentMenu,
			String menuName,String id,String imgPath,String hint,int height)

	{
		return ((ShortCutMenu)parentMenu).addMenuItem(menuName, id, imgPath, hint, height); 
	}
	
	public MenuItem AppendMenu(MenuItem parentMenu,
			String menuName,String id,String imgPath,String hint,int height,boolean active,String shortCutStr)
	
	{
		return ((ShortCutMenu)parentMenu).addMenuItem(menuName, id, imgPath, hint, height,active,shortCutStr); 		
	}
	


	/**
	 * The parameter order here is active then height, but the values are forwarded as height then
	 * active to match addMenuItem.
	 */
	public MenuItem AppendMenu(MenuItem parentMenu, String menuName,
			String id, String imgPath, String hint, boolean active,
			int height, String shortCutStr, String shortCutStr128) {
		return ((ShortCutMenu)parentMenu).addMenuItem(menuName, id, imgPath, hint, height,active,shortCutStr,shortCutStr128); 		
	}

	/**
	 * 创建menuitem
	 */

	public MenuItem CreateMenu(String menuName,String id,String imgPath,String hint,int height)
	{
		
		ShortCutMenu res =  new ShortCutMenu(menuName, id, imgPath, hint, height);
		// This returns what addMenuItem gives back, not the root res, so the root is reachable
		// only through that result.
		return res.addMenuItem(menuName, id, imgPath, hint, height);
	}
	

	public void AppendMenu(MenuItem parentMenu, MenuItem childMenu)
	{
		
		((ShortCutMenu)parentMenu).addMenuItem((ShortCutMenu) childMenu);
     
	}
}
