/*
 * Each time the element starts, registers a StyleInfo of kind 1 with the theme context, then
 * defers to the base handler, which has an empty child rule list; isEnabled returns false.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class FillListHandler extends RuleBasedElementHandler {

	private ThemeContext theme;

	public FillListHandler(ThemeContext theme) {
		super(null);
		this.theme = theme;
		this.children = new ChildRule[] {};
	}

	@Override
	public final void onStart(String uri, Attributes atts,
			XmlParserBase valueBag) throws XmlParseException {
		StyleInfo overlay = new StyleInfo();
		overlay.kind = 1;
		theme.addStyle(overlay);
		super.onStart(uri, atts, valueBag);
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}
};
