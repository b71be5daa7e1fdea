/*
 * Container for a style set with no attributes. The colour scheme, font scheme, format scheme and
 * extension list children each get a new handler, which is stored in its field and returned to
 * parse that child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BaseStyles extends ElementHandler {
	public ColorScheme colorScheme;

	public FontSchemeElement fontScheme;

	public FormatScheme formatScheme;

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		if ("clrScheme".equals(localName)) {
			colorScheme = new ColorScheme();
			return colorScheme;
		} else if ("fontScheme".equals(localName)) {
			fontScheme = new FontSchemeElement();
			return fontScheme;
		} else if ("fmtScheme".equals(localName)) {
			formatScheme = new FormatScheme();
			return formatScheme;
		} else if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			// Unknown child names throw an unchecked exception, so this chain fixes the set of
			// accepted children.
			throw new RuntimeException("Element 'CT_BaseStyles' sholdn't have child element '" + localName + "'!");
		}
	}
}
