/*
 * Each time an effect list element starts, registers a StyleInfo of kind -1 with the theme context
 * and then passes control to the base handler; isEnabled returns false.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class EffectListHandler extends WordElementHandler
{
	ThemeContext theme;

	public EffectListHandler(ThemeContext theme) {
		super(null);
		this.theme = theme;
	}

	@Override
	public final void onStart(String uri, Attributes atts,
			XmlParserBase valueBag) throws XmlParseException {
		StyleInfo overlay = new StyleInfo();
		overlay.kind = -1;
		theme.addStyle(overlay);
		super.onStart(uri, atts, valueBag);
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}
};
