package com.jinfonet.web.modules.pagereport.client.beans.controls;

/** Stand-in for the host interface com.jinfonet.web.modules.pagereport.client.beans.controls.MenuFactory (called from jet/web/dhtml/controls/DHTMLMenuFactory.java). */
public interface MenuFactory {
}
