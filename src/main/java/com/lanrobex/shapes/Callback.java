package com.lanrobex.shapes;

/**
 * Context of a theme element handler: the theme whose colours and styles it resolves against.
 */
public interface Callback {
	Theme getTheme();
}
