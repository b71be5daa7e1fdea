/*
 * Splits a shape's non-visual properties into three parts by child name (cNvPr, cNvSpPr, nvPr),
 * storing a new handler for each. The element has no attributes, a repeated child overwrites the
 * earlier one, an absent child leaves its field null, and any other child throws a
 * RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ShapeNonVisual extends ElementHandler {

	public NonVisualDrawingProps drawingProps;

	public NonVisualShapeProps nonVisualShapeProps;

	public ApplicationNonVisualProps applicationProps;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("cNvPr".equals(localName)) {
			this.drawingProps = new NonVisualDrawingProps();
			return this.drawingProps;
		} else if ("cNvSpPr".equals(localName)) {
			this.nonVisualShapeProps = new NonVisualShapeProps();
			return this.nonVisualShapeProps;
		} else if ("nvPr".equals(localName)) {
			this.applicationProps = new ApplicationNonVisualProps();
			return this.applicationProps;
		} else {
			throw new RuntimeException("Element 'CT_ShapeNonVisual' sholdn't have child element '" + localName + "'!");
		}
	}

}
