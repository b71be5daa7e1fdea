/*
 * Holds the formatting of a chart surface: thickness, shape properties, picture options and an
 * extension list. Each is made in createChild when its child name arrives and is replaced if the
 * name repeats. Any other child throws RuntimeException, and the fields stay null until their
 * child appears.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Surface extends ElementHandler
{
	public UnsignedInt thickness;
	public DmlShapeProperties shapeProperties;
	public PictureOptions pictureOptions;
	public ExtensionList extensionList;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("thickness".equals(localName)) {
			return this.thickness = new UnsignedInt();
		}
		if ("spPr".equals(localName)) {
			return this.shapeProperties = new DmlShapeProperties();
		}
		if ("pictureOptions".equals(localName)) {
			return this.pictureOptions = new PictureOptions();
		}
		if ("extLst".equals(localName)) {
			return this.extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_Surface' sholdn't have child element '" + localName + "'!");
	}
}
