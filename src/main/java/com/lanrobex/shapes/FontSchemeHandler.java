/*
 * Reads the majorFont and minorFont children of a font scheme with one shared
 * CharacterPropertiesHandler and records the fonts on the Theme. Both children report back through
 * the same setProperties callback. The first call is taken as the major font and every later call
 * as the minor font, so the code relies on majorFont coming first.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.CharacterPropertiesHandler.CharacterPropertiesContext;

public final class FontSchemeHandler extends RuleBasedElementHandler implements
		CharacterPropertiesContext {

	Theme theme;
	/**
	 * Never reset, so one instance handles a single fontScheme.
	 */
	boolean first = true;

	public FontSchemeHandler(final Theme theme) {
		super("fontScheme");

		this.theme = theme;

		CharacterPropertiesHandler handler = new CharacterPropertiesHandler(
				this);

		this.children = new ChildRule[] {
				new ChildElement("majorFont", handler, true),
				new ChildElement("minorFont", handler, true), };
	}

	@Override
	public final void setProperties(final DmlRunProperties props) {
		if (first) {
			theme.setMajorFont(props.hyperlinkRelId);
			first = false;
		} else
			theme.setMinorFont(props.hyperlinkRelId);
	}

	@Override
	public final DmlRunProperties getProperties() {
		// A new properties object is returned on each call, so the two fonts share no state.
		return new DmlRunProperties();
	}

	@Override
	public final Theme getTheme() {
		return theme;
	}
}
