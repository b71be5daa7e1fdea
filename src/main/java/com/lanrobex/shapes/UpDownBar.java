/*
 * Wraps the shape properties of one bar. The only accepted child is spPr, any other name throws
 * RuntimeException, and there are no attributes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UpDownBar extends ElementHandler
{
	public DmlShapeProperties shapeProperties;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("spPr".equals(localName)) {
			return this.shapeProperties = new DmlShapeProperties();
		}
		throw new RuntimeException("Element 'CT_UpDownBar' sholdn't have child element '" + localName + "'!");
	}
}
