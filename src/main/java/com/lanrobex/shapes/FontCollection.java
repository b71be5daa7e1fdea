package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts of one kind in a theme (CT_FontCollection): latin, east Asian and complex script
 * typefaces, then the typefaces for single scripts, in document order.
 */
public final class FontCollection extends ElementHandler {
	public ThemeFont latin;

	public ThemeFont eastAsian;

	public ThemeFont complexScript;

	public List<ThemeFont> supplementalFonts = new ArrayList<ThemeFont>();

	public ExtensionList extensionList;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("latin".equals(localName)) {
			latin = new ThemeFont();
			return latin;
		} else if ("ea".equals(localName)) {
			eastAsian = new ThemeFont();
			return eastAsian;
		} else if ("cs".equals(localName)) {
			complexScript = new ThemeFont();
			return complexScript;
		} else if ("font".equals(localName)) {
			ThemeFont font = new ThemeFont();
			supplementalFonts.add(font);
			return font;
		} else if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_FontCollection' shouldn't have child element '" + localName + "'!");
		}
	}
}
