package com.lanrobex.shapes;

/**
 * Where the fill, line and effect style handlers of a theme deliver what they read, and the theme
 * they resolve scheme colours against.
 */
public interface ThemeContext {

	Theme getTheme();

	void addStyle(StyleInfo style);
}
