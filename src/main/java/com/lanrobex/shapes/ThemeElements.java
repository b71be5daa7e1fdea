/*
 * Reads themeElements as the ordered children clrScheme, fontScheme and fmtScheme, and all three
 * feed the same Theme. clrScheme and fmtScheme use the ChildElement form with true; fontScheme
 * uses the two-argument form.
 */
package com.lanrobex.shapes;

public final class ThemeElements extends SequenceElementParser {
	public ThemeElements(Theme theme) {
		super("themeElements");
		ChildRule[] rules = new ChildRule[3];
		OoxmlTagHandler handler = new ColorSchemeHandler(theme);
		ChildElement element = new ChildElement("clrScheme", handler, true);
		rules[0] = element;
		handler = new FontSchemeHandler(theme);
		element = new ChildElement("fontScheme", handler);
		rules[1] = element;
		handler = new FmtScheme(theme);
		element = new ChildElement("fmtScheme", handler, true);
		rules[2] = element;
		children = rules;
	}
}
