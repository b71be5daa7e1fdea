/*
 * Holds the two optional children of a color-mapping override: a master mapping and an override
 * mapping. Each is created in createChild when its name arrives. No attributes are read, and any
 * other child name throws RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColorMappingOverride extends ElementHandler
{
	public MasterMapping masterMapping;
	public ColorMapping overrideMapping;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("masterClrMapping".equals(localName)) {
			return this.masterMapping = new MasterMapping();
		}
		if ("overrideClrMapping".equals(localName)) {
			return this.overrideMapping = new ColorMapping();
		}
		throw new RuntimeException("Element 'CT_ColorMappingOverride' sholdn't have child element '" + localName + "'!");
	}
}
