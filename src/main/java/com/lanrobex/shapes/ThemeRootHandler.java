package com.lanrobex.shapes;

/**
 * Root handler of a theme part: the theme element, whose required themeElements child fills the
 * theme. Other children (objectDefaults, extraClrSchemeLst) are skipped.
 */
public final class ThemeRootHandler extends SequenceElementParser {
	public ThemeRootHandler(Theme theme) {
		super(-1000, "theme");
		children = new ChildRule[] { new ChildElement("themeElements", new ThemeElements(theme), true) };
	}
}
