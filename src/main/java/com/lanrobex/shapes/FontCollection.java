package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts of one kind in a theme (CT_FontCollection): latin, east Asian and complex script
 * typefaces, then the typefaces for single scripts, in document order.
 */
public final class FontCollection extends ElementHandler {
	public SupplementalFont latin;

	public SupplementalFont eastAsian;

	public SupplementalFont complexScript;

	public List<SupplementalFont> supplementalFonts = new ArrayList<SupplementalFont>();

	public ExtensionList extensionList;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("latin".equals(localName)) {
			latin = new SupplementalFont();
			return latin;
		} else if ("ea".equals(localName)) {
			eastAsian = new SupplementalFont();
			return eastAsian;
		} else if ("cs".equals(localName)) {
			complexScript = new SupplementalFont();
			return complexScript;
		} else if ("font".equals(localName)) {
			SupplementalFont font = new SupplementalFont();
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
