/*
 * Holds gap width, up bars, down bars and an extension list. upBars and downBars use the same
 * UpDownBar type, so only the child name decides which field is filled. Unknown names throw
 * RuntimeException, and nothing is read from attributes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UpDownBars extends ElementHandler
{
	public GapAmount gapWidth;
	public UpDownBar upBars;
	public UpDownBar downBars;
	public ExtensionList extensionList;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("gapWidth".equals(localName)) {
			return this.gapWidth = new GapAmount();
		}
		if ("upBars".equals(localName)) {
			return this.upBars = new UpDownBar();
		}
		if ("downBars".equals(localName)) {
			return this.downBars = new UpDownBar();
		}
		if ("extLst".equals(localName)) {
			return this.extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_UpDownBars' sholdn't have child element '" + localName + "'!");
	}
}
