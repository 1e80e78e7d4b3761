package com.jinfonet.web.beans.controls;

/** Stand-in for the host interface com.jinfonet.web.beans.controls.MenuItem (called from jet/web/dhtml/ShortCutMenu.java). */
public interface MenuItem {
}
